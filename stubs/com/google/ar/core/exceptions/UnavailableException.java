// Stand-in for com.google.ar.core.exceptions.UnavailableException (ARCore is not served here and needs an AR device). It is a stand-in:
// the base of the unavailability errors.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {

    public UnavailableException() {
    }

    public UnavailableException(String message) {
        super(message);
    }
}
