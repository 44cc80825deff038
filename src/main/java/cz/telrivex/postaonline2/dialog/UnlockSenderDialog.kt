/*
 * Shows a dialog that asks for a phone number or email, offers to save it, and passes the entry to
 * the parent fragment. newInstance stores an int extra in the arguments, and onCreate reads it
 * back. The save checkbox starts out disabled. onResume starts UnlockItemListDbTask, and the
 * task's callback enables the checkbox and sets the info text from the sizes of the two saved
 * lists. Confirming hands the text, the checkbox state and the untouched extra to the parent
 * fragment's ResultListener.
 */
package cz.telrivex.postaonline2.dialog

import android.app.Dialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity
import cz.telrivex.postaonline2.database.tasks.UnlockItemListDbTask
import cz.telrivex.postaonline2.databinding.DialogUnlockSenderBinding
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.model.UnlockItem
import cz.telrivex.postaonline2.utils.checkForInternet
import cz.telrivex.postaonline2.utils.orEmpty
import cz.telrivex.postaonline2.utils.showShortToast
import cz.telrivex.postaonline2.utils.ViewWorkUtils
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

class UnlockSenderDialog : DialogFragment(), UnlockItemListDbTask.ResultDelegate {
    /**
     * Throws if read before onCreateView assigns _binding, so every view getter below only works
     * once the view exists.
     */
    val binding get() = _binding!!
    private var _binding: DialogUnlockSenderBinding? = null

    private var mExtra = 0
    private var mUnlockItemListDbTask: UnlockItemListDbTask? = null

    /**
     * These getters go through binding on each access rather than caching views, so they follow
     * whatever binding currently holds.
     */
    private val mTextEditValue get() = binding.textEditLine1
    private val mTextViewSaveInfo get() = binding.textViewSaveInfo
    private val mCheckBoxSave get() = binding.checkboxSave


    override fun onUnlockItemListDbTaskFinished(
        loadStatus: LoadStatus,
        unlockItemListEmail: List<UnlockItem>,
        unlockItemListPhone: List<UnlockItem>
    ) {
        // Clearing the reference marks that no task is running.
        mUnlockItemListDbTask = null
        // The views are touched only while the fragment is attached or visible, because the
        // callback can arrive after the dialog has gone.
        if (isAdded || isVisible) {
            // On any other status nothing changes, so the checkbox stays disabled and the next
            // onResume starts the task again.
            if (loadStatus == LoadStatus.SUCCESS) {
                // Each saved list holds at most MAX_UNLOCK_ITEM_COUNT items. Saving is disabled only
                // when both lists are full. If only one list is full, the info text says which one,
                // and saving stays enabled and pre-checked.
                if (unlockItemListEmail.size >= Constants.MAX_UNLOCK_ITEM_COUNT && unlockItemListPhone.size >= Constants.MAX_UNLOCK_ITEM_COUNT) {
                    mTextViewSaveInfo.setText(R.string.package_detail_unlock_auto_full)
                    mTextViewSaveInfo.visibility = View.VISIBLE
                    mCheckBoxSave.isEnabled = false
                } else if (unlockItemListEmail.size >= Constants.MAX_UNLOCK_ITEM_COUNT) {
                    mTextViewSaveInfo.setText(R.string.package_detail_unlock_auto_email_full)
                    mTextViewSaveInfo.visibility = View.VISIBLE
                    mCheckBoxSave.isEnabled = true
                    mCheckBoxSave.isChecked = true
                } else if (unlockItemListPhone.size >= Constants.MAX_UNLOCK_ITEM_COUNT) {
                    mTextViewSaveInfo.setText(R.string.package_detail_unlock_auto_phone_full)
                    mTextViewSaveInfo.visibility = View.VISIBLE
                    mCheckBoxSave.isEnabled = true
                    mCheckBoxSave.isChecked = true
                } else {
                    mTextViewSaveInfo.visibility = View.GONE
                    mCheckBoxSave.isEnabled = true
                    mCheckBoxSave.isChecked = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Arguments must be present, as newInstance sets them, or this throws. If the key is
        // missing the extra falls back to 0.
        mExtra = args!!.getInt(ARG_EXTRA, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogUnlockSenderBinding.inflate(inflater, container, false)

        mTextEditValue.requestFocus()
        mTextViewSaveInfo.visibility = View.GONE
        // The disabled checkbox is also what tells onResume that the saved lists have not been
        // loaded yet.
        mCheckBoxSave.isEnabled = false

        binding.buttonCancel.setOnClickListener {
            ViewWorkUtils.hideKeyboard(context, it)
            dismiss()
        }
        binding.buttonConfirm.setOnClickListener {
            // With empty input the click does nothing and the dialog stays open.
            if (mTextEditValue.text.orEmpty().isNotEmpty()) {
                // Without a connection only a toast is shown. The dialog is still closed below, so
                // the entry is dropped.
                if (!checkForInternet(requireContext())) {
                    showShortToast(R.string.package_detail_unlock_internet_failed)
                } else {
                    // The listener is looked up at click time. If the parent fragment does not
                    // implement ResultListener, the entry goes nowhere.
                    resultListener?.onUnlockSenderDialogEntered(
                        mTextEditValue.text.toString(),
                        mCheckBoxSave.isChecked,
                        mExtra
                    )
                }
                ViewWorkUtils.hideKeyboard(context, it)
                dismiss()
            }
        }

        val activity = activity
        if (activity != null && activity.window != null) {
            // This changes the host activity's window, not the dialog's own window, and it is not
            // restored when the dialog closes.
            activity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The feature has to be requested before the dialog's content view is set, which
        // DialogFragment does after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the field is attached, so the focus request and the implicit
        // keyboard request can take effect.
        mTextEditValue.post {
            mTextEditValue.requestFocus()

            val imm =
                mTextEditValue.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mTextEditValue, InputMethodManager.SHOW_IMPLICIT)
        }
        val activity = activity
        // A new task starts on every resume while the checkbox is still disabled. It needs a
        // BaseDbHelperActivity host for its database helper, and with any other host the checkbox
        // never becomes enabled.
        if (activity is BaseDbHelperActivity && !mCheckBoxSave.isEnabled) {
            // The dialog acts as the task's result delegate and borrows the activity's database
            // helper.
            mUnlockItemListDbTask = UnlockItemListDbTask(this, activity.helper)
            mUnlockItemListDbTask!!.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                TaskParamModel(context)
            )
        }
    }

    /**
     * Only the parent fragment is checked. A host activity that implements ResultListener is
     * ignored.
     */
    private val resultListener: ResultListener?
        get() = if (parentFragment is ResultListener) parentFragment as ResultListener? else null

    interface ResultListener {
        fun onUnlockSenderDialogEntered(phoneOrEmail: String, isSave: Boolean, extra: Int)
    }

    companion object {

        private const val NO_TITLE_FEATURE = 1

        private const val ARG_EXTRA = "extra"

        @JvmStatic
        fun newInstance(extra: Int): UnlockSenderDialog {
            val dialog = UnlockSenderDialog()
            val args = Bundle()
            args.putInt(ARG_EXTRA, extra)
            dialog.arguments = args
            return dialog
        }
    }
}
