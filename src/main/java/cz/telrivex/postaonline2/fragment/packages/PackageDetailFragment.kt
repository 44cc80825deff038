/*
 * Shows one package from a PackageItem that arrives through setBundle. setBundle only keeps the
 * bundle until the views exist; setBundleInternal then reads the package and calls showPackage,
 * which fills every section and feeds the data-bound view model. Actions run as AsyncTask jobs
 * with this fragment as delegate: refresh starts PackageListReloadTaskV2 against the server, its
 * callback starts PackageDetailDbTask, and that callback writes the fresh package back into the
 * bundle, the activity's fragment queue and the screen. The menu, rename, unlock, archive and
 * delete actions follow the same pattern of task and callback, and each callback checks
 * isFragmentReady first. A local broadcast receiver, registered only from onResume to onPause,
 * reloads the package when a list update names its barcode.
 */
package cz.telrivex.postaonline2.fragment.packages

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.activity.PackageEvaluationActivity
import cz.telrivex.postaonline2.activity.PackageQrCodeActivity
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity
import cz.telrivex.postaonline2.adapter.PackageTransferAdapter
import cz.telrivex.postaonline2.database.tasks.PackageArchiveDbTask
import cz.telrivex.postaonline2.database.tasks.PackageDeleteDbTask
import cz.telrivex.postaonline2.database.tasks.PackageDetailDbTask
import cz.telrivex.postaonline2.database.tasks.PackageRenameDbTask
import cz.telrivex.postaonline2.database.tasks.PackageUnlockDbTask
import cz.telrivex.postaonline2.databinding.FragmentPackageDetailBinding
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.dialog.ChangeDeliverySelectionDialog
import cz.telrivex.postaonline2.dialog.ChangeDeliverySelectionDialogResult
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder
import cz.telrivex.postaonline2.dialog.PackageDetailMenuDialog
import cz.telrivex.postaonline2.dialog.PackageRenameDialog
import cz.telrivex.postaonline2.dialog.UnlockSenderDialog
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesDetailFragment
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesHelpInfoFragment
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.infrastructure.PackageStateHelper
import cz.telrivex.postaonline2.locale.LanguageManager
import cz.telrivex.postaonline2.model.PackageCustomsFee
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PackageSmall
import cz.telrivex.postaonline2.utils.StringFormatting
import cz.telrivex.postaonline2.utils.canBeHandled
import cz.telrivex.postaonline2.utils.formatCzechCurrencyValue
import cz.telrivex.postaonline2.utils.isDeviceTablet
import cz.telrivex.postaonline2.utils.navigateToWebCompleteParcel
import cz.telrivex.postaonline2.utils.tryDialPhoneNumber
import cz.telrivex.postaonline2.utils.visibleOrGone
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.task.PackageNotificationTask
import cz.telrivex.postaonline2.webservice.taskV2.PackageListReloadTaskV2
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Date

/**
 * Detail of one tracked package, the PackageItem under "Package" in the bundle: its way in four
 * stages (submitted, in transit, in delivery or stored, delivered), the sender, addressee and post
 * offices, the parcel's data and customs, and the package menu (barcode, rename, unlock, transfer,
 * notifications, evaluation, archive, delete). A tablet opens the pane with no package first.
 */
class PackageDetailFragment : BaseDetailFragment(),
    PackageDetailMenuDialog.MenuItemClickListener,
    PackageRenameDialog.ResultListener,
    UnlockSenderDialog.ResultListener,
    PackageListReloadTaskV2.ResultDelegate,
    PackageDetailDbTask.ResultDelegate,
    PackageRenameDbTask.ResultDelegate,
    PackageUnlockDbTask.ResultDelegate,
    PackageArchiveDbTask.ResultDelegate,
    PackageDeleteDbTask.ResultDelegate,
    PackageNotificationTask.ResultDelegate {

    /**
     * Set in onCreateView and cleared in onDestroyView; helpers return early while it is null.
     */
    private var binding: FragmentPackageDetailBinding? = null
    /**
     * The layout binds to this view model; showPackage pushes the package and the derived ZKV
     * values into it.
     */
    private val model: PackageDetailFragmentViewModel by viewModel()

    private var mMainPageActivity: MainPageActivity? = null
    /**
     * The package shown now. null means the empty pane, and every action returns early while it is
     * null.
     */
    private var mPackage: PackageItem? = null
    /**
     * A new adapter is created each time the package is shown.
     */
    private var mStatesAdapter: PackageTransferAdapter? = null

    /** The toolbar's own title views on phones, where the layout has no header. */
    private var mToolbarTitle: TextView? = null
    private var mToolbarSubtitle: TextView? = null
    /**
     * Kept only so it can be released with the view.
     */
    private var mToolbarView: View? = null

    /**
     * Non-null while a reload runs; refresh returns early while it is set, so only one reload runs
     * at a time.
     */
    private var mReloadTask: PackageListReloadTaskV2? = null

    init {
        mAnalyticsName = TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPackageDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout reads the view model directly, with this view's lifecycle as owner of the
        // bound LiveData.
        binding.viewModel = model
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One-shot actions emitted by the view model are turned into navigation here.
        model.action.observe(viewLifecycleOwner) { action ->
            when (action) {
                is PackageDetailFragmentAction.NavigateToPackageQrCodeActivity -> navigateToQrCode()
                is PackageDetailFragmentAction.ProcessZkvMessageClick -> switchTo(BaseBottomBarActivity.FRAGMENT_SETTINGS_ZKV, null, BaseBottomBarActivity.QUEUE_ACTION_ADD)
                is PackageDetailFragmentAction.ShowPaymentInformation -> showPaymentInformation()
                // The null case keeps the when exhaustive for a nullable value and does nothing.
                null -> {}
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null activity gives null, but an activity of another type throws ClassCastException.
        mMainPageActivity = activity as MainPageActivity?
        val binding = binding ?: return

        if (!mIsTablet) {
            // Only phones build the toolbar view; on tablets the title and buttons are part of the
            // layout and are reached through headerView.
            prepareToolbar()
        }

        binding.recyclerViewStates.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off, so the states list scrolls with the surrounding content instead
        // of on its own.
        binding.recyclerViewStates.isNestedScrollingEnabled = false

        prepareButtons(binding)
        // Runs last, so the toolbar views and buttons exist before the package is shown in them.
        setBundleInternal()
    }

    /**
     * Phones show the package's name and number in the shared toolbar, with back, refresh and the
     * menu.
     */
    private fun prepareToolbar() {
        mToolbar.navigationIcon = null
        mActionBar.setDisplayUseLogoEnabled(false)
        mActionBar.setDisplayShowCustomEnabled(true)
        // The fragment root is passed only for layout params and the view is not attached, so it
        // can become the action bar's custom view.
        val toolbarView = requireActivity().layoutInflater.inflate(R.layout.custom_view_toolbar_package_info, view as ViewGroup?, false)
        toolbarView.findViewById<View>(R.id.button_back)?.setOnClickListener { mMainPageActivity?.switchBack() }
        toolbarView.findViewById<View>(R.id.button_refresh)?.setOnClickListener { refresh() }
        toolbarView.findViewById<View>(R.id.button_menu)?.setOnClickListener { showMenu() }
        mToolbarTitle = toolbarView.findViewById(R.id.text_view_title)
        mToolbarSubtitle = toolbarView.findViewById(R.id.text_view_subtitle)
        mToolbarView = toolbarView
        mActionBar.setCustomView(toolbarView, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun prepareButtons(binding: FragmentPackageDetailBinding) {
        // On phones these lookups find nothing and the calls are skipped; prepareToolbar wired the
        // toolbar's buttons instead.
        headerView<View>(R.id.button_refresh)?.setOnClickListener { refresh() }
        headerView<View>(R.id.button_menu)?.setOnClickListener { showMenu() }

        // Each button opens or closes its own stage block and updates that block's label and
        // arrow.
        binding.buttonShowStage1.setOnClickListener { toggleStage(binding.viewExpandableStage1, binding.buttonShowStage1Text, binding.buttonShowStage1Image) }
        binding.buttonShowStage2.setOnClickListener { toggleStage(binding.viewExpandableStage2, binding.buttonShowStage2Text, binding.buttonShowStage2Image) }
        binding.buttonShowStage3.setOnClickListener { toggleStage(binding.viewExpandableStage3, binding.buttonShowStage3Text, binding.buttonShowStage3Image) }

        // The transfer screen gets the same PackageItem under the same Package key.
        binding.buttonTransfer.setOnClickListener { packageBundle()?.let { switchTo(BaseBottomBarActivity.FRAGMENT_PACKAGE_TRANSFER, it, BaseBottomBarActivity.QUEUE_ACTION_ADD) } }
        binding.buttonUnlockSender.setOnClickListener { showUnlockDialog() }
        binding.buttonUnlockAddressee.setOnClickListener { showUnlockDialog() }

        // The post office detail opens only when the package has that office's code.
        binding.buttonPostingPostDetail.setOnClickListener { mPackage?.submitPostCode?.let { openPostOffice(it) } }
        binding.buttonPostingPostCall.setOnClickListener { requireContext().tryDialPhoneNumber(mPackage?.submitPostPhone) }
        binding.buttonStoringPostDetail.setOnClickListener { mPackage?.storingPostCode?.let { openPostOffice(it) } }
        binding.buttonStoringPostCall.setOnClickListener { requireContext().tryDialPhoneNumber(mPackage?.storingPostPhone) }
        binding.buttonCallPostman.setOnClickListener { requireContext().tryDialPhoneNumber(mPackage?.phoneNumber) }

        binding.buttonCustomHelpInfo.setOnClickListener {
            val packageItem = mPackage ?: return@setOnClickListener
            val bundle = Bundle()
            // The barcode is the payment reference that the customs help screen shows.
            bundle.putString(CustomsFeesHelpInfoFragment.KEY_PAYMENT_REFERENCE, packageItem.barcode)
            bundle.putString(CustomsFeesHelpInfoFragment.KEY_FORM_LINK, packageItem.customsFormLink)
            switchTo(BaseBottomBarActivity.FRAGMENT_CUSTOMS_FEES_HELP_INFO, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD)
        }
        binding.layoutPackageInfo.buttonCustomsDetail.setOnClickListener { showCustomsFees() }
        // Both customs buttons do the same thing, and showPackageInfo shows or hides them
        // together.
        binding.layoutPackageInfo.buttonFakeCustomsDetail.setOnClickListener { showCustomsFees() }

        // A parcel whose delivery can be changed is read again first; the change starts once it is read.
        binding.buttonPackageAction.setOnClickListener {
            // zdo = true makes the read-back callback open the delivery change dialog; in every
            // other case the button opens the evaluation.
            if (mPackage?.isCanChangeDelivery == true) refresh(zdo = true) else navigateToEvaluation()
        }
    }

    //region Bundle and showing

    override fun setBundle(bundle: Bundle?) {
        // The base class keeps the bundle as mBundle, which setBundleInternal reads.
        super.setBundle(bundle)
        // Before the views exist the bundle is only kept; onActivityCreated shows it.
        if (isFragmentUIActive && binding != null) {
            // Once the views exist, a new bundle is shown at once, for example when a tablet puts
            // another package into the detail pane.
            setBundleInternal()
        }
    }

    private fun setBundleInternal() {
        val bundle = mBundle
        // A missing bundle or package leaves mPackage null, and showPackage then shows the empty
        // pane.
        mPackage = bundle?.getSerializable(EXTRA_PACKAGE) as PackageItem?
        showPackage()
        // A delivered package's header asks for the evaluation straight away; it opens once.
        if (mPackage != null && bundle?.getBoolean(EXTRA_EVALUATION, false) == true) {
            // The flag is removed from the kept bundle, so a later setBundleInternal, such as the
            // one after a refresh, does not open the evaluation again.
            bundle.remove(EXTRA_EVALUATION)
            // Posted, so the navigation runs after the current lifecycle call has finished instead
            // of inside it.
            view?.post { navigateToEvaluation() }
        }
    }

    private fun packageBundle(): Bundle? {
        val packageItem = mPackage ?: return null
        val bundle = Bundle()
        bundle.putSerializable(EXTRA_PACKAGE, packageItem)
        return bundle
    }

    private fun showPackage() {
        val binding = binding ?: return
        val packageItem = mPackage

        // The empty pane and the content depend on packageItem in opposite ways; the empty pane's
        // progress bar and last-update text are always hidden here.
        binding.viewEmpty.visibleOrGone(packageItem == null)
        binding.progressBarEmpty.visibility = View.GONE
        binding.textViewLastUpdateEmpty.visibility = View.GONE
        binding.scrollviewContent.visibleOrGone(packageItem != null)
        binding.bottomLine.visibleOrGone(packageItem != null)
        binding.panelPackageInfo.visibleOrGone(packageItem != null)
        // Menu and refresh in the tablet header act on a package, so they disappear along with it.
        headerView<View>(R.id.button_menu)?.visibleOrGone(packageItem != null)
        headerView<View>(R.id.button_refresh)?.visibleOrGone(packageItem != null)

        if (packageItem == null) {
            binding.textViewEmpty.setText(R.string.package_detail_empty)
            setTitle(null, null)
            return
        }

        // A package without its own name shows the barcode as title; a named package shows the
        // name, with the barcode as subtitle.
        if (packageItem.name.isNullOrBlank()) {
            setTitle(packageItem.barcode, null)
        } else {
            setTitle(packageItem.name, packageItem.barcode)
        }

        // The view model receives the package before the sections are filled.
        model.setPackage(packageItem)
        showZkv(packageItem)
        showStages(binding, packageItem)
        showPeople(binding, packageItem)
        showPackageInfo(binding, packageItem)

        // A package not loaded yet has no states.
        binding.textViewCurrentState.text = packageItem.stateList?.let { packageItem.getCurrentStateTextOrZdo(requireContext()) }
        // The change of delivery is offered while the server allows it, the evaluation for a
        // delivered package not evaluated yet.
        binding.buttonPackageAction.visibleOrGone(packageItem.isCanChangeDelivery || (isDelivered(packageItem.currentState) && !packageItem.isEvaluated))
        // The label follows the same priority as the click handler: when both apply, the change of
        // delivery wins over the evaluation.
        binding.buttonPackageAction.setText(if (packageItem.isCanChangeDelivery) R.string.package_detail_change_delivery else R.string.action_package_evaluation_title)
        // A package with no lastUpdate leaves this text empty.
        binding.textViewLastUpdate.text = packageItem.lastUpdate?.let {
            getString(R.string.package_detail_last_update_format, StringFormatting.formatDateTime(it))
        }
    }

    /**
     * The tablet layout's own header views (title, refresh, menu); phones have them in the toolbar
     * instead, so here they are null.
     */
    private fun <T : View> headerView(id: Int): T? = binding?.root?.findViewById(id)

    private fun setTitle(title: String?, subtitle: String?) {
        // Header views exist only on tablets and toolbar views only on phones, so each pair of
        // lines updates at most one place.
        headerView<TextView>(R.id.text_view_title)?.text = title
        headerView<TextView>(R.id.text_view_subtitle)?.let {
            it.text = subtitle
            it.visibleOrGone(subtitle != null)
        }
        mToolbarTitle?.text = title
        mToolbarSubtitle?.text = subtitle
        // The subtitle is hidden while it is null, so a single-line title takes its place.
        mToolbarSubtitle?.visibleOrGone(subtitle != null)
    }

    /**
     * The code for the parcel locker, or the reason why there is none.
     */
    private fun showZkv(packageItem: PackageItem) {
        // Both values stay null unless isStored holds, so no ZKV text appears for any other state.
        val stored = isStored(packageItem.currentState)
        // The code appears only for the ZKV_CODE status; every other status leaves it null.
        model.zkvCode.value = if (stored && packageItem.zkvStatus == PackageItem.ZKV_CODE) packageItem.zkvCode else null
        // For a stored package, the status picks the message; an unknown status gives no message.
        model.zkvMessage.value = if (!stored) null else when (packageItem.zkvStatus) {
            PackageItem.ZKV_NO_CODE -> getString(R.string.package_detail_zkv_no_code)
            PackageItem.ZKV_CONTACT_EXPIRED -> getString(R.string.package_detail_zkv_contact_expired)
            PackageItem.ZKV_WRONG_IID -> getString(R.string.package_detail_zkv_wrong_iid)
            else -> null
        }
    }

    private fun showStages(binding: FragmentPackageDetailBinding, packageItem: PackageItem) {
        val state = packageItem.currentState
        // For example, a state starting with 4 gives stage 4 and fills all four circles.
        val stage = stageOf(state)
        // failed turns the third circle red instead of orange and shows the failure block.
        val failed = state == PackageStateHelper.PACKAGE_STATE_FA_FAILED || state == PackageStateHelper.PACKAGE_STATE_FB_FAILED_FULL

        binding.textViewSubmitDate.text = packageItem.submitDate?.let { StringFormatting.formatDate(it) }
        binding.textViewTransferDate.text = packageItem.transferDate?.let { StringFormatting.formatDate(it) }
        binding.textViewDeliveryStartDate.text = packageItem.deliveryStartDate?.let { StringFormatting.formatDate(it) }
        binding.textViewDeliveredDate.text = packageItem.deliveredDate?.let { StringFormatting.formatDate(it) }
        binding.textViewDeliveryHours.text = packageItem.getDeliveryHoursString(requireContext())
        // Delivery hours appear only in the third stage, and only when the package gives a text
        // for them.
        binding.textViewDeliveryHours.visibleOrGone(stage == 3 && packageItem.getDeliveryHoursString(requireContext()) != null)

        // A circle is filled once its stage is reached; at stage 0 all four stay empty.
        setStage(binding.circleViewStage1, stage >= 1, R.color.package_state_bar_green)
        setStage(binding.circleViewStage2, stage >= 2, R.color.package_state_bar_green)
        setStage(binding.circleViewStage3, stage >= 3, if (failed) R.color.package_state_bar_red else R.color.package_state_bar_orange)
        setStage(binding.circleViewStage4, stage >= 4, R.color.package_state_bar_green)
        // A connecting line is complete once the stage after it is reached; at stage 3, for
        // example, every line up to the third circle is complete and lineViewStage3 is not.
        binding.lineViewStage1.isComplete = stage >= 2
        binding.lineViewStage2.isComplete = stage >= 3
        binding.lineViewStage21.isComplete = stage >= 2
        binding.lineViewStage22.isComplete = stage >= 3
        binding.lineViewStage23.isComplete = stage >= 3
        binding.lineViewStage3.isComplete = stage >= 4

        // The third stage shows the postman and addressee in delivery, the post office when stored.
        binding.viewInDelivery.visibleOrGone(stage == 3 && packageItem.deliveryState != PackageStateHelper.DELIVERY_STATE_STORED && !isStored(state))
        // The two conditions are exact opposites within stage 3, so exactly one of the in-delivery
        // and stored blocks shows there, and neither shows outside it.
        binding.viewStored.visibleOrGone(stage == 3 && (isStored(state) || packageItem.deliveryState == PackageStateHelper.DELIVERY_STATE_STORED))
        binding.viewFailed.visibleOrGone(failed)
        // A null state is checked as the empty string.
        binding.textViewFailed.setText(if (PackageStateHelper.isFailedStateFull(state ?: "")) R.string.package_detail_failed_full else R.string.package_detail_failed)
        // The postman block needs both a callable delivery state and a phone number.
        binding.viewPostman.visibleOrGone(PackageStateHelper.isCallable(packageItem.deliveryState) && !packageItem.phoneNumber.isNullOrBlank())
        binding.textViewPostmanLabel.text = packageItem.phoneName ?: getString(R.string.package_detail_postman)

        // getImportantStateList runs only once the state list is loaded; before that the adapter
        // gets an empty list.
        val states = packageItem.stateList?.let { packageItem.getImportantStateList(false) } ?: emptyList()
        mStatesAdapter = PackageTransferAdapter(states, stage > 2).apply { colour = R.color.package_state_bar_blue }
        binding.recyclerViewStates.adapter = mStatesAdapter
        binding.buttonTransfer.visibleOrGone(packageItem.stateList?.isNotEmpty() == true)
        binding.buttonCustomHelpInfo.visibleOrGone(packageItem.isCustomsInformation)

        // Stages not reached yet have nothing to show.
        binding.buttonShowStage1.visibleOrGone(stage >= 1)
        binding.buttonShowStage2.visibleOrGone(stage >= 2)
        binding.buttonShowStage3.visibleOrGone(stage >= 3)
        binding.buttonShowStage4.visibleOrGone(stage >= 4)
        // A package without a state list leaves the fourth stage's text empty.
        binding.buttonShowStage4Text.text = packageItem.stateList?.let { packageItem.getCurrentStateText() }
        // The current stage starts open, the others closed.
        setStageExpanded(binding.viewExpandableStage1, binding.buttonShowStage1Text, binding.buttonShowStage1Image, stage == 1)
        setStageExpanded(binding.viewExpandableStage2, binding.buttonShowStage2Text, binding.buttonShowStage2Image, stage == 2)
        setStageExpanded(binding.viewExpandableStage3, binding.buttonShowStage3Text, binding.buttonShowStage3Image, stage == 3)

        // Tells the view model whether the package is in the third stage.
        model.setThirdSectionDeliveryStatus(stage == 3)
    }

    private fun setStage(circleView: cz.telrivex.postaonline2.customview.CircleView, reached: Boolean, colorRes: Int) {
        circleView.isFilled = reached
        circleView.colorRes = if (reached) colorRes else R.color.package_state_bar_empty
    }

    private fun toggleStage(content: View, text: TextView, image: ImageView) {
        // The new state is the opposite of the block's current visibility, so the block itself is
        // the only record of whether it is open.
        setStageExpanded(content, text, image, content.visibility != View.VISIBLE)
    }

    private fun setStageExpanded(content: View, text: TextView, image: ImageView, expanded: Boolean) {
        content.visibleOrGone(expanded)
        text.setText(if (expanded) R.string.package_detail_stage_hide else R.string.package_detail_stage_show)
        image.setImageResource(if (expanded) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down)
    }

    /**
     * Sender and addressee are shown once the package is unlocked; before that a lock offers the
     * unlocking when the package allows it.
     */
    private fun showPeople(binding: FragmentPackageDetailBinding, packageItem: PackageItem) {
        // canUnlock is false for an unlocked package, so the locks and unlock buttons show only
        // while the package is still locked.
        val unlocked = packageItem.isUnlocked
        val canUnlock = !unlocked && packageItem.canBeUnlocked

        // While unlocking is possible, the sender section stays visible even with no sender data,
        // so the lock can be offered.
        binding.viewSender.visibleOrGone(!packageItem.isSenderEmpty || canUnlock)
        binding.viewSenderInfo.visibleOrGone(unlocked && !packageItem.isSenderEmpty)
        binding.viewSenderBlock.visibleOrGone(canUnlock)
        binding.buttonUnlockSender.visibleOrGone(canUnlock)
        binding.imageViewSenderLock.visibleOrGone(canUnlock)
        binding.textViewSenderLine1.text = packageItem.senderLine1
        binding.textViewSenderLine2.text = packageItem.senderLine2
        binding.textViewSenderLine3.text = packageItem.senderLine3

        // The posting office block depends only on whether its data was loaded, not on the stage.
        binding.viewPostingPost.visibleOrGone(packageItem.isSubmitPostLoaded)
        binding.textViewPostingPostLine1.text = packageItem.submitPostLine1
        binding.textViewPostingPostLine2.text = packageItem.submitPostLine2
        binding.textViewPostingPostLine3.text = packageItem.submitPostLine3
        binding.buttonPostingPostCall.visibleOrGone(!packageItem.submitPostPhone.isNullOrBlank())

        binding.viewAddressee.visibleOrGone(!packageItem.isAddresseeEmpty || canUnlock)
        binding.viewAddresseeInfo.visibleOrGone(unlocked && !packageItem.isAddresseeEmpty)
        // The addressee layout shows when either the lock or the addressee data is shown.
        binding.viewAddresseeLayout.visibleOrGone(canUnlock || (unlocked && !packageItem.isAddresseeEmpty))
        binding.buttonUnlockAddressee.visibleOrGone(canUnlock)
        binding.imageViewAddresseeLock.visibleOrGone(canUnlock)
        binding.textViewAddresseeLine1.text = packageItem.addresseeLine1
        binding.textViewAddresseeLine2.text = packageItem.addresseeLine2
        binding.textViewAddresseeLine3.text = packageItem.addresseeLine3

        // The storing office buttons depend only on having its code and phone, whatever the stage.
        binding.buttonStoringPostDetail.visibleOrGone(packageItem.storingPostCode != null)
        binding.buttonStoringPostCall.visibleOrGone(!packageItem.storingPostPhone.isNullOrBlank())
    }

    /**
     * The parcel's own data; a line without a value is left out.
     */
    private fun showPackageInfo(binding: FragmentPackageDetailBinding, packageItem: PackageItem) {
        val info = binding.layoutPackageInfo
        showInfoLine(info.textViewPackageTypeLabel, info.textViewPackageTypeValue, packageItem.packageType)
        showInfoLine(info.textViewWeightLabel, info.textViewWeightValue,
            packageItem.weight?.let { getString(R.string.package_detail_weight_format, StringFormatting.formatNumber(it)) })
        showInfoLine(info.textViewParcelCountLabel, info.textViewParcelCountValue, packageItem.packageParts?.toString())
        showInfoLine(info.textViewCollectOnDeliveryLabel, info.textViewCollectOnDeliveryValue,
            packageItem.collectOnDelivery?.let { "${StringFormatting.formatNumber(it)} ${packageItem.collectCurrency ?: ""}".trim() })
        showInfoLine(info.textViewCountryOriginLabel, info.textViewCountryOriginValue, packageItem.countryOrigin)
        showInfoLine(info.textViewCountryDestinationLabel, info.textViewCountryDestinationValue, packageItem.countryDestination)
        showInfoLine(info.textViewDeliveryTypeLabel, info.textViewDeliveryTypeValue, packageItem.deliveryType)
        showInfoLine(info.textViewDimensionTypeLabel, info.textViewDimensionTypeValue, packageItem.dimensionType)

        // The whole customs block follows the same flag as the help button in the stages.
        info.layoutCustomsFees.visibleOrGone(packageItem.isCustomsInformation)
        showInfoLine(info.textViewCustomsTotalLabel, info.textViewCustomsTotalValue,
            packageItem.customsTotal?.let { formatCzechCurrencyValue(it) })
        // The detail buttons need at least one fee line; a total alone does not show them.
        val hasFees = !packageItem.customsFees.isNullOrEmpty()
        info.buttonCustomsDetail.visibleOrGone(hasFees)
        info.buttonFakeCustomsDetail.visibleOrGone(hasFees)
    }

    private fun showInfoLine(label: TextView, value: TextView, text: String?) {
        // A blank text counts as missing, so the label and value hide together.
        label.visibleOrGone(!text.isNullOrBlank())
        value.visibleOrGone(!text.isNullOrBlank())
        value.text = text
    }

    //endregion

    //region Navigation

    private fun switchTo(fragmentId: Int, bundle: Bundle?, queueAction: Int) {
        // Without the activity, before attach or after detach, navigation is skipped.
        mMainPageActivity?.switchToFragment(fragmentId, bundle, queueAction)
    }

    private fun openPostOffice(postcode: String) {
        val bundle = Bundle()
        bundle.putString(EXTRA_POST_OFFICE, postcode)
        switchTo(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD)
    }

    private fun showCustomsFees() {
        val packageItem = mPackage ?: return
        val bundle = Bundle()
        // A missing total and missing fees are sent as 0.0 and an empty list, so the detail screen
        // always gets both keys.
        bundle.putDouble(CustomsFeesDetailFragment.KEY_TOTAL, packageItem.customsTotal ?: 0.0)
        bundle.putSerializable(CustomsFeesDetailFragment.KEY_FEES, packageItem.customsFees ?: ArrayList<PackageCustomsFee>())
        switchTo(BaseBottomBarActivity.FRAGMENT_CUSTOMS_FEES_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD)
    }

    /**
     * Tablets show the code inside the main activity, phones open a separate activity.
     */
    private fun navigateToQrCode() {
        val packageItem = mPackage ?: return
        if (requireContext().isDeviceTablet()) {
            val bundle = Bundle()
            // The package goes under "package" in lower case, a different key from EXTRA_PACKAGE.
            bundle.putSerializable("package", packageItem)
            switchTo(BaseBottomBarActivity.FRAGMENT_PACKAGE_QR_CODE, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD)
        } else {
            val intent = Intent(context, PackageQrCodeActivity::class.java)
            intent.putExtra("package", packageItem)
            startActivity(intent)
        }
    }

    /**
     * Tablets rate the delivery inside the main activity, phones open a separate activity.
     */
    private fun navigateToEvaluation() {
        // With no package there is nothing to rate, and nothing happens.
        val bundle = packageBundle() ?: return
        if (requireContext().isDeviceTablet()) {
            switchTo(BaseBottomBarActivity.FRAGMENT_PACKAGE_EVALUATION, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD)
        } else {
            startActivity(Intent(context, PackageEvaluationActivity::class.java).putExtras(bundle))
        }
    }

    private fun showPaymentInformation() {
        val packageItem = mPackage ?: return
        // The Czech link is chosen only when the app language is exactly "cs"; every other
        // language gets the other link.
        val isCs = KoinJavaUtils.get(LanguageManager::class.java).language == "cs"
        val link = packageItem.getLinkPaymentInformation(isCs) ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // When no app can open the link, nothing happens instead of startActivity throwing.
        if (intent.canBeHandled(requireContext())) {
            startActivity(intent)
        }
    }

    //endregion

    //region Menu

    private fun showMenu() {
        val packageItem = mPackage ?: return
        // The dialog is shown in the child fragment manager; the chosen items arrive in
        // onMenuItemClicked.
        PackageDetailMenuDialog.newInstance(packageItem, mIsTablet).show(childFragmentManager, "package_menu")
    }

    override fun onMenuItemClicked(itemId: Int) {
        val packageItem = mPackage ?: return
        // Most items need the database helper or navigation of the activity, so without it no item
        // does anything.
        val activity = mMainPageActivity ?: return
        when (itemId) {
            R.id.menu_item_barcode -> packageBundle()?.let { switchTo(BaseBottomBarActivity.FRAGMENT_PACKAGE_BARCODE, it, BaseBottomBarActivity.QUEUE_ACTION_ADD) }
            R.id.menu_item_copy -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("barcode", packageItem.barcode))
                Toast.makeText(context, R.string.package_detail_copied, Toast.LENGTH_SHORT).show()
            }
            R.id.menu_item_rename -> PackageRenameDialog.newInstance(packageItem.name).show(childFragmentManager, "rename")
            R.id.menu_item_unlock -> showUnlockDialog()
            R.id.menu_item_transfer -> packageBundle()?.let { switchTo(BaseBottomBarActivity.FRAGMENT_PACKAGE_TRANSFER, it, BaseBottomBarActivity.QUEUE_ACTION_ADD) }
            // One task serves both items; the boolean turns notifications on for the "on" item and
            // off for the other.
            R.id.menu_item_notification_on, R.id.menu_item_notification_off ->
                PackageNotificationTask(this, activity.helper, packageItem.barcode, itemId == R.id.menu_item_notification_on, false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
            R.id.menu_item_evaluation -> navigateToEvaluation()
            R.id.menu_item_pickup -> activity.navigateToWebCompleteParcel()
            // The boolean is true for archive and false for unarchive.
            R.id.menu_item_archive, R.id.menu_item_unarchive ->
                PackageArchiveDbTask(this, activity.helper, packageItem, itemId == R.id.menu_item_archive)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
            R.id.menu_item_delete -> showDeleteDialog()
            // Like the drawer's complaint entry, the item is consumed with no action.
            R.id.menu_item_complaint -> {}
        }
    }

    private fun showDeleteDialog() {
        val packageItem = mPackage ?: return
        CustomMaterialDialogBuilder(requireContext())
            .setCustomMessage(R.string.package_detail_delete_message)
            .setTitle(R.string.package_detail_delete_title)
            .setPositiveButton(R.string.button_yes) { _, _ ->
                val activity = mMainPageActivity ?: return@setPositiveButton
                // The delete starts only after the user confirms; the result comes back in
                // onPackageDeleteDbTaskFinished.
                PackageDeleteDbTask(this, activity.helper, packageItem)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
            }
            .setNegativeButton(R.string.button_no, null)
            .show()
    }

    override fun onPackageRenameEntered(newName: String?) {
        val packageItem = mPackage ?: return
        val activity = mMainPageActivity ?: return
        // Unlike the other tasks, this one is started without a TaskParamModel.
        PackageRenameDbTask(this, activity.helper, packageItem, newName)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onPackageRenameDbTaskFinished(loadStatus: LoadStatus, packageItem: PackageItem?, newName: String?) {
        if (!isFragmentReady || BaseUIFragment.processDbResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS && packageItem != null) {
            // The new name is set on the item the task returns, then the screen is redrawn from
            // mPackage.
            packageItem.name = newName
            showPackage()
            // The package list reloads too, if it is the fragment in the main container.
            reloadList()
        }
    }

    override fun onPackageNotificationTaskFinished(loadStatus: LoadStatus, packageBarcode: String?, isRegistered: Boolean) {
        if (!isFragmentReady || BaseUIFragment.processServiceResult(loadStatus, context)) return
        // A result for another barcode is ignored, for example when the shown package changed
        // while the task ran.
        if (loadStatus == LoadStatus.SUCCESS && mPackage?.barcode == packageBarcode) {
            mPackage?.isPushNotificationEnabled = isRegistered
        }
    }

    override fun onPackageArchiveDbTaskFinished(loadStatus: LoadStatus, packageItem: PackageItem?, isArchive: Boolean) {
        if (!isFragmentReady || BaseUIFragment.processDbResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS) {
            // isActive is the opposite of the archive flag: archiving sets it false and
            // unarchiving sets it true.
            packageItem?.isActive = !isArchive
            leaveDetail()
        }
    }

    override fun onPackageDeleteDbTaskFinished(loadStatus: LoadStatus, packageItem: PackageItem?) {
        if (!isFragmentReady || BaseUIFragment.processDbResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS && packageItem != null) {
            val activity = mMainPageActivity ?: return
            // The server stops sending notifications for the deleted package.
            PackageNotificationTask(null, activity.helper, packageItem.barcode, false, true)
                .execute(TaskParamModel(context))
            leaveDetail()
        }
    }

    /**
     * After an archive or a delete a tablet shows the refreshed list with an empty pane; a phone
     * goes back to where it came from.
     */
    private fun leaveDetail() {
        if (mIsTablet) {
            // QUEUE_ACTION_RESET replaces the queue with the list and no bundle.
            switchTo(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, null, BaseBottomBarActivity.QUEUE_ACTION_RESET)
        } else {
            mMainPageActivity?.switchBack()
        }
    }

    private fun reloadList() {
        // Reloads only when the fragment in the activity's main container is the package list;
        // otherwise nothing happens.
        val list = mMainPageActivity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
        if (list is PackageListFragment) {
            list.reloadList()
        }
    }

    //endregion

    /**
     * The update service's broadcast for this package (such as the first load of a package just
     * added) reads it again from the database.
     */
    private val mPackageUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts that arrive while no package is shown are ignored.
            val barcode = mPackage?.barcode ?: return
            val changed = intent?.getParcelableArrayListExtra<PackageSmall>(Constants.EXTRA_PACKAGE_LIST_UPDATE_PACKAGE_LIST) ?: return
            val activity = mMainPageActivity ?: return
            // Reads the package again only when its barcode is among the changed ones. The null
            // zdo and unlock flags keep the read-back from opening the delivery dialog or the
            // unlock toast.
            if (changed.any { it.barcode == barcode }) {
                PackageDetailDbTask(this@PackageDetailFragment, activity.helper, barcode, null, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Updates arrive only while the screen is resumed; changes made while it is paused are not
        // caught by this receiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mPackageUpdateReceiver, IntentFilter(Constants.BROADCAST_ACTION_PACKAGE_LIST_UPDATE))
    }

    override fun onPause() {
        super.onPause()
        // Unregistered in step with the registration in onResume, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mPackageUpdateReceiver)
    }

    //region Refresh and unlock

    /**
     * Loads the package's state from the server, then reads it back from the database.
     */
    private fun refresh(phoneOrEmail: String = "", isSave: Boolean = false, validateResultForUnlock: Boolean = false, zdo: Boolean = false) {
        val packageItem = mPackage ?: return
        val activity = mMainPageActivity ?: return
        // While a reload runs, this call does nothing, flags included.
        if (mReloadTask != null) return
        // The tablet refresh button stays disabled until the finish callback enables it again.
        headerView<View>(R.id.button_refresh)?.isEnabled = false
        // The flags go through the task and come back unchanged in the callback, which passes them
        // on to PackageDetailDbTask.
        mReloadTask = PackageListReloadTaskV2(activity.helper, this, packageItem, true, phoneOrEmail, isSave, zdo, validateResultForUnlock)
        mReloadTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
    }

    override fun onPackageListReloadTaskFinished(loadStatus: LoadStatus, zdo: Boolean, validateResultForUnlock: Boolean) {
        // Cleared first, even when the fragment is no longer ready, so a later refresh can start.
        mReloadTask = null
        if (!isFragmentReady) return
        headerView<View>(R.id.button_refresh)?.isEnabled = true
        if (BaseUIFragment.processServiceResult(loadStatus, context)) return
        val packageItem = mPackage ?: return
        val activity = mMainPageActivity ?: return
        // The package is read back by barcode, so the screen shows what the reload stored.
        PackageDetailDbTask(this, activity.helper, packageItem.barcode, zdo, validateResultForUnlock)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
    }

    override fun onPackageDetailDbTaskFinished(loadStatus: LoadStatus, packageItem: PackageItem?, zdo: Boolean?, validateResultForUnlock: Boolean?) {
        if (!isFragmentReady || BaseUIFragment.processDbResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS && packageItem != null) {
            // A server-checked unlock that did not take effect is reported here, after the reload.
            if (validateResultForUnlock == true && !packageItem.isUnlocked) {
                Toast.makeText(context, R.string.package_detail_unlock_sender_failed, Toast.LENGTH_LONG).show()
            }
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_PACKAGE, packageItem)
            // Calling super.setBundle stores the bundle without this class's override, which would
            // otherwise call setBundleInternal a second time.
            super.setBundle(bundle)
            // Going back to this screen later shows the package as read now.
            mMainPageActivity?.updateFragmentQueue(BaseBottomBarActivity.FRAGMENT_PACKAGE_DETAIL, bundle)
            // Redraws from the new bundle.
            setBundleInternal()
            reloadList()
            // Only a refresh started from the action button asks for the change, and only when the
            // freshly read package still allows it.
            if (zdo == true && packageItem.isCanChangeDelivery) {
                showChangeDelivery(packageItem)
            }
        }
    }

    /**
     * The change of delivery runs in its own dialog; a saved change reads the package again to
     * show it.
     */
    private fun showChangeDelivery(packageItem: PackageItem) {
        val dialog = ChangeDeliverySelectionDialog.newInstance(packageItem)
        // The target fragment is how the dialog's result reaches this fragment's onActivityResult
        // under REQUEST_CHANGE_DELIVERY_SELECTION.
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, Constants.REQUEST_CHANGE_DELIVERY_SELECTION)
        dialog.show(parentFragmentManager, "change_delivery_selection")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The dialog reports through this request code; every other code goes to the base class.
        if (requestCode == Constants.REQUEST_CHANGE_DELIVERY_SELECTION) {
            val result = data?.extras?.let { ChangeDeliverySelectionDialogResult.fromBundle(it) }
            // Only RESULT_OK inside the dialog's own result bundle counts; the resultCode argument
            // is not looked at.
            if (result?.result == ChangeDeliverySelectionDialogResult.RESULT_OK) {
                refresh()
            }
            return
        }
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showUnlockDialog() {
        // The 0 comes back as the extra argument of onUnlockSenderDialogEntered and is handed on
        // to PackageUnlockDbTask.
        UnlockSenderDialog.newInstance(0).show(childFragmentManager, "dialog_unlock")
    }

    /**
     * A value matching the package's own addressee data unlocks it here; an e-mail or phone is
     * checked by the server.
     */
    override fun onUnlockSenderDialogEntered(phoneOrEmail: String, isSave: Boolean, extra: Int) {
        val packageItem = mPackage ?: return
        val activity = mMainPageActivity ?: return
        // isUnlockAllowed picks the path. A failure shows a toast. A valid e-mail or phone goes to
        // the server through refresh with the unlock check on. Any other result is an unlock type
        // that PackageUnlockDbTask stores.
        when (val result = packageItem.isUnlockAllowed(phoneOrEmail)) {
            PackageItem.UNLOCK_FAILED ->
                Toast.makeText(context, R.string.package_detail_unlock_sender_failed, Toast.LENGTH_LONG).show()
            PackageItem.UNLOCK_VALID_EMAIL_OR_PHONE -> refresh(phoneOrEmail, isSave, true)
            else -> PackageUnlockDbTask(this, activity.helper, packageItem, result, phoneOrEmail, isSave, extra)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
        }
    }

    override fun onPackageUnlockDbTaskFinished(loadStatus: LoadStatus, packageItem: PackageItem?, unlockType: Int, position: Int) {
        // A cancelled task stays silent; any other failure shows a database error toast.
        if (!isFragmentReady || loadStatus == LoadStatus.CANCELED) return
        if (loadStatus != LoadStatus.SUCCESS || packageItem == null) {
            Toast.makeText(context, R.string.db_access_toast_exception, Toast.LENGTH_LONG).show()
            return
        }
        // The unlock type is recorded on the returned package before it replaces mPackage.
        packageItem.unlockMethod = unlockType
        mPackage = packageItem
        // Only redrawn here; an unlock does not update the bundle or the list.
        showPackage()
    }

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it.
        binding?.recyclerViewStates?.adapter = null
        binding = null
        // The toolbar views belong to this view's lifetime and are rebuilt by prepareToolbar.
        mToolbarView = null
        mToolbarTitle = null
        mToolbarSubtitle = null
    }

    override fun onDetach() {
        super.onDetach()
        // The fragment keeps no reference to an activity it is no longer attached to.
        mMainPageActivity = null
    }

    companion object {
        private const val TAG = "PackageDetailFragment"
        /**
         * Keys of the bundle passed to setBundle; EXTRA_EVALUATION is a one-time flag, removed
         * once it has been acted on.
         */
        const val EXTRA_PACKAGE = "Package"
        const val EXTRA_EVALUATION = "Evaluation"
        private const val EXTRA_POST_OFFICE = "PostOffice"

        /** Codes of the current state: 1 submitted, 2 in transit, 3a/3b/Fa/Fb in delivery, 4x delivered. */
        private fun stageOf(state: String?): Int = when {
            // Order matters: the prefix tests run before the exact comparisons, so a state is
            // checked against the stage 2 and stage 1 constants only when it starts with none of
            // 4, 3 or F; anything else gives stage 0.
            state == null -> 0
            state.startsWith("4") -> 4
            state.startsWith("3") || state.startsWith("F") -> 3
            state == PackageStateHelper.PACKAGE_STATE_2_TRANSFER -> 2
            state == PackageStateHelper.PACKAGE_STATE_1_SUBMIT -> 1
            else -> 0
        }

        /**
         * The full-failure state also counts as stored, so the ZKV message and the stored block
         * appear for it as well.
         */
        private fun isStored(state: String?) =
            state == PackageStateHelper.PACKAGE_STATE_3B_STORED || state == PackageStateHelper.PACKAGE_STATE_FB_FAILED_FULL

        /**
         * Only these two states count as delivered when deciding whether to offer the evaluation.
         */
        private fun isDelivered(state: String?) =
            state == PackageStateHelper.PACKAGE_STATE_4A_DELIVERED || state == PackageStateHelper.PACKAGE_STATE_4B_PICKED_UP
    }
}
