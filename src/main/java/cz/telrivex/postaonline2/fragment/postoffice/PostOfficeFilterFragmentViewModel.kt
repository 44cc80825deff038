/*
 * Holds the editable state of a post office filter screen as one Boolean LiveData per filter
 * option, loaded from a PostOfficeFilter and written back to it on request. setPostOfficeFilter
 * must run first: it keeps the given filter object and pushes each of its flags into the matching
 * LiveData, and getPostOfficeFilter later copies the current values back onto that same object.
 * The nine office type values also drive a tri-state "all office types" value. Changes to that
 * value are pushed back into all nine, and two private flags stop the two directions from feeding
 * each other in a loop.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cz.telrivex.postaonline2.livedata.addSources
import cz.telrivex.postaonline2.model.PostOfficeFilter
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class PostOfficeFilterFragmentViewModel : BaseViewModel() {
    /**
     * Set by setPostOfficeFilter and mutated in place by getPostOfficeFilter; while it is still
     * null, getPostOfficeFilter and resetPostOfficeFilter throw IllegalStateException.
     */
    private var postOfficeFilter: PostOfficeFilter? = null

    // flag to enable/disable "all office types" flag
    private var officeTypeAllTypesStateEnabled = true

    // flag to enable/disable checked state of particular office type
    private var officeTypesCheckedEnabled = true

    /**
     * The nine office type values: each change recomputes officeTypeAllTypesState, and all nine
     * are overwritten whenever that state is set to a non-null value.
     */
    val officeTypePostOfficeChecked = MutableLiveData<Boolean>()
    val officeTypePartnerChecked = MutableLiveData<Boolean>()
    val officeTypeParcelServicePostOfficeChecked = MutableLiveData<Boolean>()
    val officeTypeParcelServiceExternalChecked = MutableLiveData<Boolean>()
    val officeTypeParcelServiceBoxChecked = MutableLiveData<Boolean>()
    val officeTypeDepotChecked = MutableLiveData<Boolean>()
    val officeTypeDistributionPointChecked = MutableLiveData<Boolean>()
    val officeTypeSmallPostChecked = MutableLiveData<Boolean>()
    val officeTypeTechnicalChecked = MutableLiveData<Boolean>()

    // MediatorLiveData so that it can observe the particular office type data as sources
    val officeTypeAllTypesState = MediatorLiveData<Boolean?>()

    /**
     * The parameter and service values take part in no derived state; they are only copied between
     * the filter and its LiveData.
     */
    val parametersOpenChecked = MutableLiveData<Boolean>()
    val parametersAtmChecked = MutableLiveData<Boolean>()
    val parametersParkingChecked = MutableLiveData<Boolean>()
    val parametersCallingSystemChecked = MutableLiveData<Boolean>()
    val parametersMallChecked = MutableLiveData<Boolean>()
    val parametersWheelchairAccessChecked = MutableLiveData<Boolean>()
    val parametersCardPaymentChecked = MutableLiveData<Boolean>()

    val servicesPackageToPostChecked = MutableLiveData<Boolean>()
    val servicesNewspaperChecked = MutableLiveData<Boolean>()
    val servicesCzechPointChecked = MutableLiveData<Boolean>()
    val servicesWesternUnionChecked = MutableLiveData<Boolean>()
    val servicesCopyServiceChecked = MutableLiveData<Boolean>()
    val servicesBettingOnlineChecked = MutableLiveData<Boolean>()
    val servicesParcelRetailChecked = MutableLiveData<Boolean>()

    init {
        // if one of office type data changes, set "all office types" data accordingly
        val officeTypesChecked = listOf(
            officeTypePostOfficeChecked,
            officeTypePartnerChecked,
            officeTypeParcelServicePostOfficeChecked,
            officeTypeParcelServiceExternalChecked,
            officeTypeParcelServiceBoxChecked,
            officeTypeDepotChecked,
            officeTypeDistributionPointChecked,
            officeTypeSmallPostChecked,
            officeTypeTechnicalChecked
        )
        // The handler clears officeTypeAllTypesStateEnabled before writing the derived value.
        // Because the observer registered below receives the setValue synchronously, it then skips
        // the fan-out, and the nine sources are not rewritten from their own aggregate.
        officeTypeAllTypesState.addSources(officeTypesChecked) {
            // disable to avoid loop in value set/getting
            officeTypeAllTypesStateEnabled = false

            // This is false while the observer below is copying an all-types value into the
            // sources. Those nine writes then leave the aggregate untouched midway. Otherwise,
            // after the first write of true, the eight older values could publish null and undo
            // the user's choice.
            if (officeTypesCheckedEnabled) {
                // no source, or all of them has true value
                if (officeTypesChecked.isEmpty() || officeTypesChecked.all { it.value == true }) {
                    officeTypeAllTypesState.value = true
                }
                // all of them are false
                else if (officeTypesChecked.all { it.value == false }) {
                    officeTypeAllTypesState.value = false
                }
                // neither true or false state for a switch -> it's indeterminate
                else {
                    officeTypeAllTypesState.value = null
                }
            }

            // let the "all office types" observer propagate changes again
            officeTypeAllTypesStateEnabled = true
        }

        // if "all office types" data changed, set state of all office types to checked accordingly
        officeTypeAllTypesState.observeForever { value ->
            // disable to avoid loop in value set/getting
            officeTypesCheckedEnabled = false

            // Only a value set from outside the handler above is copied into the sources. Values
            // derived by that handler arrive while this flag is false and are left as they are.
            if (officeTypeAllTypesStateEnabled) {
                // not null
                value?.let {
                    // set all "office type" data to the value of "all office types" data
                    officeTypesChecked.forEach {
                        it.value = value
                    }
                }
            }
            // else disabled, the value was derived from the particular office types

            // let the office type sources update "all office types" data again
            officeTypesCheckedEnabled = true
        }
    }

    /**
     * Returning Nothing lets this call sit on the right of an elvis operator and makes the left
     * side non-null afterwards.
     */
    private fun throwFilterNotSetException(): Nothing =
        throw IllegalStateException("Filter is not set. Method setPostOfficeFilter(PostOfficeFilter) has to be called first.")

    /**
     * Keeps the given instance, not a copy, which getPostOfficeFilter later mutates. Each of the
     * nine office type writes recomputes the aggregate, so transient values can appear between
     * writes. After the ninth write, officeTypeAllTypesState matches the loaded flags.
     */
    fun setPostOfficeFilter(postOfficeFilter: PostOfficeFilter) {
        this.postOfficeFilter = postOfficeFilter

        postOfficeFilter.isOfficeTypePostOffice.let { officeTypePostOfficeChecked.value = it }
        postOfficeFilter.isOfficeTypePartner.let { officeTypePartnerChecked.value = it }
        postOfficeFilter.isOfficeTypeParcelServicePostOffice.let { officeTypeParcelServicePostOfficeChecked.value = it }
        postOfficeFilter.isOfficeTypeParcelServiceExternal.let { officeTypeParcelServiceExternalChecked.value = it }
        postOfficeFilter.isOfficeTypeParcelServiceBox.let { officeTypeParcelServiceBoxChecked.value = it }
        postOfficeFilter.isOfficeTypeDepot.let { officeTypeDepotChecked.value = it }
        postOfficeFilter.isOfficeTypeDistributionPoint.let { officeTypeDistributionPointChecked.value = it }
        postOfficeFilter.isOfficeTypeSmallPost.let { officeTypeSmallPostChecked.value = it }
        postOfficeFilter.isOfficeTypeTechnical.let { officeTypeTechnicalChecked.value = it }

        postOfficeFilter.isOpen.let { parametersOpenChecked.value = it }
        postOfficeFilter.isAtm.let { parametersAtmChecked.value = it }
        postOfficeFilter.isParking.let { parametersParkingChecked.value = it }
        postOfficeFilter.isCallingSystem.let { parametersCallingSystemChecked.value = it }
        postOfficeFilter.isMall.let { parametersMallChecked.value = it }
        postOfficeFilter.isWheelchairAccess.let { parametersWheelchairAccessChecked.value = it }
        postOfficeFilter.isCard.let { parametersCardPaymentChecked.value = it }

        postOfficeFilter.isPackageToPost.let { servicesPackageToPostChecked.value = it }
        postOfficeFilter.isNewspaper.let { servicesNewspaperChecked.value = it }
        postOfficeFilter.isCzechPoint.let { servicesCzechPointChecked.value = it }
        postOfficeFilter.isWesternUnion.let { servicesWesternUnionChecked.value = it }
        postOfficeFilter.isCopyService.let { servicesCopyServiceChecked.value = it }
        postOfficeFilter.isBettingOnline.let { servicesBettingOnlineChecked.value = it }
        postOfficeFilter.isParcelRetail.let { servicesParcelRetailChecked.value = it }
    }

    /**
     * Writes the current LiveData values back onto the stored instance and returns that same
     * object, so earlier holders of it also see the changes. Each !! throws NullPointerException
     * for a value that was never set or was set to null.
     */
    fun getPostOfficeFilter(): PostOfficeFilter {
        val postOfficeFilter = postOfficeFilter ?: throwFilterNotSetException()

        postOfficeFilter.isOfficeTypePostOffice = officeTypePostOfficeChecked.value!!
        postOfficeFilter.isOfficeTypePartner = officeTypePartnerChecked.value!!
        postOfficeFilter.isOfficeTypeParcelServicePostOffice = officeTypeParcelServicePostOfficeChecked.value!!
        postOfficeFilter.isOfficeTypeParcelServiceExternal = officeTypeParcelServiceExternalChecked.value!!
        postOfficeFilter.isOfficeTypeParcelServiceBox = officeTypeParcelServiceBoxChecked.value!!
        postOfficeFilter.isOfficeTypeDepot = officeTypeDepotChecked.value!!
        postOfficeFilter.isOfficeTypeDistributionPoint = officeTypeDistributionPointChecked.value!!
        postOfficeFilter.isOfficeTypeSmallPost = officeTypeSmallPostChecked.value!!
        postOfficeFilter.isOfficeTypeTechnical = officeTypeTechnicalChecked.value!!

        postOfficeFilter.isOpen = parametersOpenChecked.value!!
        postOfficeFilter.isAtm = parametersAtmChecked.value!!
        postOfficeFilter.isParking = parametersParkingChecked.value!!
        postOfficeFilter.isCallingSystem = parametersCallingSystemChecked.value!!
        postOfficeFilter.isMall = parametersMallChecked.value!!
        postOfficeFilter.isWheelchairAccess = parametersWheelchairAccessChecked.value!!
        postOfficeFilter.isCard = parametersCardPaymentChecked.value!!

        postOfficeFilter.isPackageToPost = servicesPackageToPostChecked.value!!
        postOfficeFilter.isNewspaper = servicesNewspaperChecked.value!!
        postOfficeFilter.isCzechPoint = servicesCzechPointChecked.value!!
        postOfficeFilter.isWesternUnion = servicesWesternUnionChecked.value!!
        postOfficeFilter.isCopyService = servicesCopyServiceChecked.value!!
        postOfficeFilter.isBettingOnline = servicesBettingOnlineChecked.value!!
        postOfficeFilter.isParcelRetail = servicesParcelRetailChecked.value!!

        return postOfficeFilter
    }

    /**
     * Builds a new PostOfficeFilter that carries over only isFavourite from the stored one and
     * loads it through setPostOfficeFilter. That replaces the stored reference and refreshes every
     * LiveData, while the previous instance keeps its old values.
     */
    fun resetPostOfficeFilter() {
        val postOfficeFilter = postOfficeFilter ?: throwFilterNotSetException()
        setPostOfficeFilter(PostOfficeFilter(postOfficeFilter.isFavourite))
    }
}
