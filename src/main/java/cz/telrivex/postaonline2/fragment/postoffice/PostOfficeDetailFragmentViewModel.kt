/*
 * Turns one PostOffice into observable LiveData values for a bound layout to display.
 * setPostOffice writes the postcode and then calls three private updaters, and each updater fills
 * its own separate fields from the same object, so their order does not change the result. Every
 * field stays unset until setPostOffice is first called, and each later call overwrites all of
 * them. Values are assigned through .value, so calls must come from the main thread.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import androidx.lifecycle.MutableLiveData

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.infrastructure.PostOfficeTypeHelper
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.utils.context
import cz.telrivex.postaonline2.utils.getString
import cz.telrivex.postaonline2.viewmodel.BaseViewModel
import cz.telrivex.postaonline2.webservice.model.ParcelServiceType
import cz.telrivex.postaonline2.webservice.model.PostOfficeType

class PostOfficeDetailFragmentViewModel : BaseViewModel() {

    val addressCountyAndRegion = MutableLiveData<String>()
    val specificationPlace = MutableLiveData<String>()
    val thumbnailUrl = MutableLiveData<String>()
    val postOfficeTypeFillColor = MutableLiveData<Int>()
    val postOfficeTypeTextColor = MutableLiveData<Int>()
    val postOfficeTypeText = MutableLiveData<String>()
    val hasPostOfficeParcelService = MutableLiveData<Boolean>()
    val postcode = MutableLiveData<String>()

    private fun updateAddress(postOffice: PostOffice) {
        val countyAndRegion = mutableListOf<String?>()
        val county = postOffice.county
        val region = postOffice.region

        // An absent or empty part is added as null and dropped by filterNotNull below. With only a
        // county set, the result is just the formatted county text with no comma; with neither
        // set, it is an empty string.
        countyAndRegion.add(
                if (county.isNullOrEmpty()) null else getString(R.string.post_office_detail_address_county_text, county)
        )
        countyAndRegion.add(
                if (region.isNullOrEmpty()) null else getString(R.string.post_office_detail_address_region_text, region)
        )

        // With both parts present, the result is the county text, then ", ", then the region text,
        // in that order.
        addressCountyAndRegion.value = countyAndRegion.filterNotNull().joinToString(", ")
        specificationPlace.value = postOffice.specificationPlace
    }

    private fun updateOfficeType(postOffice: PostOffice) {
        val officeType = postOffice.officeType
        postOfficeTypeFillColor.value = PostOfficeTypeHelper.getBackgroundColor(context, officeType)
        postOfficeTypeTextColor.value = PostOfficeTypeHelper.getTextColor(context, officeType)
        postOfficeTypeText.value = PostOfficeTypeHelper.getTitle(context, officeType)
        // True only when the parcel service equals ParcelServiceType.POST_OFFICE, so a null or any
        // other type gives false.
        hasPostOfficeParcelService.value = (postOffice.parcelService == ParcelServiceType.POST_OFFICE)
    }

    private fun updateThumbnailUrl(postOffice: PostOffice) {
        thumbnailUrl.value = postOffice.thumbnailUrl
    }

    fun setPostOffice(postOffice: PostOffice) {
        postcode.value = postOffice.postcode
        updateAddress(postOffice)
        updateOfficeType(postOffice)
        updateThumbnailUrl(postOffice)
    }

}
