/*
 * Debug screen for switching the API server, toggling debug flags, resetting stored values and
 * starting maintenance jobs. Each control either writes straight to mPreferences or starts a
 * database or network task. Changing the server clears the installation id and the post office
 * update marker, rebuilds the post office table, and then ends the process. The remaining buttons
 * load test packages from a raw resource, force or wipe AR launcher data, or send a test
 * notification.
 */
package cz.telrivex.postaonline2.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.base.BaseActivity
import cz.telrivex.postaonline2.customview.ApiServerPicker
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.tasks.PackagesUpdateDbTask
import cz.telrivex.postaonline2.databinding.ActivityDebugBinding
import cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialog
import cz.telrivex.postaonline2.infrastructure.HotFixHelper
import cz.telrivex.postaonline2.logging.FileTree
import cz.telrivex.postaonline2.logging.TimberHelper
import cz.telrivex.postaonline2.model.FirebaseNotificationModel
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.service.PostOfficeUpdateService
import cz.telrivex.postaonline2.webservice.model.ChangeDeliverySaveParamModel
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.taskV2.ar.ArLaunchersTaskV2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date
import java.util.Scanner

class DebugActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.activity_debug_title)
        setSupportActionBar(toolbar)

        val apiServerPickerView = findViewById<ApiServerPicker>(R.id.api_server_picker)

        apiServerPickerView.setAlertTitle(getString(R.string.debug_server_title))
        apiServerPickerView.setAlertMessage(getString(R.string.debug_server_message))
        apiServerPickerView.setShowAlertDialog(true)
        apiServerPickerView.setOnServerChangeListener(object : ApiServerPicker.OnServerChangeListener {
            override fun onServerChanged(apiTarget: Int) {
                mPreferences.debugApiTarget = apiTarget
                // Clears data tied to the old server, so the next start registers again and does a
                // fresh post office update.
                mPreferences.preferencesInstallationId = null
                mPreferences.lastPostOfficeUpdate = null
                val helper = OpenHelperManager.getHelper(this@DebugActivity, DatabaseHelper::class.java)
                // Rebuilds the post office table before the process exits, so the next start does
                // not see the old server's offices.
                helper.recreatePostOffices()
                // The progress bar only gives visible feedback during the one-second wait before
                // exit.
                val bar = ProgressBar(this@DebugActivity)
                binding.layMain.addView(bar)

                // Restart the app so the new server target takes effect
                Handler().postDelayed({
                    Runtime.getRuntime().exit(0)
                }, 1000)
            }

        })


        bindData(binding)
    }

    private fun bindData(binding: ActivityDebugBinding) {
        // The stored value is set before the listener is attached, so this assignment does not
        // replant the logging trees.
        binding.fileLoggingSwitch.isChecked = mPreferences.debugFileLoggingEnabled
        binding.fileLoggingSwitch.setOnCheckedChangeListener { _, isChecked ->
            mPreferences.debugFileLoggingEnabled = isChecked
            // Replants the Timber trees at once, so file logging turns on or off without a
            // restart.
            TimberHelper.plantTrees(applicationContext, isChecked)
        }
        // Tapping the row flips the switch, which goes through the listener above.
        binding.fileLoggingItemLayout.setOnClickListener { binding.fileLoggingSwitch.isChecked = !binding.fileLoggingSwitch.isChecked }
        // Shows an empty path when FileTree has no file.
        binding.fileLoggingPathTextView.text = FileTree.getFile(applicationContext)?.absolutePath ?: ""

        binding.zdoDialogButton.setOnClickListener {
            // Uses empty params and a dummy package with only an email set, which is just enough
            // to open the dialog.
            val params = ChangeDeliverySaveParamModel()
            val packItem = PackageItem()
            packItem.setAddresseeEmail("tester@mail.example")

            val dialog = ChangeDeliverySaveDialog.newInstance(params, packItem, true, false, false)
            dialog.show(this@DebugActivity.supportFragmentManager, null)
        }

        mPreferences.let {
            // Each debug flag is bound the same way: it shows the stored value and writes every
            // change straight back to preferences.
            bindSwitch(binding.switchShowPackageItemOrder, it.debugShowPackageItemOrder) { isChecked ->
                it.debugShowPackageItemOrder = isChecked
            }

            bindSwitch(binding.switchShipDzdVerifiedContact, it.debugSkipDzdVerifiedContact) { isChecked ->
                it.debugSkipDzdVerifiedContact = isChecked
            }


            bindSwitch(binding.switchUserRatingTesting, it.debugUserRatingTesting) { isChecked ->
                it.debugUserRatingTesting = isChecked
            }

            bindSwitch(binding.switchUserRatingTestingTimePeriod, it.debugUserRatingTestingTimePeriod) { isChecked ->
                it.debugUserRatingTestingTimePeriod = isChecked
            }


            binding.buttonUserRatingReset.setOnClickListener {
                mPreferences.userRatingString = ""
            }
            binding.buttonPostOfficeFixReset.setOnClickListener {
                mPreferences.postOfficeOfflineUpdate = false
            }

            // The text is read once when bound and is not refreshed after the reset button is
            // pressed.
            binding.textUserRating.text = mPreferences.userRatingString

            binding.buttonPostOfficeRenew.setOnClickListener {
                // Sets a fixed sync marker in the database and marks the preference update as now,
                // then starts the service with the Forced extra.
                DatabaseHelper(applicationContext).postOfficeSyncDao.lastUpdate = 1629872529
                HotFixHelper.preferences.lastPostOfficeUpdate = Date()
                val intent = Intent(applicationContext, PostOfficeUpdateService::class.java)
                intent.putExtra("Forced", true)
                startService(intent)
            }

            binding.btnLoadTestPackages.setOnClickListener {
                loadTestPackages()
            }

            binding.btnArLaunchersTaskForced.setOnClickListener {
                arLaunchersTaskForced()
            }

            binding.btnArLaunchersDeleted.setOnClickListener {
                arLaunchersDeleted()
            }

            binding.btnTestNotification.setOnClickListener {
                testNotificaiton()
            }
        }
    }

    private fun testNotificaiton() {
        val notificationModel = FirebaseNotificationModel(
            "test",
            "body", null, null)
        // Sends a notification with fixed test text through the base context.
        notificationModel.sendNotification(baseContext)
    }

    private fun bindSwitch(switch: SwitchCompat, value: Boolean, block: (isChecked: Boolean) -> Unit) {
        // Set before the listener is attached, so the initial value never calls block.
        switch.isChecked = value

        switch.setOnCheckedChangeListener { _, isChecked ->
            block(isChecked)
        }
    }

    private fun loadTestPackages() {
        // Each line of the raw resource is taken as one package code, including any blank lines.
        val inputStream = applicationContext.resources.openRawResource(R.raw.test_packages)
        val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
        val scanner = Scanner(reader)
        val packetCodes = mutableListOf<String>()

        // Read packetCodes
        while (scanner.hasNextLine()) {
            val line = scanner.nextLine()
            packetCodes.add(line)
        }

        DatabaseHelper(this).also {
            for (packageCode in packetCodes) {
                // Starts one add task per code with no name, so each package is stored by its own
                // task.
                startAddPackageTask(packageCode, null)
            }
        }

    }

    private fun arLaunchersTaskForced() {
        val taskParamModel = TaskParamModel(this)
        val helper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
        // Runs on AsyncTask's default executor with a fresh TaskParamModel.
        ArLaunchersTaskV2(null, helper).execute(taskParamModel)
    }

    private fun arLaunchersDeleted() {
        val helper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
        val arLauncherDao = helper.arLauncherDao
        val arLauncherGroupDao = helper.arLauncherGroupDao
        // Deletes every launcher first, then every launcher group.
        arLauncherDao.delete(arLauncherDao.all)
        arLauncherGroupDao.delete(arLauncherGroupDao.all)
    }

    private fun startAddPackageTask(packageCode: String, packageName: String?) {
        val item = PackageItem()
        item.setBarcode(packageCode)
        item.setName(packageName)
        item.setStateList(ArrayList())
        // The task expects a list, so the single item is wrapped in a one-element list with an
        // empty state list.
        val list = arrayListOf(item)

        val taskParamModel = TaskParamModel(this)
        val helper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
        // Uses the thread pool executor so the many tasks from loadTestPackages can run in
        // parallel rather than one after another.
        PackagesUpdateDbTask(null, helper, list, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskParamModel)
    }
}
