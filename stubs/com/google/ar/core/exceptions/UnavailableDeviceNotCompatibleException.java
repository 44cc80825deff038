// Stand-in for com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException (ARCore is not served here and needs an AR device). It is a stand-in:
// what a phone without AR support reports.
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {

    public UnavailableDeviceNotCompatibleException() {
        super("This device does not support AR");
    }
}
