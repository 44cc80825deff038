/*
 * Builds the Koin dependency module for the app: one shared HTTP client, a request logger, a JSON
 * parser, the caller's Preferences and LanguageManager, the application object and a contacts
 * service, plus factories for the screen view models. Singletons are built on first request and
 * then reused. View models are made per owner, some from values the caller passes at lookup.
 * Preferences and LanguageManager come in as arguments, so they must exist before this module is
 * loaded, and they are handed out unchanged.
 */
package cz.telrivex.postaonline2.di

import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.telrivex.postaonline2.activity.ArViewModel
import cz.telrivex.postaonline2.application.PostOfficeOnlineApp
import cz.telrivex.postaonline2.ar.ScanningTriggersViewModel
import cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialogViewModel
import cz.telrivex.postaonline2.dialog.ChangeDeliverySelectionDialogViewModel
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel
import cz.telrivex.postaonline2.fragment.ar.ArOverviewViewModel
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesDetailViewModel
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesHelpInfoViewModel
import cz.telrivex.postaonline2.fragment.czechpoint.CzechPointViewModel
import cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeOtherViewModel
import cz.telrivex.postaonline2.infrastructure.VerifiedContactsService
import cz.telrivex.postaonline2.locale.LanguageManager
import cz.telrivex.postaonline2.logging.URLConnectionLogger
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.moshi.adapters.DateFormatJsonAdapterFactory
import cz.telrivex.postaonline2.moshi.adapters.EnumJsonAdapterFactory
import cz.telrivex.postaonline2.moshi.adapters.ParcelServiceTypeJsonAdapter
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.model.ParcelServiceType
import cz.telrivex.postaonline2.webservice.model.PayersDetail
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import timber.log.Timber
import java.util.concurrent.TimeUnit

fun mainModule(preferences: Preferences, languageManager: LanguageManager) = module {
    // OkHttpClient
    single<OkHttpClient> {
        // Connect, write and read each get 40 000 ms, so each phase of a call may wait up to 40
        // seconds before failing.
        OkHttpClient.Builder()
            .connectTimeout(40_000L, TimeUnit.MILLISECONDS)
            .writeTimeout(40_000L, TimeUnit.MILLISECONDS)
            .readTimeout(40_000L, TimeUnit.MILLISECONDS)
            .build()
    }


    single<URLConnectionLogger> {
        // With no exception the message goes to Timber at info level under the URLConnectionLogger
        // tag; with one, it is logged at error level with the throwable attached.
        URLConnectionLogger { message, exception ->
            if (exception == null) {
                Timber.tag("URLConnectionLogger").i(message)
            } else {
                Timber.tag("URLConnectionLogger").e(exception, message)
            }
        }.apply {
            // The level is set once here, so every consumer of this singleton shares it.
            level = URLConnectionLogger.Level.BODY
        }
    }

    single<Preferences> { preferences }

    single<LanguageManager> { languageManager }

    single {
        // Moshi tries adapters in the order they were added, so the exact ParcelServiceType
        // adapter wins over the enum factory, and KotlinJsonAdapterFactory, added last, only
        // handles types the others decline.
        Moshi.Builder()
            .add(ParcelServiceType::class.java, ParcelServiceTypeJsonAdapter())
            .add(EnumJsonAdapterFactory())
            .add(DateFormatJsonAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    single<PostOfficeOnlineApp> {
        // The cast throws ClassCastException if the Application registered with Koin is not a
        // PostOfficeOnlineApp.
        get<Application>() as PostOfficeOnlineApp
    }

    single<VerifiedContactsService> {
        VerifiedContactsService()
    }

    viewModel { PackageDetailFragmentViewModel() }

    viewModel { PostOfficeFilterFragmentViewModel() }

    viewModel { PostOfficeDetailFragmentViewModel() }

    viewModel { HeaderPackageStoredFragmentViewModel() }

    viewModel { ChangeDeliverySaveDialogViewModel() }
    viewModel { ChangeDeliverySelectionDialogViewModel() }

    // Parameters bind by position, so the caller must pass the Double first and the list second. A
    // null list becomes an empty ArrayList, so the view model never receives null.
    viewModel { (deliveryFees: Double, payersList: ArrayList<PayersDetail>?) ->
        CustomsFeesDetailViewModel(deliveryFees, payersList ?: arrayListOf())
    }
    // These single-parameter view models each need exactly one value of the declared type at
    // lookup; a missing or mismatched value fails when the view model is resolved.
    viewModel { (paymentReference: String) ->
        CustomsFeesHelpInfoViewModel(paymentReference)
    }

    viewModel { (point: String) -> CzechPointViewModel(point) }

    viewModel { (postOffice: PostOffice) -> PostOfficeOtherViewModel(postOffice) }

    viewModel { ArOverviewViewModel() }
    viewModel { (parcelServiceNumber: String) -> ArViewModel(parcelServiceNumber) }

    viewModel { (vendorId: String) -> ScanningTriggersViewModel(vendorId) }
}
