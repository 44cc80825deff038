/*
 * Shows a dialog that confirms a change of delivery. It reads a save request and package details
 * from its arguments, lets its view model decide whether an email is required, and sends the
 * request through a background task when the user confirms. The fragment is also the task's result
 * delegate, so onChangeDeliverySaveTaskFinished hides the progress dialog, reports success to the
 * target fragment or shows an error, and dismisses. Instances must come from newInstance so that
 * the argument bundle exists before onViewCreated reads it. The progressDialog field is shared by
 * the confirm handler and the callback, and it is non-null only between showProgressDialog and
 * hideProgressDialog.
 */
package cz.telrivex.postaonline2.dialog

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.databinding.DialogChangeDeliverySaveBinding
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.webservice.model.ChangeDeliverySaveModel
import cz.telrivex.postaonline2.webservice.model.ChangeDeliverySaveParamModel
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.task.ChangeDeliverySaveTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ChangeDeliverySaveDialog : DialogFragment(), ChangeDeliverySaveTask.ResultDelegate {

    private lateinit var binding: DialogChangeDeliverySaveBinding
    /**
     * Koin's viewModel delegate creates this lazily, on first access in onCreateView.
     */
    private val viewModel: ChangeDeliverySaveDialogViewModel by viewModel()

    private var progressDialog: ProgressDialog? = null

    /**
     * Set from the arguments in onViewCreated. Each confirm writes the current email into this
     * same object before handing it to a new task.
     */
    private lateinit var saveModel: ChangeDeliverySaveParamModel
    private var changeDeliverySaveTask: ChangeDeliverySaveTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before onCreateDialog builds the dialog, or the
        // custom-title theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyMaterialThemeDialog_CustomTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<DialogChangeDeliverySaveBinding>(inflater, R.layout.dialog_change_delivery_save, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout's bindings to the view model's LiveData would not
        // update.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.run {
            // This changes the soft-input mode of the host activity's window, not the dialog's own
            // window.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        // requireNotNull throws if the fragment was created without arguments. The casts below
        // fail if an entry is missing or has another type.
        requireNotNull(arguments).let {
            saveModel = it.getSerializable(EXTRA_SAVE_MODEL) as ChangeDeliverySaveParamModel
            val packageItem = it.getSerializable(EXTRA_PACKAGE_ITEM) as PackageItem
            val isExternalParcelService = it.getBoolean(EXTRA_IS_EXTERNAL_PACKAGE_SERVICE)
            val isEmailAvailable = it.getBoolean(EXTRA_IS_EMAIL_AVAILABLE)
            val isPhoneNumberAvailable =  it.getBoolean(EXTRA_IS_PHONE_NUMBER_AVAILABLE)
            // From these flags the view model chooses the info text and whether an email is
            // required.
            viewModel.init(packageItem, isExternalParcelService, isEmailAvailable, isPhoneNumberAvailable)
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // If validation fails, the view model sets emailError and no request is sent.
            if (viewModel.validateEmail()) {
                showProgressDialog()
                // The email comes from the view model's bound LiveData and may be null when no
                // email is required.
                saveModel.email = viewModel.email.value
                changeDeliverySaveTask = ChangeDeliverySaveTask(this, saveModel).also { task ->
                    task.execute(TaskParamModel(this.context))
                }
            }
        }
        binding.termsAndConditionsTextView.setOnClickListener {
            @Suppress("SpellCheckingInspection")
            val termsAndConditionsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ceskaposta.cz/documents/10180/282441/ostatni_sluzby.pdf/b79ebe27-90c9-4430-894a-e7daae2d86cc"))
            // The terms document opens in whatever app handles ACTION_VIEW for that link, such as
            // a browser.
            startActivity(termsAndConditionsIntent)
        }
    }

    /**
     * The title is set on the dialog that the base class creates, which uses the style chosen in
     * onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        it.setTitle(R.string.change_delivery_save_title)
    }

    /**
     * The null check stops repeated calls from stacking a second dialog. The dialog is
     * indeterminate and cannot be cancelled, so it stays until hideProgressDialog runs.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, null, getString(R.string.alert_progress_dialog), true).also {
                it.setCancelable(false)
            }
        }
    }

    /**
     * When no dialog is showing, this only resets the field to null.
     */
    private fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * The task calls this when it completes. The order is: check that the fragment is ready, hide
     * the progress dialog, let processServiceResult handle the status, then act on SUCCESS.
     */
    override fun onChangeDeliverySaveTaskFinished(loadStatus: LoadStatus, model: ChangeDeliverySaveModel?, request: String?, response: String?) {
        // If isFragmentReady rejects this fragment, the result is ignored.
        if (!BaseUIFragment.isFragmentReady(this)) {
            return
        }
        hideProgressDialog()
        // When processServiceResult returns true, the callback stops here and the dialog stays
        // open.
        if (BaseUIFragment.processServiceResult(loadStatus, context)) {
            return
        }
        // Any other status that gets this far causes no further action.
        if (loadStatus == LoadStatus.SUCCESS) {
            // The raw request and response are logged at debug level.
            Timber.d("Request:\n%s\n\nResponse:\n%s", request, response)

            // Only SAVE_STATUS_OK counts as success; any other value shows the model's error message
            // instead.
            if (model!!.saveStatus == ChangeDeliverySaveModel.SAVE_STATUS_OK) {
                // The target fragment receives RESULT_OK with no data.
                targetFragment?.onActivityResult(Constants.REQUEST_CHANGE_DELIVERY_SAVE, Activity.RESULT_OK, null)
                // dismissAllowingStateLoss avoids an IllegalStateException when the result arrives
                // after the host's state has been saved.
                dismissAllowingStateLoss()
            } else {
                // The error alert and the dismissal happen only while the fragment still has a
                // context.
                if (context != null) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.alert_error_title)
                        .setMessage(model.getErrorMessage(context))
                        .setPositiveButton(R.string.button_ok, null)
                        .show()
                    hideProgressDialog()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_SAVE_MODEL = "saveModel"
        private const val EXTRA_PACKAGE_ITEM = "packageItem"
        private const val EXTRA_IS_EXTERNAL_PACKAGE_SERVICE = "isExternalParcelService"
        private const val EXTRA_IS_EMAIL_AVAILABLE = "isEmailAvailable"
        private const val EXTRA_IS_PHONE_NUMBER_AVAILABLE = "isPhoneNumberAvailable"

        /**
         * All inputs go into the arguments bundle under the keys read in onViewCreated, so they
         * survive recreation of the fragment. Both models must be Serializable.
         */
        @JvmStatic
        fun newInstance(saveModel: ChangeDeliverySaveParamModel, packageItem: PackageItem, isExternalParcelService: Boolean, isEmailAvailable: Boolean, isPhoneNumberAvailable: Boolean): ChangeDeliverySaveDialog = ChangeDeliverySaveDialog().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_SAVE_MODEL, saveModel)
                putSerializable(EXTRA_PACKAGE_ITEM, packageItem)
                putBoolean(EXTRA_IS_EXTERNAL_PACKAGE_SERVICE, isExternalParcelService)
                putBoolean(EXTRA_IS_EMAIL_AVAILABLE, isEmailAvailable)
                putBoolean(EXTRA_IS_PHONE_NUMBER_AVAILABLE, isPhoneNumberAvailable)
            }
        }
    }
}
