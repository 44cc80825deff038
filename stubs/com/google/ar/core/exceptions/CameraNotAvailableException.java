// Stand-in for com.google.ar.core.exceptions.CameraNotAvailableException (ARCore is not served here and needs an AR device). It is a stand-in:
// what a phone without an AR camera reports.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {

    public CameraNotAvailableException() {
        super("No AR camera is available");
    }
}
