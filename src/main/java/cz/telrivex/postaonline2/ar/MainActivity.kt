/*
 * Checks ARCore availability, creates and closes an ARCore session, and can load each image in the
 * trigger_images assets folder into an augmented image database. createSession stores the session
 * in a lateinit field that closeSession relies on, so createSession must run first.
 * checkIsArCoreSupportedAndUpToDate reports problems to the user through showToast.
 */
package cz.telrivex.postaonline2.ar

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.ar.core.ArCoreApk
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableException

class MainActivity : AppCompatActivity() {

    /**
     * Set only by createSession; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var session: Session

    companion object {
        private const val TAG = "MainActivity"
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


    }

    /**
     * Each asset file name becomes that image's name in the database. The session is then
     * configured with a fresh Config, so every setting other than the database goes back to its
     * default.
     */
    private fun initTriggerImageDatabase(session: Session) {
        val arCoreAugmentedImageDatabase = AugmentedImageDatabase(session)
        // The !! throws if the asset listing returns null.
        assets.list("trigger_images")!!.forEach { filename ->
            val inputStream = assets.open("trigger_images/$filename")
            val bitmap = inputStream.use {
                BitmapFactory.decodeStream(inputStream)
            }
            // The last argument is the image's physical width in meters, so each trigger is
            // expected to be 4 cm wide.
            arCoreAugmentedImageDatabase.addImage(filename, bitmap, 0.04f)
        }
        Config(session).apply {
            augmentedImageDatabase = arCoreAugmentedImageDatabase
        }.also {
            session.configure(it)
        }

    }


    /**
     * Returns true if ARCore is installed and up to date on this device; otherwise requests
     * its installation or shows a message, and returns false.
     */
    private fun checkIsArCoreSupportedAndUpToDate(): Boolean {
        // Only SUPPORTED_INSTALLED or a completed install returns true. Every other outcome
        // returns false after a toast or a log entry.
        when (ArCoreApk.getInstance().checkAvailability(this)) {
            ArCoreApk.Availability.SUPPORTED_INSTALLED -> {
                return true
            }

            ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD, ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED -> {
                try {
                    // Request ARCore installation or update if needed.
                    when (ArCoreApk.getInstance().requestInstall(this, true)) {
                        ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                            showToast("ARCore installation requested.")
                            Log.i(TAG, "ARCore installation requested.")
                            return false
                        }
                        ArCoreApk.InstallStatus.INSTALLED -> {
                            return true
                        }
                    }
                } catch (e: UnavailableException) {
                    Log.e(TAG, "ARCore not installed", e)
                }
                return false
            }
            ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE -> {
                showToast("This device is not supported for AR.")
                return false
            }

            // This state is transient, so calling the check again later can give a different
            // result.
            ArCoreApk.Availability.UNKNOWN_CHECKING -> {
                showToast("ARCore is checking the availability with a remote query.")
                return false
            }

            ArCoreApk.Availability.UNKNOWN_ERROR, ArCoreApk.Availability.UNKNOWN_TIMED_OUT -> {
                showToast("There was an error checking for AR availability. This may be due to the device being offline.")
                return false
            }
        }
    }

    private fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(this, text, duration).show()
    }

    /**
     * The inner it is the Config, not the session. A new Config applies ARCore's default settings.
     */
    fun createSession(): Session {
        return Session(this).also {
            session = it
            Config(session).also {
                session.configure(it)
            }
        }
    }

    fun closeSession() {
        session.close()
    }
}
