/*
 * Holds the state that the save dialog binds to: an info text, whether an email is required, the
 * email being edited and its error text. init chooses the text and the requirement from three
 * flags and prefills the email from the package. validateEmail then reads that state, so init must
 * run first.
 */
package cz.telrivex.postaonline2.dialog

import androidx.lifecycle.MutableLiveData
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.utils.ValidationUtils
import cz.telrivex.postaonline2.utils.getString
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class ChangeDeliverySaveDialogViewModel : BaseViewModel() {
    val infoText = MutableLiveData<String?>()
    val isEmailRequired = MutableLiveData<Boolean?>()
    val email = MutableLiveData<String?>()
    val isTermsAndConditionsChecked = MutableLiveData<Boolean?>()
    val emailError = MutableLiveData<String?>()

    /**
     * This text is resolved once, when the view model is constructed.
     */
    private val invalidEmailErrorText = getString(R.string.change_delivery_save_email_invalid_error)

    /**
     * Every combination of the three flags is handled by exactly one branch. For example, external
     * with no email but a phone gives the receipt message and makes the email required.
     */
    fun init(packageItem: PackageItem, isExternalParcelService: Boolean, isEmailAvailable: Boolean, isPhoneNumberAvailable: Boolean) {
        if (isExternalParcelService && isEmailAvailable) {
            infoText.value = getString(R.string.change_delivery_save_terms_only_parcel_service_message)
            isEmailRequired.value = false
        } else if (!isExternalParcelService && (isEmailAvailable || isPhoneNumberAvailable)) {
            infoText.value = null
            isEmailRequired.value = false
        } else if (isExternalParcelService && !isEmailAvailable && isPhoneNumberAvailable) {
            infoText.value = getString(R.string.change_delivery_save_email_for_receipt_message)
            isEmailRequired.value = true
        } else if (!isExternalParcelService && !isEmailAvailable && !isPhoneNumberAvailable) {
            infoText.value = getString(R.string.change_delivery_save_email_for_confirmation_message)
            isEmailRequired.value = true
        } else if (isExternalParcelService && !isEmailAvailable && !isPhoneNumberAvailable) {
            infoText.value = getString(R.string.change_delivery_save_email_for_confirmation_and_receipt_message)
            isEmailRequired.value = true
        }

        email.value = packageItem.addresseeEmail
    }

    fun validateEmail(): Boolean {
        // When an email is not required (false or null), any value passes, including empty.
        val isValid = if (isEmailRequired.value == true) {
            ValidationUtils.isEmailValid(email.value)
        } else {
            true
        }
        // A valid result also clears any earlier error.
        emailError.value = if (!isValid) invalidEmailErrorText else null
        return isValid
    }
}
