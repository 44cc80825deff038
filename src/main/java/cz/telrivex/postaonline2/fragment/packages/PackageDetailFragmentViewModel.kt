/*
 * Turns a PackageItem into observable display state for a package detail screen, and turns clicks
 * into actions. setPackage fills the visibility flags, the storing post office name, its address
 * lines and the payment-link flag. setThirdSectionDeliveryStatus later enables or disables those
 * same texts. Three permanent observers keep showZkvLayout true whenever a ZKV code, a ZKV message
 * or the payment link is present. Click handlers post PackageDetailFragmentAction values through
 * action for the fragment to act on.
 */
package cz.telrivex.postaonline2.fragment.packages

import androidx.lifecycle.MutableLiveData
import cz.telrivex.postaonline2.livedata.SingleLiveEvent
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.utils.filterNotNullOrEmpty
import cz.telrivex.postaonline2.utils.formatPostCode
import cz.telrivex.postaonline2.utils.nullToEmpty
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class PackageDetailFragmentViewModel : BaseViewModel() {

    val action = SingleLiveEvent<PackageDetailFragmentAction>()

    val zkvCode = MutableLiveData<String>()
    val zkvMessage = MutableLiveData<CharSequence>()
    val showLinkPaymentInformation = MutableLiveData<Boolean>()
    val isDzdTextVisible = MutableLiveData<Boolean>()
    val isZdoTextVisible = MutableLiveData<Boolean>()
    /**
     * The enabled flags start true, so the texts stay active until setThirdSectionDeliveryStatus
     * says otherwise.
     */
    val isDzdTextEnabled = MutableLiveData<Boolean>().apply { value = true }
    val isZdoTextEnabled = MutableLiveData<Boolean>().apply { value = true }
    val isStoringPostAddressEnabled = MutableLiveData<Boolean>().apply { value = true }
    val storingPostAddress = MutableLiveData<List<String>?>()
    val storingPostName = MutableLiveData<String>()
    val showZkvLayout = MutableLiveData<Boolean>()

    init {
        // Each observer recomputes the same OR from the latest values of all three sources, so a
        // change to any one of them updates showZkvLayout. For example, a null code, a false link
        // flag and a set message give true. observeForever has no lifecycle owner, so these
        // observers stay attached for the whole life of the view model.
        zkvCode.observeForever { showZkvLayout.value = it != null || showLinkPaymentInformation.value == true || zkvMessage.value != null }
        showLinkPaymentInformation.observeForever { showZkvLayout.value = zkvCode.value != null || it == true || zkvMessage.value != null }
        zkvMessage.observeForever { showZkvLayout.value = zkvCode.value != null || showLinkPaymentInformation.value == true || it != null }
    }

    fun onZkvCodeViewClick() {
        action.value = PackageDetailFragmentAction.NavigateToPackageQrCodeActivity
    }

    fun onZkvMessageViewClick() {
        action.value = PackageDetailFragmentAction.ProcessZkvMessageClick
    }

    fun onLinkPaymentInformationClick() {
        action.value = PackageDetailFragmentAction.ShowPaymentInformation
    }

    fun setPackage(packageItem: PackageItem) {
        isZdoTextVisible.value = packageItem.isZdoResult
        // ZDO takes precedence: when both results are true, only the ZDO text is visible.
        isDzdTextVisible.value = packageItem.isDzdResult && !packageItem.isZdoResult

        if (packageItem.storingPostCode != null && packageItem.isStoringPostLoaded)
            storingPostName.value = packageItem.storingPostName

        // Null when the storing post code is null or the post is not loaded, so the address is
        // cleared rather than left from an earlier package.
        storingPostAddress.value = getStoringPostAddressLines(packageItem)
        storingPostName.value = packageItem.storingPostName
        showLinkPaymentInformation.value = packageItem.isShowLinkPaymentInformation
    }

    fun setThirdSectionDeliveryStatus(isDelivered: Boolean) {
        isDzdTextEnabled.value = isDelivered
        isZdoTextEnabled.value = isDelivered
        isStoringPostAddressEnabled.value = isDelivered
    }

    private fun getStoringPostAddressLines(packageItem: PackageItem) =
        if (packageItem.storingPostCode != null && packageItem.isStoringPostLoaded) {
            // With a blank street, the municipality takes the street's place before the house
            // number. For example, municipality Ves with number 12 gives "Ves 12". The lines run
            // from the place specification through the street line and district to the formatted
            // post code with the municipality, and are then passed through filterNotNullOrEmpty.
            val street =
                if (packageItem.storingPostStreet.isNullOrBlank())
                    "${packageItem.storingPostMunicipality.nullToEmpty()} ${packageItem.storingPostHouseNumber.nullToEmpty()}"
                else
                    "${packageItem.storingPostStreet.nullToEmpty()} ${packageItem.storingPostHouseNumber.nullToEmpty()}"

            (
                listOf(
                    packageItem.storingPostSpecificationPlace,
                    street,
                    packageItem.storingPostDistrict,
                    "${packageItem.storingPostCode.formatPostCode().nullToEmpty()} ${packageItem.storingPostMunicipality.nullToEmpty()}"
                )
            ).filterNotNullOrEmpty()
        } else null

}
