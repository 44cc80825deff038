/*
 * Turns a package and the post office storing it into a header made of three text lines, up to two
 * buttons and an image, all published as LiveData for a fragment to observe. Callers must call
 * setPackage before load, because load does nothing while packageItem is null. Buttons never act
 * on their own: their click lambdas write a HeaderPackageStoredFragmentAction to the action
 * stream, and the fragment observes it and reacts. Each piece picks an external parcel service,
 * parcel box or ordinary post office variant from postOffice.parcelService.
 */
package cz.telrivex.postaonline2.fragment.activeheader

import androidx.lifecycle.MutableLiveData

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.livedata.SingleLiveEvent
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.utils.TimeUtils
import cz.telrivex.postaonline2.utils.context
import cz.telrivex.postaonline2.utils.getString
import cz.telrivex.postaonline2.utils.isDeviceTablet
import cz.telrivex.postaonline2.viewmodel.BaseViewModel
import cz.telrivex.postaonline2.webservice.model.ParcelServiceType

import java.text.SimpleDateFormat

class HeaderPackageStoredFragmentViewModel : BaseViewModel() {
    var packageItem: PackageItem? = null
    var postOffice: PostOffice? = null
    /**
     * Receives the action of whichever header button was tapped, so navigation and dialogs stay in
     * the fragment.
     */
    val action = SingleLiveEvent<HeaderPackageStoredFragmentAction>()

    val leftButton = MutableLiveData<HeaderButtonViewModel>()
    val rightButton = MutableLiveData<HeaderButtonViewModel>()
    val line1 = MutableLiveData<CharSequence>()
    val line2 = MutableLiveData<CharSequence>()
    val line3 = MutableLiveData<CharSequence>()
    val imageResId = MutableLiveData<Int>()

    /**
     * Null until setPackage supplies a package, and also null when the package has no phone.
     */
    val storingPostPhone: String?
        get() = packageItem?.storingPostPhone


    private fun createCallPostButtonViewModel(): HeaderButtonViewModel =
            HeaderButtonViewModel(R.drawable.icon_ih_phone, getString(R.string.active_header_button_call_post)) {
                action.value = HeaderPackageStoredFragmentAction.CallPost
            }

    /**
     * The lambda captures the packageItem passed in, not the field, so a later setPackage changes
     * nothing until load rebuilds the button.
     */
    private fun createShowCodeButtonViewModel(packageItem: PackageItem?): HeaderButtonViewModel =
            HeaderButtonViewModel(R.drawable.icon_ih_zkv_code, getString(R.string.active_header_show_code_button)) {
                if (packageItem != null) {
                    action.value = HeaderPackageStoredFragmentAction.ShowCode(packageItem)
                }
            }

    private fun createPostOfficeDetailButtonViewModel(storingPostcode: String?): HeaderButtonViewModel =
            HeaderButtonViewModel(R.drawable.icon_ih_post, getString(R.string.active_header_button_post_office)) {
                if (storingPostcode != null) {
                    action.value = HeaderPackageStoredFragmentAction.NavigateToOfficeDetail(storingPostcode)
                }
            }

    /**
     * Any parcelService other than EXTERNAL, including a null postOffice, gets the box label. The
     * postcode is captured now, and a tap does nothing if it was null.
     */
    private fun createParcelServiceDetailButtonViewModel(postOffice: PostOffice?): HeaderButtonViewModel {
        val postcode: String? = postOffice?.postcode
        val buttonText: String = if (postOffice?.parcelService == ParcelServiceType.EXTERNAL) {
            getString(R.string.active_header_parcel_service_detail_button)
        } else {
            getString(R.string.active_header_parcel_service_box_detail_button)
        }
        return HeaderButtonViewModel(R.drawable.ic_icon_ih_parcel_service_detail, buttonText) {
            if (postcode != null) {
                action.value = HeaderPackageStoredFragmentAction.NavigateToOfficeDetail(postcode)
            }
        }
    }

    fun setPackage(packageItem: PackageItem, postOffice: PostOffice?) {
        this.packageItem = packageItem
        this.postOffice = postOffice
    }

    /**
     * Returns early and leaves earlier LiveData values in place when there is no package;
     * loadImage reads the postOffice field itself.
     */
    fun load() {
        val packageItem = this.packageItem ?: return
        val postOffice = this.postOffice
        loadText(packageItem, postOffice)
        loadButtons(packageItem, postOffice)
        loadImage()
    }

    private fun loadText(packageItem: PackageItem, postOffice: PostOffice?) {
        val isParcelServiceBox = postOffice?.parcelService == ParcelServiceType.BOX
        val isParcelServiceExternal = postOffice?.parcelService == ParcelServiceType.EXTERNAL
        // A name like Parcel becomes "Parcel" with quotes, while a null or blank name falls back
        // to the barcode.
        val packageNameOrBarcode = if (packageItem.name?.isNotBlank() == true) {
            "\"${packageItem.name}\""
        } else {
            packageItem.barcode
        }
        // EXTERNAL is checked first, and a null postOffice counts as neither type, so it gets the
        // ordinary text.
        if (isParcelServiceExternal) {
            line1.value = getString(R.string.active_header_package_stored_in_parcel_service_line1,
                    packageNameOrBarcode)
        } else if (isParcelServiceBox) {
            line1.value = getString(R.string.active_header_package_stored_in_parcel_service_box_line1,
                    packageNameOrBarcode)
        } else {
            line1.value = getString(R.string.active_header_package_stored_line1, packageNameOrBarcode)
        }
        val storedUntil = packageItem.storedUntilDate
        if (storedUntil != null) {
            // Uses the default locale and default date style.
            val dateFormatter = SimpleDateFormat.getDateInstance()
            line2.value = getString(R.string.active_header_package_stored_line2, dateFormatter.format(storedUntil))
        } else {
            // Cleared so a date from an earlier load does not linger.
            line2.value = null
        }
        val openMinutes = packageItem.storingPostOpenMinutes
        // A null openMinutes is treated as closed.
        if (openMinutes?.open == true) {
            val timeText = TimeUtils.getPostOfficeOpenOrClosesInTimeText(context, openMinutes.value)
            // Only a box that is open nonstop gets the nonstop text; a box with set hours falls
            // through to the ordinary open text.
            line3.value = if (isParcelServiceBox && openMinutes.nonStop) {
                getString(R.string.post_office_state_1a_open_nonstop, timeText)
            } else if (isParcelServiceExternal) {
                getString(R.string.active_header_package_stored_in_parcel_service_line3_open, timeText)
            } else {
                getString(R.string.active_header_package_stored_line3_open, timeText)
            }
        } else {
            // A closed parcel box shares the ordinary closed text.
            line3.value = if (isParcelServiceExternal) {
                getString(R.string.active_header_package_stored_in_parcel_service_line3_closed)
            } else {
                getString(R.string.active_header_package_stored_line3_closed)
            }
        }
    }

    private fun loadButtons(packageItem: PackageItem, postOffice: PostOffice?) {
        // PostOffice = ZKV compatible, we have zkvCode
        val zkvCode = packageItem.zkvCode
        // Left button order: the code button when the office is ZKV compatible and a code exists,
        // otherwise the call button, otherwise none. A null postOffice therefore hides the call
        // button even when a phone is known.
        if (postOffice != null && postOffice.zkvCompatible && !zkvCode.isNullOrEmpty()) {
            leftButton.value = createShowCodeButtonViewModel(packageItem)
        } else {
            // We have phone and the post office is not a parcel service, show call button
            val postPhone = packageItem.storingPostPhone
            if (!postPhone.isNullOrEmpty() && postOffice != null && !postOffice.isParcelServiceExternalOrBox) {
                leftButton.value = createCallPostButtonViewModel()
            } else {
                leftButton.value = null
            }
        }
        // Parcel services link to their own postcode from postOffice, while other offices use the
        // package's storingPostCode. The right button is hidden when that is null.
        if (postOffice != null && postOffice.isParcelServiceExternalOrBox) {
            rightButton.value = createParcelServiceDetailButtonViewModel(postOffice)
        } else {
            val storingPostcode = packageItem.storingPostCode
            if (storingPostcode != null) {
                rightButton.value = createPostOfficeDetailButtonViewModel(storingPostcode)
            } else {
                rightButton.value = null
            }
        }
    }

    private fun loadImage() {
        // Parcel service images come first; otherwise the box image depends on tablet or phone.
        val imageResId = when {
            postOffice?.parcelService == ParcelServiceType.EXTERNAL -> R.drawable.image_header_parcel_service
            postOffice?.parcelService == ParcelServiceType.BOX -> R.drawable.image_header_parcel_service_box
            context.isDeviceTablet() -> R.drawable.icon_box
            else -> R.drawable.icon_ih_box_cut
        }
        this.imageResId.value = imageResId
    }
}
