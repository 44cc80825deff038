/*
 * Exposes one flag for the selection dialog: after init, isZdoDzdAlreadyUsedTextVisible is true if
 * the package has isZdoResult or isDzdResult set.
 */
package cz.telrivex.postaonline2.dialog

import androidx.lifecycle.MutableLiveData
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class ChangeDeliverySelectionDialogViewModel : BaseViewModel() {
    val isZdoDzdAlreadyUsedTextVisible = MutableLiveData<Boolean?>()
    fun init(packageItem: PackageItem) {
        isZdoDzdAlreadyUsedTextVisible.value = packageItem.isZdoResult || packageItem.isDzdResult
    }
}
