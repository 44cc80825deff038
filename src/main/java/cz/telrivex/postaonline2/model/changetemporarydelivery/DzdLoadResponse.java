/*
 * One DZD entry as Gson reads it from the server. Its type picks which of the optional fields
 * matter: PROLONG uses prolongation, while POSTCODE uses postCode. Start and end stay raw strings
 * until DzdLoad.fromResponseList parses them.
 */
package cz.telrivex.postaonline2.model.changetemporarydelivery;

import com.google.gson.annotations.SerializedName;

public class DzdLoadResponse {

    /**
     * Package-private, so only code in this package, such as DzdLoad, can switch on it. Gson maps
     * the lower-case JSON names to these constants.
     */
    enum Type {
        @SerializedName("prolong")
        PROLONG,
        @SerializedName("postcode")
        POSTCODE
    }

    private Type dzdType;
    private String start;
    private String end;
    private String postCode;
    private boolean prolongation;

    public Type getDzdType() {
        return dzdType;
    }

    /**
     * Setter for dzdType; it is named Type, not setDzdType.
     */
    public void Type(Type dzdType) {
        this.dzdType = dzdType;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public boolean isProlongation() {
        return prolongation;
    }

    public void setProlongation(boolean prolongation) {
        this.prolongation = prolongation;
    }

}
