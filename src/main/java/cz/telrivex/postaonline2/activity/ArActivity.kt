/*
 * Hosts the AR trigger-scanning screen. The group backend id is read from the launching intent
 * into ArViewModel. On phones it is passed on to a ScanningTriggersFragment, which fills the root
 * container. Back presses go to that fragment first and reach the default handling only if the
 * fragment does not consume them.
 */
package cz.telrivex.postaonline2.activity

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.base.BaseActivity
import cz.telrivex.postaonline2.ar.ScanningTriggersFragment
import cz.telrivex.postaonline2.interfaces.IOnBackPressed
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ArActivity : BaseActivity() {

    companion object {
        const val TAG = "ArActivity"
        const val EXTRA_GROUP_BACKEND_ID = "extra_group_backend_id"

        /**
         * Sets the bits with OR when on, or clears them with AND of the inverted mask, then writes
         * the attributes back so the window applies them; e.g. flags 0b0110 with bits 0b0010 and
         * on false gives 0b0100.
         */
        fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
            val window = activity.window
            val layoutParams = window.attributes
            if (on) {
                layoutParams.flags = layoutParams.flags or bits
            } else {
                layoutParams.flags = layoutParams.flags and bits.inv()
            }
            window.attributes = layoutParams
        }
    }

    /**
     * A missing extra becomes an empty string, so the view model always gets a non-null id.
     */
    val model: ArViewModel by viewModel { parametersOf(intent.getStringExtra(EXTRA_GROUP_BACKEND_ID) ?: "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen)
        // On tablets no fragment is added here, so the root container stays empty.
        if (!mIsTablet) {
            val fragment = ScanningTriggersFragment().apply { arguments = bundleOf(EXTRA_GROUP_BACKEND_ID to model.groupBackendId) }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.root, fragment, TAG)
                .commit()
        }
    }

    override fun onBackPressed() {
        // Looks up the fragment by the same TAG used in the replace transaction in onCreate.
        val backPressHandler = supportFragmentManager.findFragmentByTag(TAG)
        // A true result from the fragment means it handled the press, and the activity stays open.
        if (backPressHandler is IOnBackPressed && backPressHandler.onBackPressed(false)) {
            return
        }
        super.onBackPressed()
    }
}
