/*
 * Runs the booking form as a chain of dependent server calls: the office's services, then the days
 * for the chosen service, then the time slots for the chosen day. Each result is stored in
 * CzechPointViewModel, and each earlier choice clears everything after it. The chain starts from
 * the postCode LiveData observer, which reloads only when the code differs from lastPostCode; a
 * recreated view therefore redraws the stored times instead of fetching them again. Taps on a time
 * land in mSelectedHour and mSelectedQuarter. order() checks the contact fields and the whole
 * selection before SetPostOfficeServicesTaskV2 sends them. Every task callback first checks
 * isFragmentReady and the binding, because AsyncTask results can arrive after the view is gone.
 */
package cz.telrivex.postaonline2.fragment.czechpoint

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.ContactSelectListActivity
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.adapter.CzechPointHour15minAdapter
import cz.telrivex.postaonline2.adapter.CzechPointHour30minAdapter
import cz.telrivex.postaonline2.databinding.FragmentCzechPointBinding
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment
import cz.telrivex.postaonline2.model.ContactAddressInfo
import cz.telrivex.postaonline2.utils.gone
import cz.telrivex.postaonline2.utils.isEmailValid
import cz.telrivex.postaonline2.utils.isNullOrWhiteSpace
import cz.telrivex.postaonline2.utils.navigateToCzechPointHowItWorksFragment
import cz.telrivex.postaonline2.utils.visible
import cz.telrivex.postaonline2.utils.visibleOrGone
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.DateSlot
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesDaysTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesDaysTaskV2ResponseModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesDaysTimesTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesDaysTimesTaskV2ResponseModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.GetPostOfficeServicesTaskV2ResponseModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.SetPostOfficeServicesTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.SetPostOfficeServicesTaskV2ResponseModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.SpecialTimeSlot
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.toCzechPointLoadHourModel
import cz.telrivex.postaonline2.webservice.taskV2.postofficeservice.toSpecialTimeSlots
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Books a Czech Point service at one post office (its code under "PostOfficeCode"): the service,
 * then a free day, then a free time of that day, then the contact, and sends the booking. The
 * PIN of the booking is shown at the end.
 */
class CzechPointFragment : BaseDetailFragment(),
    GetPostOfficeServicesTaskV2.ResultDelegate,
    GetPostOfficeServicesDaysTaskV2.ResultDelegate,
    GetPostOfficeServicesDaysTimesTaskV2.ResultDelegate,
    SetPostOfficeServicesTaskV2.ResultDelegate,
    CzechPointHour15minAdapter.OnCzechPointQuarterClickListener,
    CzechPointHour30minAdapter.OnCzechPointHalfClickListener {

    /**
     * Exists only between onCreateView and onDestroyView; callbacks and helpers return early while
     * it is null.
     */
    private var binding: FragmentCzechPointBinding? = null

    /**
     * The office code comes from the arguments; the activity writes later codes straight into
     * postCode when it reuses this fragment.
     */
    val model: CzechPointViewModel by viewModel {
        // Unlike the customs help screen, missing arguments are tolerated here. A null bundle or
        // key gives the empty string, which loadServices treats as no office, so nothing is
        // loaded.
        parametersOf(arguments?.getString(EXTRA_POST_OFFICE_CODE) ?: "")
    }

    private var mMainPageActivity: MainPageActivity? = null
    /**
     * Both adapters are created once per view and take turns in the one RecyclerView, depending on
     * the day's time step.
     */
    private var mAdapter15min: CzechPointHour15minAdapter? = null
    private var mAdapter30min: CzechPointHour30minAdapter? = null

    /** The chosen time of the day, -1 while none is chosen. */
    private var mSelectedHour = -1
    /**
     * The quarter within mSelectedHour, turned into minutes as quarter × 15 when ordering; -1
     * while no time is chosen.
     */
    private var mSelectedQuarter = -1

    init {
        // Set in the initializer, so the name is in place before the base fragment's lifecycle
        // callbacks run.
        mAnalyticsName = TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCzechPointBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy shadows the nullable property, so the listeners below capture a non-null
        // binding for this view's lifetime.
        val binding = binding ?: return

        binding.textViewTitle?.setText(R.string.czech_point_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapters start with no hours; showTimes fills them once a day's slots arrive.
        mAdapter15min = CzechPointHour15minAdapter(requireContext(), null, this)
        mAdapter30min = CzechPointHour30minAdapter(requireContext(), null, this)

        binding.btnHowItWorks.setOnClickListener { navigateToCzechPointHowItWorksFragment() }
        binding.cardViewPickupService.setOnClickListener { showServiceSelection() }
        binding.cardViewPickupDate.setOnClickListener { showDateSelection() }
        binding.buttonSelectContact.setOnClickListener {
            // The picked contact comes back in onActivityResult under REQUEST_SELECT_CONTACT.
            startActivityForResult(Intent(context, ContactSelectListActivity::class.java), REQUEST_SELECT_CONTACT)
        }
        // Ticking the consent clears the error that order() may have set; unticking it sets no
        // error until the next order attempt.
        binding.switchLegal.setOnCheckedChangeListener { _, checked -> if (checked) binding.layLegal.error = null }
        binding.buttonOrder.setOnClickListener { order() }

        // Setting the selection LiveData anywhere redraws the labels through these observers, so
        // the loaders only assign values.
        model.selectedService.observe(viewLifecycleOwner) { updateServiceViews() }
        model.selectedDate.observe(viewLifecycleOwner) { updateDateViews() }
        // A new office starts the choice again; the same office keeps what was loaded.
        model.postCode.observe(viewLifecycleOwner) { postCode ->
            if (postCode != model.lastPostCode.value) {
                // Recorded before loading, so a later emission of the same code takes the else
                // branch, for example when the view is recreated on rotation.
                model.lastPostCode.value = postCode
                loadServices(postCode)
            } else {
                // Redraws the slots kept in the view model; the chosen time is not kept, because
                // showTimes resets it to -1 and the user must pick again.
                showTimes(model.getPostOfficeServicesDaysTimesModel)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null activity gives null, but an activity of another type throws ClassCastException.
        mMainPageActivity = activity as MainPageActivity?
        // Phones take over the shared toolbar; tablets show the layout's own header.
        if (!mIsTablet) {
            mToolbar.setNavigationIcon(R.drawable.icon_back)
            mToolbar.setNavigationOnClickListener { mMainPageActivity?.switchBack() }
            mToolbar.title = getString(R.string.czech_point_title)
            mActionBar?.setDisplayUseLogoEnabled(false)
        }
    }

    //region Loading

    private fun loadServices(postCode: String?) {
        // Everything from the previous office is cleared first, so a failed or empty load never
        // leaves old services, days or times on screen.
        model.getPostOfficeServicesModel = null
        model.getPostOfficeServicesDaysModel = null
        model.getPostOfficeServicesDaysTimesModel = null
        model.selectedServiceName = ""
        // Assigning null fires the observers, which put the prompt texts back into the service and
        // date fields.
        model.selectedService.value = null
        model.selectedDate.value = null
        showTimes(null)
        // A blank code stops after the reset and leaves no services to choose.
        if (postCode.isNullOrBlank()) return
        // The result comes back in onGetPostOfficeServicesTaskFinished, because this fragment is
        // passed as the delegate.
        GetPostOfficeServicesTaskV2(this, postCode)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
    }

    private fun loadDays() {
        // Each loader returns silently when an earlier choice is missing, so a call made out of
        // order loads nothing.
        val serviceId = model.selectedService.value ?: return
        val postCode = model.postCode.value ?: return
        GetPostOfficeServicesDaysTaskV2(this, postCode, serviceId)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
    }

    private fun loadTimes() {
        val serviceId = model.selectedService.value ?: return
        val postCode = model.postCode.value ?: return
        // Times need all three: the office, the service and the day.
        val date = model.selectedDate.value ?: return
        GetPostOfficeServicesDaysTimesTaskV2(this, postCode, serviceId, date)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
    }

    override fun onGetPostOfficeServicesTaskFinished(loadStatus: LoadStatus, responseModel: GetPostOfficeServicesTaskV2ResponseModel?) {
        // Results that arrive after the fragment stopped being shown, or after its view was
        // destroyed, are dropped.
        if (!isFragmentReady() || binding == null) return
        // When processServiceResult returns true, the result is treated as handled and nothing
        // more happens here.
        if (BaseUIFragment.processServiceResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS) {
            model.getPostOfficeServicesModel = responseModel
            // A single service needs no choice.
            if (responseModel?.size == 1) {
                selectService(0)
            }
            // Also runs when several services came back, so the label and the enabled state of the
            // date card match the selection.
            updateServiceViews()
        }
    }

    override fun onGetPostOfficeServicesDaysTaskFinished(loadStatus: LoadStatus, responseModel: GetPostOfficeServicesDaysTaskV2ResponseModel?) {
        if (!isFragmentReady() || binding == null) return
        if (BaseUIFragment.processServiceResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS) {
            // Stored only; the day list is used when the date card is tapped.
            model.getPostOfficeServicesDaysModel = responseModel
            updateDateViews()
        }
    }

    override fun onGetPostOfficeServicesDaysTimesTaskFinished(loadStatus: LoadStatus, responseModel: GetPostOfficeServicesDaysTimesTaskV2ResponseModel?) {
        if (!isFragmentReady() || binding == null) return
        if (BaseUIFragment.processServiceResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS) {
            // Kept so that the postCode observer can redraw these times when the view is created
            // again for the same office.
            model.getPostOfficeServicesDaysTimesModel = responseModel
            showTimes(responseModel)
        }
    }

    //endregion

    //region Selection

    private fun showServiceSelection() {
        val services = model.getPostOfficeServicesModel
        // With no services loaded, the tap does nothing.
        if (services.isNullOrEmpty()) {
            return
        }
        CustomMaterialDialogBuilder(requireContext())
            .setTitle(R.string.czech_point_select_service)
            .setItems(services.map { it.name }.toTypedArray()) { _, position -> selectService(position) }
            .show()
    }

    private fun selectService(position: Int) {
        // Changing the service makes the old service's days and times invalid; they are cleared
        // before the new days are requested.
        model.selectService(position)
        model.getPostOfficeServicesDaysModel = null
        model.getPostOfficeServicesDaysTimesModel = null
        // The observer puts the date prompt back.
        model.selectedDate.value = null
        showTimes(null)
        updateServiceViews()
        loadDays()
    }

    /**
     * Only the free days are offered.
     */
    private fun showDateSelection() {
        val days = model.getPostOfficeServicesDaysModel ?: return
        // withIndex keeps each free day's position in the full list, because model.selectDate
        // takes an index into all days. For days [busy, free, free] the dialog shows two entries,
        // and tapping the second selects index 2.
        val freeDays = days.withIndex().filter { it.value.status == DateSlot.Status.FREE }
        if (freeDays.isEmpty()) {
            CustomMaterialDialogBuilder(requireContext())
                .setCustomMessage(R.string.czech_point_no_free_date)
                .setPositiveButton(R.string.button_ok, null)
                .show()
            return
        }
        val format = dateFormat()
        CustomMaterialDialogBuilder(requireContext())
            .setTitle(R.string.czech_point_select_date)
            .setItems(freeDays.map { format.format(it.value.date) }.toTypedArray()) { _, position ->
                model.selectDate(freeDays[position].index)
                // The previous day's slots are dropped before the new request, so they are never
                // shown for the wrong day.
                model.getPostOfficeServicesDaysTimesModel = null
                showTimes(null)
                loadTimes()
            }
            .show()
    }

    override fun onCzechPointQuarterClicked(hour: Int, quarter: Int) {
        // Only stored here; nothing is sent before order().
        mSelectedHour = hour
        mSelectedQuarter = quarter
    }

    private fun updateServiceViews() {
        val binding = binding ?: return
        binding.txtService.text = if (model.selectedService.value != null) model.selectedServiceName else getString(R.string.czech_point_select_service)
        // The day can be chosen once a service is.
        binding.cardViewPickupDate.isEnabled = model.selectedService.value != null
        // The date row is shown at half opacity while no service is chosen, together with the
        // disabled card.
        binding.viewDate.alpha = if (model.selectedService.value != null) 1f else 0.5f
    }

    private fun updateDateViews() {
        val binding = binding ?: return
        val date = model.selectedDate.value
        binding.txtDate.text = if (date != null) dateFormat().format(date) else getString(R.string.czech_point_select_date)
    }

    /**
     * Shows the hours of the chosen day, in quarters or halves as the office books them.
     */
    private fun showTimes(times: GetPostOfficeServicesDaysTimesTaskV2ResponseModel?) {
        val binding = binding ?: return
        // Every redraw, even one with the same data, clears the chosen time.
        mSelectedHour = -1
        mSelectedQuarter = -1
        // null hides the picker and detaches the adapter; this is how new choices and loads clear
        // stale slots.
        if (times == null) {
            binding.layTimePicker.gone()
            binding.recyclerView.adapter = null
            return
        }
        binding.layTimePicker.visible()
        // Slots are grouped by hour into a sorted map, so the hours reach the row model in
        // ascending order, together with the time step.
        val hours = times.timeSlots.toSpecialTimeSlots()
            .groupByTo(sortedMapOf<Int, MutableList<SpecialTimeSlot>>()) { it.hour }
            .toCzechPointLoadHourModel(times.timeStep)
        // When the day has no slots, an empty-state text replaces the list.
        binding.txtTimePickerEmpty?.visibleOrGone(hours.isEmpty())
        binding.recyclerView.visibleOrGone(hours.isNotEmpty())
        // Only a step of exactly 15 uses the quarter layout; every other step uses the half-hour
        // layout.
        if (times.timeStep == 15) {
            binding.layHeader15min.visible()
            binding.layHeader30min.gone()
            mAdapter15min?.setHourList(hours)
            binding.recyclerView.adapter = mAdapter15min
        } else {
            binding.layHeader15min.gone()
            binding.layHeader30min.visible()
            mAdapter30min?.setHourList(hours)
            binding.recyclerView.adapter = mAdapter30min
        }
    }

    /**
     * A new format is built on each call from a localized pattern resource, so dates follow the
     * current language.
     */
    private fun dateFormat() = SimpleDateFormat(getString(R.string.czech_point_date_format), Locale.getDefault())

    //endregion

    //region Order

    /**
     * Checks the form, marking every field in error, and sends the booking when all is set.
     */
    private fun order() {
        val binding = binding ?: return
        // valid collects the errors, so every faulty field is marked in one pass instead of
        // stopping at the first.
        var valid = true

        if (binding.editFirstName.text.isNullOrWhiteSpace()) {
            binding.layFirstName.error = getString(R.string.validation_error_required)
            valid = false
        } else {
            binding.layFirstName.error = null
        }
        if (binding.editLastName.text.isNullOrWhiteSpace()) {
            binding.layLastName.error = getString(R.string.validation_error_required)
            valid = false
        } else {
            binding.layLastName.error = null
        }
        // Surrounding spaces are ignored when checking the e-mail, and the same trim is applied
        // when it is sent.
        if (!binding.editEmail.text?.trim().isEmailValid()) {
            binding.layEmail.error = getString(R.string.validation_error_email)
            valid = false
        } else {
            binding.layEmail.error = null
        }
        if (binding.editPhone.text.isNullOrWhiteSpace()) {
            binding.layPhone.error = getString(R.string.validation_error_required)
            valid = false
        } else {
            binding.layPhone.error = null
        }
        // Unlike the other fields, the consent error is not cleared here; the switch's listener
        // clears it when the box is ticked.
        if (!binding.switchLegal.isChecked) {
            binding.layLegal.error = getString(R.string.czech_point_legal_required)
            valid = false
        }

        val postCode = model.postCode.value
        val serviceId = model.selectedService.value
        val date = model.selectedDate.value
        // The selection is checked after the fields, so field errors are already marked when this
        // dialog appears. A missing selection returns here before valid is ever looked at.
        if (postCode.isNullOrBlank() || serviceId == null || date == null || mSelectedHour < 0) {
            CustomMaterialDialogBuilder(requireContext())
                .setCustomMessage(R.string.czech_point_select_time_required)
                .setPositiveButton(R.string.button_ok, null)
                .show()
            return
        }
        if (!valid) return

        // The button stays disabled until onSetPostOfficeServicesTaskFinished turns it back on, so
        // repeated taps start no second request while one runs.
        binding.buttonOrder.isEnabled = false
        // Locale.ENGLISH keeps ASCII digits whatever the device locale; for example, hour 9 and
        // quarter 3 give "09:45".
        val time = String.format(Locale.ENGLISH, "%02d:%02d", mSelectedHour, mSelectedQuarter * 15)
        SetPostOfficeServicesTaskV2(
            this,
            psc = postCode,
            serviceId = serviceId,
            email = binding.editEmail.text.toString().trim(),
            firstname = binding.editFirstName.text.toString().trim(),
            lastname = binding.editLastName.text.toString().trim(),
            date = date,
            time = time,
            cellphone = binding.editPhone.text.toString().trim()
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
    }

    override fun onSetPostOfficeServicesTaskFinished(loadStatus: LoadStatus, responseModel: SetPostOfficeServicesTaskV2ResponseModel?) {
        // Returns before re-enabling the button when the view is gone, since the button belonged
        // to that view.
        if (!isFragmentReady() || binding == null) return
        // Re-enabled on every result, success or failure, so a failed booking can be sent again.
        binding?.buttonOrder?.isEnabled = true
        if (BaseUIFragment.processServiceResult(loadStatus, context)) return
        if (loadStatus == LoadStatus.SUCCESS && responseModel != null) {
            CustomMaterialDialogBuilder(requireContext())
                .setCustomMessage(getString(R.string.czech_point_order_success_message, responseModel.pinCode.toString()))
                .setTitle(R.string.czech_point_order_success_title)
                .setPositiveButton(R.string.button_ok) { _, _ -> mMainPageActivity?.switchBack() }
                .setCancelable(false)
                .show()
        }
    }

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick with data fills the form; a cancelled pick leaves what was typed.
        if (requestCode == REQUEST_SELECT_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            val binding = binding ?: return
            // Each value is written only when present, so a contact with no phone keeps the phone
            // that was typed.
            data.getStringExtra("Name")?.let { binding.editFirstName.setText(it) }
            data.getStringExtra("Surname")?.let { binding.editLastName.setText(it) }
            (data.getSerializableExtra("Email") as ContactAddressInfo?)?.info?.let { binding.editEmail.setText(it) }
            (data.getSerializableExtra("Phone") as ContactAddressInfo?)?.info?.let { binding.editPhone.setText(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it.
        binding?.recyclerView?.adapter = null
        binding = null
        // New adapters are created with the next view.
        mAdapter15min = null
        mAdapter30min = null
    }

    override fun onDetach() {
        super.onDetach()
        // The fragment keeps no reference to an activity it is no longer attached to.
        mMainPageActivity = null
    }

    companion object {
        private const val TAG = "CzechPointFragment"
        /**
         * The argument key callers use for the office code; it is public so that they and this
         * fragment read the same key.
         */
        const val EXTRA_POST_OFFICE_CODE = "PostOfficeCode"
        private const val REQUEST_SELECT_CONTACT = 1
    }
}
