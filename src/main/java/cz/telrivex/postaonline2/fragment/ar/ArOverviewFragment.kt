/*
 * Shows the AR launcher groups stored in the local database and opens the AR screen for a tapped
 * group, but only while ARCore reports OK. The view model's availability LiveData is rechecked on
 * every resume and decides whether the error text shows and whether an ARCore install is
 * requested. Swipe-to-refresh runs the launcher web task on a background coroutine and, only on
 * success, reloads the list from the database. The database task reports back through
 * onArLauncherGroupListDbTaskFinished, which fills the adapter and hides the progress view.
 */
package cz.telrivex.postaonline2.fragment.ar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.ar.core.ArCoreApk
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.ArActivity
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.tasks.ArLauncherGroupListDbTask
import cz.telrivex.postaonline2.databinding.FragmentArOverviewBinding
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment
import cz.telrivex.postaonline2.model.ar.ArLauncherGroup
import cz.telrivex.postaonline2.utils.materialAlertDialogBuilder
import cz.telrivex.postaonline2.utils.gone
import cz.telrivex.postaonline2.utils.logCustomEvent
import cz.telrivex.postaonline2.utils.observe
import cz.telrivex.postaonline2.utils.visible
import cz.telrivex.postaonline2.utils.visibleOrGone
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.taskV2.ar.ArLaunchersTaskV2
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArOverviewFragment : BaseMainPageFragment(),
    ArLauncherGroupListDbTask.ResultDelegate, ArLauncherGroupAdapter.Callback {
    companion object {
        private const val TAG = "ArOverviewFragment"
    }

    val model: ArOverviewViewModel by viewModel()

    init {
        mAnalyticsName = TAG
    }

    var binding : FragmentArOverviewBinding? = null
    /**
     * Set after a requestInstall call returns, and its negation is passed as the user-requested
     * flag, so only the first request after a reset passes true; tapping the error text resets it.
     */
    var installRequested: Boolean = false
    private var mMainPageActivity: MainPageActivity? = null
    private var adapter: ArLauncherGroupAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArOverviewBinding.inflate(inflater)
        binding?.let { bindData(it) }
        // Non-null here because it was assigned just above.
        return binding!!.root
    }

    private fun bindData(binding: FragmentArOverviewBinding) {
        binding.txtArError.setOnClickListener {
            installRequested = false
            installRequest()
        }
        // Any value other than OK shows the error text, and NOT_INSTALLED or INSTALL_REQUESTED
        // also starts an install request each time one of them is posted.
        observe(model.arCoreAvailability) { availability ->
            this.binding?.txtArError?.visibleOrGone(availability != ArCoreAvailability.OK)
            if (availability == ArCoreAvailability.NOT_INSTALLED ||
                availability == ArCoreAvailability.INSTALL_REQUESTED) {
                installRequest() }
        }
        prepareRecyclerView(binding)
        loadArLauncherGroups()
        binding.swipeLayout.setOnRefreshListener { startRefresh() }
    }

    private fun startRefresh() {
        // Runs the web task synchronously on a Default-dispatcher thread of the view model's
        // secondary scope.
        model.secondaryScope.launch(Dispatchers.Default) {
            val processTask = ArLaunchersTaskV2(
                delegate = null, databaseHelper = OpenHelperManager.getHelper(requireContext(), DatabaseHelper::class.java)
            )
            processTask.executeOnCurrentThread(requireContext())
            // The swipe indicator and the result handling touch views, so they switch to the main
            // thread.
            withContext(Dispatchers.Main) {
                binding?.swipeLayout?.isRefreshing = false
                processServiceResult(processTask.loadStatus, context)
            }
            // On any status other than SUCCESS the list keeps its current contents.
            if (processTask.loadStatus != LoadStatus.SUCCESS) { return@launch }
            loadArLauncherGroups()
        }
    }

    /**
     * Does nothing unless the host activity is a BaseDbHelperActivity with a helper, and in that
     * case the progress view is never hidden.
     */
    private fun loadArLauncherGroups() {
        (activity as? BaseDbHelperActivity)?.helper?.let { helper ->
            val parameters = TaskParamModel(requireContext())
            val arLauncherGroupTask = ArLauncherGroupListDbTask(
                delegate = this,
                databaseHelper = helper
            )
            arLauncherGroupTask.execute(parameters)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception from the secondary scope stops the refresh indicator and is consumed so it
        // is not handled again.
        observe(model.getSecondaryException()) {
            binding?.swipeLayout?.isRefreshing = false
            model.consumeSecondaryException()
        }
        // Shown on every onViewCreated, including after recreation, and the confirm button only
        // dismisses it.
        showArWarningDialog()
    }

    private fun showArWarningDialog() {
        materialAlertDialogBuilder
            .setTitle(R.string.ar_overview_warning_title)
            .setMessage(R.string.ar_overview_warning_message)
            .setPositiveButton(R.string.ar_overview_warning_confirm) { _,_ -> }
            .setCancelable(false)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Rechecking on each resume lets the state update after the user returns from the ARCore
        // install flow.
        model.checkArCoreAvailability()
    }

    private fun installRequest() {
        try {
            // If requestInstall throws, installRequested stays unchanged and the error text is
            // shown.
            ArCoreApk.getInstance().requestInstall(requireActivity(), !installRequested)
            installRequested = true
        }catch (e: Exception) { binding?.txtArError?.visible() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mMainPageActivity = activity as MainPageActivity?
        mActionBar.setDisplayUseLogoEnabled(false)
        mToolbar.setTitleTextColor(resources.getColor(R.color.colorAccent))
        mToolbar.title = getString(R.string.menu_item_ar)
    }

    override fun onDetach() {
        super.onDetach()
        mMainPageActivity = null
    }

    private fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(requireContext(), text, duration).show()
    }

    private fun prepareRecyclerView(binding: FragmentArOverviewBinding) {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(true)
        adapter = ArLauncherGroupAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onClick(backendId: String)  {
        // Taps are ignored until availability is OK, including before the first value is posted,
        // when it is null.
        if (model.arCoreAvailability.value != ArCoreAvailability.OK) { return }
        startArActivity(backendId)
    }

    private fun startArActivity(backendId: String) {
        logCustomEvent("ARScannerLaunch")
        val intent = Intent(requireContext(), ArActivity::class.java)
        intent.putExtra("extra_group_backend_id", backendId)
        startActivity(intent)
    }

    override fun onArLauncherGroupListDbTaskFinished(loadStatus: LoadStatus,list: List<ArLauncherGroup>?) {
        // A null list clears the adapter, and the list is copied into a new mutable list.
        adapter?.groupList = list?.toMutableList() ?: mutableListOf()
        adapter?.notifyDataSetChanged()
        // The empty view is only updated for a non-null list, while the progress view is hidden
        // whatever the load status.
        list?.let { binding?.layEmpty?.visibleOrGone(it.isEmpty()) }
        binding?.progress?.gone()
    }
}
