/*
 * Holds the selection state for a Czech Point booking flow: the post code being queried, the
 * chosen service and the chosen date. Responses for services, days and day times are plain fields
 * that callers fill. selectService and selectDate map a list position into those responses, so
 * each response must be stored before its select method is called.
 */
package cz.telrivex.postaonline2.fragment.czechpoint

import androidx.lifecycle.MutableLiveData
import cz.telrivex.postaonline2.viewmodel.BaseViewModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesDaysTaskV2ResponseModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesDaysTimesTaskV2ResponseModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesTaskV2ResponseModel
import java.util.Date

class CzechPointViewModel(postCode: String) : BaseViewModel() {
    val postCode = MutableLiveData<String>(postCode)
    val lastPostCode = MutableLiveData<String>("")
    val selectedService = MutableLiveData<Int?>()
    var getPostOfficeServicesModel: GetPostOfficeServicesTaskV2ResponseModel? = null
    var getPostOfficeServicesDaysModel: GetPostOfficeServicesDaysTaskV2ResponseModel? = null
    var getPostOfficeServicesDaysTimesModel: GetPostOfficeServicesDaysTimesTaskV2ResponseModel? =
        null
    var selectedServiceName: String = ""
    val selectedDate = MutableLiveData<Date?>()

    fun selectService(position: Int) {
        getPostOfficeServicesModel?.let {
            // If the model or the entry at this position is null, the previous selection stays
            // unchanged.
            it[position]?.let { item ->
                selectedService.value = item.id
                selectedServiceName = item.name
            }
        }
    }

    fun selectDate(position: Int) {
        selectedDate.value = getPostOfficeServicesDaysModel?.get(position)?.date
    }

    override fun onCleared() {
        super.onCleared()
    }
}
