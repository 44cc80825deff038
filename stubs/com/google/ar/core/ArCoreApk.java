// Stand-in for com.google.ar.core.ArCoreApk (ARCore is not served here and needs an AR device). It is a stand-in:
// ARCore itself counts as installed, so the app's AR screens open; the device has no AR support,
// which the Session reports when it is created (as on a phone whose AR services are installed but
// that is not AR-capable).
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;

import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;

public class ArCoreApk {

    public enum Availability {
        UNKNOWN_ERROR,
        UNKNOWN_CHECKING,
        UNKNOWN_TIMED_OUT,
        UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_NOT_INSTALLED,
        SUPPORTED_APK_TOO_OLD,
        SUPPORTED_INSTALLED
    }

    public enum InstallStatus {
        INSTALLED,
        INSTALL_REQUESTED
    }

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        // A fixed value; the library reports UNSUPPORTED_DEVICE_NOT_CAPABLE on a device without AR
        // support, which the rest of this stub imitates.
        return Availability.SUPPORTED_INSTALLED;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) throws UnavailableException {
        throw new UnavailableDeviceNotCompatibleException();
    }
}
