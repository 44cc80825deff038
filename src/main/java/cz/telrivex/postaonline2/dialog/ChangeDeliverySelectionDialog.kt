/*
 * Two server tasks drive this dialog. The init task runs once from onViewCreated, and its callback
 * stores initModel and starts the first changes request. After that, every choice or take-back
 * updates its fields and calls loadChanges, whose callback stores changesModel and redraws the
 * dialog through showChanges. The choice fields are the one state that loadChanges, showChanges,
 * totalPrice and showSaveDialog all read, so they must be set before loadChanges runs. The date,
 * recipient and place screens and the save dialog all answer through onActivityResult, and finish
 * reports to the target fragment before dismissing.
 */
package cz.telrivex.postaonline2.dialog

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.ChangeDeliveryDateActivity
import cz.telrivex.postaonline2.activity.ChangeDeliveryPersonActivity
import cz.telrivex.postaonline2.activity.ChangeDeliveryPlaceActivity
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity
import cz.telrivex.postaonline2.databinding.DialogChangeDeliverySelectionBinding
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryInitStateEnum
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryModeEnum
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryOptionHelper
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryStateEnum
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.locale.LanguageManager
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PickupPerson
import cz.telrivex.postaonline2.utils.StringFormatting
import cz.telrivex.postaonline2.utils.visibleOrGone
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesModel
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesParamModel
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateModel
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateOptionModel
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryInitModel
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryOptionModel
import cz.telrivex.postaonline2.webservice.model.ChangeDeliverySaveParamModel
import cz.telrivex.postaonline2.webservice.model.PostOfficeType
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.task.ChangeDeliveryChangesTask
import cz.telrivex.postaonline2.webservice.task.ChangeDeliveryInitTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Change of delivery of one parcel: asks the server whether the parcel's delivery can be changed
 * (zdoInit), shows the changes it offers (zdoChanges) with their prices, lets the user pick a date,
 * a recipient or a place in their own screens and the other changes here, asks for the offer again
 * after each choice, and opens [ChangeDeliverySaveDialog] with the chosen changes. The outcome goes
 * to the target fragment as a [ChangeDeliverySelectionDialogResult].
 */
class ChangeDeliverySelectionDialog : DialogFragment(), ChangeDeliveryInitTask.ResultDelegate, ChangeDeliveryChangesTask.ResultDelegate {

    private lateinit var binding: DialogChangeDeliverySelectionBinding
    private val viewModel: ChangeDeliverySelectionDialogViewModel by viewModel()

    private var progressDialog: ProgressDialog? = null

    private lateinit var packageItem: PackageItem
    /**
     * Holds the current delivery state from the init answer, which is shown wherever nothing is
     * chosen. showChanges draws nothing while this is null.
     */
    private var initModel: ChangeDeliveryInitModel? = null
    /**
     * The latest offer. It is null until the first request succeeds, which decides whether a
     * failed request closes the dialog. It is also passed to the date, recipient and place
     * screens.
     */
    private var changesModel: ChangeDeliveryChangesModel? = null

    // The changes chosen so far
    private var dateModel: ChangeDeliveryDateModel? = null
    private var dateOptionModel: ChangeDeliveryDateOptionModel? = null
    /**
     * Comes back with the date result and is always cleared together with the date.
     */
    private var deliveryContactPhone: String? = null
    private var optionModel: ChangeDeliveryOptionModel? = null
    private var address: PickupPerson? = null
    private var note: String? = null
    private var isDeliverStored = false
    private var postCode: String? = null
    private var postName: String? = null
    /**
     * The price of the chosen place, as reported by the place screen. It is 0 when no place is
     * chosen.
     */
    private var locationPrice = 0.0
    private var isProlongDeposit = false
    private var isRepeatDelivery = false
    private var isStoreToPost = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyMaterialThemeDialog_CustomTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<DialogChangeDeliverySelectionBinding>(inflater, R.layout.dialog_change_delivery_selection, container, false)
        binding.viewModel = viewModel
        // Lets observable data bound in the layout refresh it within this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The package comes only from newInstance. If the arguments are missing, requireNotNull
        // throws.
        packageItem = requireNotNull(arguments).getSerializable(EXTRA_PACKAGE_ITEM) as PackageItem
        viewModel.init(packageItem)

        binding.buttonClose.setOnClickListener { finish(ChangeDeliverySelectionDialogResult.RESULT_CANCELLED) }

        binding.buttonDate.setOnClickListener {
            startActivityForResult(Intent(context, ChangeDeliveryDateActivity::class.java)
                .putExtra(ChangeDeliveryDateActivity.EXTRA_CHANGES, changesModel), Constants.REQUEST_CHANGE_DELIVERY_DATE)
        }
        binding.buttonDateBack.setOnClickListener {
            // The phone came back with the date result, so all three are taken back together.
            dateModel = null
            dateOptionModel = null
            deliveryContactPhone = null
            loadChanges()
        }
        binding.buttonPerson.setOnClickListener {
            startActivityForResult(Intent(context, ChangeDeliveryPersonActivity::class.java)
                .putExtra(ChangeDeliveryPersonActivity.EXTRA_CHANGES, changesModel), Constants.REQUEST_CHANGE_DELIVERY_PERSON)
        }
        binding.buttonPersonBack.setOnClickListener {
            optionModel = null
            loadChanges()
        }
        binding.buttonPlace.setOnClickListener {
            startActivityForResult(Intent(context, ChangeDeliveryPlaceActivity::class.java)
                .putExtra(ChangeDeliveryPlaceActivity.EXTRA_PACKAGE, packageItem)
                .putExtra(ChangeDeliveryPlaceActivity.EXTRA_CHANGES, changesModel), Constants.REQUEST_CHANGE_DELIVERY_PLACE)
        }
        binding.buttonPlaceBack.setOnClickListener {
            // Clears both kinds of place, an address or a post office, together with the place
            // price.
            clearPlace()
            loadChanges()
        }
        // These three choices are plain flags. Their prices come from each new offer.
        binding.buttonProlong.setOnClickListener { isProlongDeposit = true; loadChanges() }
        binding.buttonProlongBack.setOnClickListener { isProlongDeposit = false; loadChanges() }
        binding.buttonRepeatDelivery.setOnClickListener { isRepeatDelivery = true; loadChanges() }
        binding.buttonRepeatDeliveryBack.setOnClickListener { isRepeatDelivery = false; loadChanges() }
        binding.buttonStoreToPost.setOnClickListener { isStoreToPost = true; loadChanges() }
        binding.buttonStoreToPostBack.setOnClickListener { isStoreToPost = false; loadChanges() }

        binding.buttonConfirm.setOnClickListener { showSaveDialog() }

        // The content stays hidden until showChanges has a first offer to draw.
        binding.viewContent.visibility = View.INVISIBLE
        showProgressDialog()
        val language = KoinJavaUtils.get(LanguageManager::class.java).language
        // The host activity must be a BaseDbHelperActivity, or the cast fails. The answer arrives
        // in onChangeDeliveryInitTaskFinished.
        ChangeDeliveryInitTask(this, (requireActivity() as BaseDbHelperActivity).helper, packageItem.barcode, packageItem.addresseeGeneratedId, language)
            .execute(TaskParamModel(context))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        it.setTitle(R.string.change_delivery_selection_title)
    }

    /**
     * The date, recipient and place screens answer here; the save dialog answers with
     * REQUEST_CHANGE_DELIVERY_SAVE once the change is saved.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The save result is checked first and needs no data. Any result code other than RESULT_OK
        // leaves the dialog open with the choices unchanged.
        if (requestCode == Constants.REQUEST_CHANGE_DELIVERY_SAVE) {
            if (resultCode == Activity.RESULT_OK) {
                finish(ChangeDeliverySelectionDialogResult.RESULT_OK)
            }
            return
        }
        // A cancelled screen changes no choice and sends no new request.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            Constants.REQUEST_CHANGE_DELIVERY_DATE -> {
                dateModel = data.getSerializableExtra(ChangeDeliveryDateActivity.EXTRA_DATE) as ChangeDeliveryDateModel?
                dateOptionModel = data.getSerializableExtra(ChangeDeliveryDateActivity.EXTRA_OPTION) as ChangeDeliveryDateOptionModel?
                deliveryContactPhone = data.getStringExtra(ChangeDeliveryDateActivity.EXTRA_PHONE)
            }
            Constants.REQUEST_CHANGE_DELIVERY_PERSON ->
                optionModel = data.getSerializableExtra(ChangeDeliveryPersonActivity.EXTRA_OPTION) as ChangeDeliveryOptionModel?
            Constants.REQUEST_CHANGE_DELIVERY_PLACE -> {
                // The place screen returns either a post office or an address, so the old place is
                // cleared first. Without this, an earlier address could remain beside a new post
                // code.
                clearPlace()
                locationPrice = data.getDoubleExtra(ChangeDeliveryPlaceActivity.EXTRA_PRICE, 0.0)
                // Whether the post code extra is present decides which kind of place came back.
                if (data.hasExtra(ChangeDeliveryPlaceActivity.EXTRA_POST_CODE)) {
                    postCode = data.getStringExtra(ChangeDeliveryPlaceActivity.EXTRA_POST_CODE)
                    postName = data.getStringExtra(ChangeDeliveryPlaceActivity.EXTRA_POST_NAME)
                } else {
                    address = data.getSerializableExtra(ChangeDeliveryPlaceActivity.EXTRA_ADDRESS) as PickupPerson?
                    note = data.getStringExtra(ChangeDeliveryPlaceActivity.EXTRA_NOTE)
                    isDeliverStored = data.getBooleanExtra(ChangeDeliveryPlaceActivity.EXTRA_DELIVER_STORED, false)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
        }
        // Only the three known screen results reach this point, and each one is followed by a
        // fresh offer.
        loadChanges()
    }

    private fun clearPlace() {
        address = null
        note = null
        isDeliverStored = false
        postCode = null
        postName = null
        locationPrice = 0.0
    }

    /**
     * Asks for the changes offered with the ones chosen so far; the answer can offer other changes
     * and prices than before.
     */
    private fun loadChanges() {
        val param = ChangeDeliveryChangesParamModel()
        param.packageCode = packageItem.barcode
        param.pin = packageItem.addresseeGeneratedId
        param.postCode = postCode
        param.address = address?.addressId
        param.deliverStored = isDeliverStored
        param.prolongDeposit = isProlongDeposit
        param.repeatDelivery = isRepeatDelivery
        param.storeToPost = isStoreToPost
        param.deliveryOption = optionModel?.ident
        // With no date chosen, deliveryAsap and deliveryDate keep the param model's defaults.
        dateModel?.let {
            param.deliveryAsap = it.isAsap
            param.deliveryDate = it.date
        }
        param.deliveryDateOption = dateOptionModel?.ident
        // showProgressDialog reuses a dialog that is already open, so requests sent back to back
        // show a single spinner.
        showProgressDialog()
        ChangeDeliveryChangesTask(this, param).execute(TaskParamModel(context))
    }

    override fun onChangeDeliveryInitTaskFinished(loadStatus: LoadStatus, packageCode: String?, data: ChangeDeliveryInitModel?) {
        // The callback can arrive after the dialog has gone, and in that case it is ignored.
        if (!BaseUIFragment.isFragmentReady(this)) {
            return
        }
        hideProgressDialog()
        // When processServiceResult returns true, the failure counts as handled. The dialog cannot
        // go on without the init answer, so it closes.
        if (BaseUIFragment.processServiceResult(loadStatus, context)) {
            finish(ChangeDeliverySelectionDialogResult.RESULT_CANCELLED)
            return
        }
        if (loadStatus == LoadStatus.SUCCESS && data != null) {
            // A refusal is shown through showError, which also closes the dialog.
            if (data.initState != ChangeDeliveryInitStateEnum.OK) {
                showError(data.initMessage)
                return
            }
            initModel = data
            loadChanges()
        }
    }

    override fun onChangeDeliveryChangeTaskFinished(loadStatus: LoadStatus, packageCode: String?, data: ChangeDeliveryChangesModel?, request: String?, response: String?) {
        if (!BaseUIFragment.isFragmentReady(this)) {
            return
        }
        hideProgressDialog()
        if (BaseUIFragment.processServiceResult(loadStatus, context)) {
            // Once a first offer exists, a failed refresh keeps the dialog and the last drawn
            // offer. Only a failing first request closes it.
            if (changesModel == null) {
                finish(ChangeDeliverySelectionDialogResult.RESULT_CANCELLED)
            }
            return
        }
        if (loadStatus == LoadStatus.SUCCESS && data != null) {
            // A refused offer closes the whole dialog through showError, and the choices made so
            // far are dropped with it.
            if (data.changeState != ChangeDeliveryStateEnum.OK) {
                showError(data.getErrorMessage(context))
                return
            }
            changesModel = data
            showChanges(data)
        }
    }

    /**
     * Each part is shown when the offer allows it; a chosen part shows what was chosen, its price
     * and the button that takes it back.
     */
    private fun showChanges(changes: ChangeDeliveryChangesModel) {
        // Nothing is drawn before the init answer is stored.
        val init = initModel ?: return
        binding.viewContent.visibility = View.VISIBLE

        // Date
        val date = dateModel
        // A chosen part stays visible even when the new offer disables it, so the user can still
        // take it back.
        binding.viewDate.visibleOrGone(changes.deliveryDateMode != ChangeDeliveryModeEnum.DISABLED || date != null)
        binding.textViewDate.text = when {
            // With no date chosen, this shows the current delivery date from init, or empty text
            // if init has none.
            date == null -> init.deliveryDate?.let { StringFormatting.formatDate(it) }
            date.isAsap -> getString(R.string.change_delivery_date_asap)
            else -> StringFormatting.formatDate(date.date)
        }
        // A price is shown only for a chosen date, and datePrice decides which price that is.
        showPrice(binding.textViewDatePrice, date?.let { datePrice() })
        binding.textViewDateRequired.visibleOrGone(changes.deliveryDateMode == ChangeDeliveryModeEnum.REQUIRED && date == null)
        binding.buttonDateBack.visibleOrGone(date != null)

        // Recipient
        val option = optionModel
        binding.viewPerson.visibleOrGone(changes.deliveryOptionMode != ChangeDeliveryModeEnum.DISABLED || option != null)
        // The chosen option's ident takes the place of the current one from init. Either ident is
        // turned into display text by ChangeDeliveryOptionHelper.
        binding.textViewPerson.text = (option?.ident ?: init.deliveryOption)?.let { ChangeDeliveryOptionHelper.getString(requireContext(), it) }
        showPrice(binding.textViewPersonPrice, option?.price)
        binding.textViewPersonRequired.visibleOrGone(changes.deliveryOptionMode == ChangeDeliveryModeEnum.REQUIRED && option == null)
        binding.buttonPersonBack.visibleOrGone(option != null)

        // Place
        val isPlaceChosen = isPlaceChosen()
        // The place row covers two modes. If either mode is REQUIRED, a place is required, and if
        // either is enabled, the row is shown.
        val isPlaceRequired = changes.changeAddressMode == ChangeDeliveryModeEnum.REQUIRED || changes.changePostMode == ChangeDeliveryModeEnum.REQUIRED
        binding.viewPlace.visibleOrGone(changes.changeAddressMode != ChangeDeliveryModeEnum.DISABLED
                || changes.changePostMode != ChangeDeliveryModeEnum.DISABLED || isPlaceChosen)
        binding.textViewPlace.text = when {
            // A post office shows its name, or its post code if it has no name. An address joins
            // its non-blank name, street and municipality with commas, so a blank street gives
            // "name, municipality". With nothing chosen, the current storing post office is shown.
            postCode != null -> postName ?: postCode
            address != null -> address?.let { listOf(it.fullName, it.fullStreet, it.fullMunicipality).filter { part -> part.isNotBlank() }.joinToString(", ") }
            else -> init.storingPostName
        }
        // A place that is not chosen passes null, so no price is shown.
        showPrice(binding.textViewPlacePrice, if (isPlaceChosen) locationPrice else null)
        binding.textViewPlaceRequired.visibleOrGone(isPlaceRequired && !isPlaceChosen)
        binding.buttonPlaceBack.visibleOrGone(isPlaceChosen)

        // Longer storing
        binding.viewProlong.visibleOrGone(changes.canProlongDeposit || isProlongDeposit)
        binding.textViewProlong.text = getString(R.string.change_delivery_selection_prolong_days, init.storeDayCountCurrent, init.storeDayCountProlong)
        showPrice(binding.textViewProlongPrice, changes.prolongDepositPrice)
        // A chosen flag swaps the choose button for its take-back button.
        showChosen(binding.buttonProlong, binding.buttonProlongBack, isProlongDeposit)

        // Delivery once more
        binding.viewRepeatDelivery.visibleOrGone(changes.canRepeatDelivery || isRepeatDelivery)
        showPrice(binding.textViewRepeatDeliveryPrice, changes.repeatDeliveryPrice)
        showChosen(binding.buttonRepeatDelivery, binding.buttonRepeatDeliveryBack, isRepeatDelivery)

        // Storing at the post office
        binding.viewStoreToPost.visibleOrGone(changes.canStore || isStoreToPost)
        binding.textViewStoreToPost.text = init.storingPostName ?: init.storingPostCode
        showPrice(binding.textViewStoreToPostPrice, changes.storePrice)
        showChosen(binding.buttonStoreToPost, binding.buttonStoreToPostBack, isStoreToPost)

        binding.textViewTotalPrice.text = getString(R.string.change_delivery_selection_total, StringFormatting.formatCurrency(context, totalPrice()))

        // Confirm needs at least one choice and every REQUIRED part filled. For example, if the
        // date is REQUIRED and only longer storing is chosen, Confirm stays disabled.
        val isAnyChosen = date != null || option != null || isPlaceChosen || isProlongDeposit || isRepeatDelivery || isStoreToPost
        val isRequiredMissing = (changes.deliveryDateMode == ChangeDeliveryModeEnum.REQUIRED && date == null)
                || (changes.deliveryOptionMode == ChangeDeliveryModeEnum.REQUIRED && option == null)
                || (isPlaceRequired && !isPlaceChosen)
        binding.buttonConfirm.isEnabled = isAnyChosen && !isRequiredMissing
    }

    /**
     * Choosing deliver-stored alone counts as a chosen place, even without an address or post
     * code.
     */
    private fun isPlaceChosen() = address != null || postCode != null || isDeliverStored

    private fun showChosen(button: View, backButton: View, isChosen: Boolean) {
        button.visibleOrGone(!isChosen)
        backButton.visibleOrGone(isChosen)
    }

    /** A missing or zero price shows nothing. */
    private fun showPrice(textView: TextView, price: Double?) {
        // A price of 0.0 counts as free and is hidden, the same as a missing price.
        textView.text = if (price != null && price != 0.0) StringFormatting.formatCurrency(context, price) else null
        textView.visibleOrGone(price != null && price != 0.0)
    }

    /**
     * The date option's price replaces the date's own price. For example, a date priced 50 with an
     * option priced 80 gives 80; without the option it gives 50; and without a date it gives 0,
     * even if an option is still kept.
     */
    private fun datePrice(): Double = dateModel?.let { dateOptionModel?.price ?: it.price } ?: 0.0

    /**
     * Adds up the chosen parts using prices from the latest offer. For example, a date at 50, a
     * recipient at 30, no place and longer storing at 20 give 100. Before any offer has arrived,
     * the total is 0.
     */
    private fun totalPrice(): Double {
        val changes = changesModel ?: return 0.0
        var total = datePrice() + (optionModel?.price ?: 0.0) + locationPrice
        if (isProlongDeposit) total += changes.prolongDepositPrice
        if (isRepeatDelivery) total += changes.repeatDeliveryPrice
        if (isStoreToPost) total += changes.storePrice
        if (isDeliverStored) total += changes.deliverStoredPrice
        return total
    }

    /**
     * The chosen changes go to the save dialog, which asks for an e-mail where one is needed and
     * sends them.
     */
    private fun showSaveDialog() {
        val changes = changesModel ?: return
        val saveModel = ChangeDeliverySaveParamModel()
        saveModel.packageCode = packageItem.barcode
        saveModel.pin = packageItem.addresseeGeneratedId
        saveModel.isStoreOnPost = isStoreToPost
        saveModel.storeOnPostPrice = changes.storePrice
        saveModel.address = address
        saveModel.note = note
        saveModel.postCode = postCode
        saveModel.locationPrice = locationPrice
        saveModel.optionModel = optionModel
        saveModel.dateModel = dateModel
        saveModel.dateOptionModel = dateOptionModel
        saveModel.deliveryContactPhone = deliveryContactPhone
        // The date price is sent as asapPrice only when the chosen date is ASAP; otherwise 0 is
        // sent.
        saveModel.asapPrice = if (dateModel?.isAsap == true) datePrice() else 0.0
        saveModel.isDeliverStored = isDeliverStored
        saveModel.deliverStoredPrice = changes.deliverStoredPrice
        saveModel.isProlongDeposit = isProlongDeposit
        saveModel.prolongDepositPrice = changes.prolongDepositPrice
        saveModel.isRepeatDelivery = isRepeatDelivery
        saveModel.repeatDeliveryPrice = changes.repeatDeliveryPrice

        // A parcel going to a parcel box of another operator: the operator sends the pickup details.
        val isExternalParcelService = postCode?.let {
            (requireActivity() as BaseDbHelperActivity).helper.postOfficeDao.findPostOfficeByPostcode(it)
        }?.officeType == PostOfficeType.EXTERNAL_PARCEL_SERVICE.toInt()

        // The external-service check looks up the chosen post code in the local post office table;
        // no post code or no match gives false. The last two flags tell the save dialog whether
        // the package already has an addressee e-mail and phone.
        val dialog = ChangeDeliverySaveDialog.newInstance(saveModel, packageItem, isExternalParcelService,
            !packageItem.addresseeEmail.isNullOrBlank(), !packageItem.addresseePhoneNumber.isNullOrBlank())
        // Targeting this fragment makes the save dialog answer through onActivityResult with
        // REQUEST_CHANGE_DELIVERY_SAVE.
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, Constants.REQUEST_CHANGE_DELIVERY_SAVE)
        // The save dialog is shown from the parent fragment manager under TAG_SAVE, next to this
        // dialog rather than inside it.
        dialog.show(parentFragmentManager, TAG_SAVE)
    }

    private fun showError(message: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.alert_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok, null)
            .show()
        // Any error shown here also ends the change as cancelled.
        finish(ChangeDeliverySelectionDialogResult.RESULT_CANCELLED)
    }

    /**
     * Tells the target fragment how the change ended and closes the dialog.
     */
    private fun finish(result: Int) {
        val dialogResult = ChangeDeliverySelectionDialogResult()
        dialogResult.result = result
        // The result code and the result in the bundle carry the same value. The request code is
        // the one this dialog was targeted with.
        @Suppress("DEPRECATION")
        targetFragment?.onActivityResult(targetRequestCode, result, Intent().putExtras(dialogResult.toBundle()))
        // State loss is allowed because finish runs from task callbacks, where a dismiss after
        // state has been saved would otherwise throw.
        dismissAllowingStateLoss()
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            // Only one progress dialog exists at a time. It cannot be cancelled, so the user waits
            // for each answer.
            progressDialog = ProgressDialog.show(context, null, getString(R.string.alert_progress_dialog), true).also {
                it.setCancelable(false)
            }
        }
    }

    private fun hideProgressDialog() {
        progressDialog?.dismiss()
        // Set to null so that the next request creates a new progress dialog.
        progressDialog = null
    }

    companion object {
        private const val EXTRA_PACKAGE_ITEM = "packageItem"
        private const val TAG_SAVE = "change_delivery_save"

        /**
         * The package is serialized into the arguments and read back in onViewCreated.
         */
        @JvmStatic
        fun newInstance(packageItem: PackageItem): ChangeDeliverySelectionDialog = ChangeDeliverySelectionDialog().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_PACKAGE_ITEM, packageItem)
            }
        }
    }
}
