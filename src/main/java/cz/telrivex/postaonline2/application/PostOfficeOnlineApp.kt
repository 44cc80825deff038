/*
 * Application subclass that sets up the app-wide objects and background work. attachBaseContext,
 * which Android calls before onCreate, creates the Preferences and LanguageManager instances and
 * wraps the base context with the language configuration. onCreate then passes both objects into
 * the Koin module and configures logging from a preference. On API 26+ it registers the
 * notification channels. It also copies the installation id into the companion object, schedules
 * the archive job and resets the forced-update flags. startupServiceRun launches the data-loading
 * services and enqueues the AR launcher worker.
 */
package cz.telrivex.postaonline2.application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.di.mainModule
import cz.telrivex.postaonline2.locale.LanguageManager
import cz.telrivex.postaonline2.logging.TimberHelper
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.preferences.saveUserRatingStart
import cz.telrivex.postaonline2.service.AppInitialService
import cz.telrivex.postaonline2.service.ArLauncherUpdateWorker
import cz.telrivex.postaonline2.service.ArchivateJobService
import cz.telrivex.postaonline2.service.BannerLoadService
import cz.telrivex.postaonline2.service.HelpPageLoadService
import cz.telrivex.postaonline2.service.HolidayLoadService
import cz.telrivex.postaonline2.service.PackageListUpdateService
import cz.telrivex.postaonline2.service.ParcelFavouriteSizeService
import cz.telrivex.postaonline2.service.PostOfficeUpdateService
import cz.telrivex.postaonline2.utils.reportBuildConfig

class PostOfficeOnlineApp : Application() {

    /**
     * Assigned in attachBaseContext, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: Preferences
    private lateinit var languageManager: LanguageManager

    /**
     * Lazy, so the WorkManager instance is fetched only when startupServiceRun first enqueues
     * work.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(this) }

    private fun prepareArchivateService() {
        ArchivateJobService.schedule(this)
    }

    /**
     * Starts each loader service with a plain startService call. Only the post office update
     * carries an extra, and only when the post office data is not yet marked as loaded.
     */
    fun startupServiceRun() {
        applicationContext.startService(Intent(applicationContext, BannerLoadService::class.java))
        applicationContext.startService(
            Intent(
                applicationContext,
                ParcelFavouriteSizeService::class.java
            )
        )
        applicationContext.startService(
            Intent(
                applicationContext,
                PackageListUpdateService::class.java
            )
        )
        applicationContext.startService(Intent(applicationContext, HelpPageLoadService::class.java))
        applicationContext.startService(
            Intent(
                applicationContext,
                HolidayLoadService::class.java
            )
        )
        applicationContext.startService(Intent(applicationContext, AppInitialService::class.java))
        // For example, when appStateNewPostOffice is false on a fresh install, the intent gets
        // "Forced" = true. Otherwise it is sent without extras.
        val postOfficeLoaded = preferences.appStateNewPostOffice
        val intent = Intent(applicationContext, PostOfficeUpdateService::class.java).apply {
            if (!postOfficeLoaded) {
                putExtra("Forced", true)
            }
        }
        applicationContext.startService(intent)

        // A plain one-time request with no unique name, so each call to startupServiceRun enqueues
        // a separate run.
        val arManifestWorker =
            OneTimeWorkRequestBuilder<ArLauncherUpdateWorker>().build()

        workManager.enqueue(arManifestWorker)
    }

    override fun onCreate() {
        super.onCreate()
        reportBuildConfig()

        // The module is built from the same instances created in attachBaseContext, so injected
        // code shares them with this class.
        val appModule = mainModule(preferences, languageManager)
        KoinJavaUtils.startKoin(applicationContext, appModule)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        TimberHelper.plantTrees(applicationContext, preferences.debugFileLoggingEnabled)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only on API 26+

            val channels = mutableListOf<NotificationChannel>().apply {
                // The vibration pattern starts after a 0 ms delay and then alternates on and off:
                // on 1000, off 1000, on 1000, off 1000, on 1000, which is three one-second pulses
                // over five seconds.
                NotificationChannel(
                    "main_channel",
                    getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    enableVibration(true)
                    vibrationPattern = longArrayOf(0, 1000, 1000, 1000, 1000, 1000)
                }.let(::add)
                NotificationChannel(
                    "permanent_channel",
                    getString(R.string.notification_permanent_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {}.let(::add)
                NotificationChannel(
                    "download_channel",
                    getString(R.string.notification_channel_download_name),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    this
                }.let(::add)
            }
            (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.apply {
                channels.forEach {
                    createNotificationChannel(it)
                }
            }
        }
        // Exposed through the companion so static callers can read it without a Preferences
        // instance.
        installationId = preferences.preferencesInstallationId
        prepareArchivateService()
        preferences.saveUserRatingStart()
        // Both flags are set to true on every process start.
        preferences.lastBannerUpdateForced = true
        preferences.lastArLaunchersUpdateForced = true
    }

    override fun attachBaseContext(base: Context) {
        // Both objects must be built from the raw base context before super is called, because the
        // context handed to super comes from languageManager.
        preferences = Preferences(base)
        languageManager = LanguageManager(base)
        super.attachBaseContext(languageManager.createLanguageConfigurationContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        languageManager.createLanguageConfigurationContext(applicationContext)
    }

    companion object {
        @JvmStatic
        var installationId: String? = null

        /**
         * Shared monitor object published as a static field for synchronized blocks.
         */
        @JvmField
        val registrationLock = Object()

        @JvmStatic
        fun isOnline(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            return manager?.let {
                val networkInfo: NetworkInfo? = it.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            } ?: run {
                true
            }

        }
    }
}
