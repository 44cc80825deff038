/*
 * Holds the ARCore availability as LiveData, and checkArCoreAvailability posts the mapped result
 * so observers receive it on the main thread.
 */
package cz.telrivex.postaonline2.fragment.ar

import androidx.lifecycle.MutableLiveData
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class ArOverviewViewModel : BaseViewModel() {
    val arCoreAvailability = MutableLiveData<ArCoreAvailability>()
    fun checkArCoreAvailability() {
        arCoreAvailability.postValue(checkIsArCoreSupportedAndUpToDate())
    }
    override fun onCleared() { super.onCleared() }

}
