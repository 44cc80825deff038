/*
 * Holds the outcome of an SMS step as two flags and two strings, with no logic of its own.
 */
package cz.telrivex.postaonline2.webservice.model;

@SuppressWarnings("unused")
public class PickupSendSmsModel {
    /**
     * The fields carry an is prefix, but the setters are setAccepted and setSent. The JavaBeans
     * property names are therefore accepted and sent, while anything reading fields directly sees
     * isAccepted and isSent.
     */
    private boolean isAccepted;
    private boolean isSent;
    private String smsHash;
    private String smsCode;

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public String getSmsHash() {
        return smsHash;
    }

    public void setSmsHash(String smsHash) {
        this.smsHash = smsHash;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
