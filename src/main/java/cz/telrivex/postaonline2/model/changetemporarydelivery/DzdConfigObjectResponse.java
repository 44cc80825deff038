/*
 * Gson-style holder for the DZD configuration returned by the server: a validity window kept as
 * raw strings and a list of post offices with their prolong flag. It implements Serializable, so
 * it can be carried whole between components.
 */
package cz.telrivex.postaonline2.model.changetemporarydelivery;

import java.io.Serializable;
import java.util.ArrayList;

public class DzdConfigObjectResponse implements Serializable {

    /**
     * Held as the unparsed string from the response; nothing in this class parses it.
     */
    private String minValidityStart;
    private String maxValidityEnd;
    /**
     * Concrete ArrayList, so every element must be a Serializable PostOfficesModel for the whole
     * object to serialize.
     */
    private ArrayList<PostOfficesModel> postoffices;

    public String getMinValidityStart() {
        return minValidityStart;
    }

    public void setMinValidityStart(String minValidityStart) {
        this.minValidityStart = minValidityStart;
    }

    public String getMaxValidityEnd() {
        return maxValidityEnd;
    }

    public void setMaxValidityEnd(String maxValidityEnd) {
        this.maxValidityEnd = maxValidityEnd;
    }

    public ArrayList<PostOfficesModel> getPostoffices() {
        return postoffices;
    }

    public void setPostoffices(ArrayList<PostOfficesModel> postoffices) {
        this.postoffices = postoffices;
    }

}
