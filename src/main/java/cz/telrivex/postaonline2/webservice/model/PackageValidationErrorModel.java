/*
 * Holds one error from the parcel check as a numeric code and its message text, both set through
 * setters while the reply is read.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * A validation error the server found in a pickup parcel (produktOvereniHodnot).
 */
public class PackageValidationErrorModel {
    private int errorCode;
    private String errorMessage;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
