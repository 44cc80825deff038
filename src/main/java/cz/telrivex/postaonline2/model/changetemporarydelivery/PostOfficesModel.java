/*
 * Serializable pair of a post office's code and whether it allows prolongation, deserialized by
 * Gson from the server's post office list.
 */
package cz.telrivex.postaonline2.model.changetemporarydelivery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostOfficesModel implements Serializable {

    /**
     * Gson reads and writes this field under the JSON key psc, not postCode.
     */
    @SerializedName("psc")
    private String postCode;
    private boolean canProlong;

    /**
     * Sets both fields directly, with no check on the post code.
     */
    public PostOfficesModel(String postCode, boolean canProlong) {
        this.postCode = postCode;
        this.canProlong = canProlong;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public boolean isCanProlong() {
        return canProlong;
    }

    public void setCanProlong(boolean canProlong) {
        this.canProlong = canProlong;
    }

}
