/*
 * Collapses the list of DzdLoadResponse entries from the server into one DzdLoad holding parsed
 * dates, a post code and a prolongation flag. The valid flag tells callers whether any entries
 * arrived. Both dates are parsed as yyyy-MM-dd, and a ParseException from a bad date propagates to
 * the caller.
 */
package cz.telrivex.postaonline2.model.changetemporarydelivery;

import cz.telrivex.postaonline2.model.PostOffice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DzdLoad {

    /**
     * Shared by every DzdLoad and used by fromResponseList to parse the start and end strings; the
     * fixed US locale keeps digit parsing independent of the device locale.
     */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Left false by the no-argument constructor and set true only by fromResponseList when the
     * input list has at least one entry.
     */
    private boolean valid = false;

    private Date start = null;
    private Date end = null;
    private String postCode = null;
    /**
     * Starts as an empty PostOffice rather than null, and fromResponseList never replaces it.
     */
    private PostOffice postOffice = new PostOffice();
    private boolean prolongation = false;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public PostOffice getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(PostOffice postOffice) {
        this.postOffice = postOffice;
    }

    public boolean isProlongation() {
        return prolongation;
    }

    public void setProlongation(boolean prolongation) {
        this.prolongation = prolongation;
    }

    /**
     * Returns a default, invalid instance for a null or empty list; otherwise it walks the entries
     * in order and skips any whose type is null.
     */
    public static DzdLoad fromResponseList(List<DzdLoadResponse> dzdLoadList) throws ParseException {

        if (dzdLoadList != null && !dzdLoadList.isEmpty()) {
            DzdLoad dzdLoad = new DzdLoad();

            // Marked valid before the loop, so a non-empty list whose entries all have a null type
            // still yields valid true with null dates.
            dzdLoad.valid = true;

            for (DzdLoadResponse dzdLoadResponse : dzdLoadList) {
                if (dzdLoadResponse.getDzdType() != null) {
                    // Later entries overwrite start and end, but each case sets its own extra
                    // field only. For example, with [PROLONG, POSTCODE], start and end come from
                    // the POSTCODE entry, prolongation comes from PROLONG, and postCode comes from
                    // POSTCODE.
                    switch (dzdLoadResponse.getDzdType()) {
                        case PROLONG: {
                            dzdLoad.start = formatter.parse(dzdLoadResponse.getStart());
                            dzdLoad.end = formatter.parse(dzdLoadResponse.getEnd());
                            dzdLoad.prolongation = dzdLoadResponse.isProlongation();
                            break;
                        }
                        case POSTCODE: {
                            dzdLoad.start = formatter.parse(dzdLoadResponse.getStart());
                            dzdLoad.end = formatter.parse(dzdLoadResponse.getEnd());
                            dzdLoad.postCode = dzdLoadResponse.getPostCode();
                            break;
                        }
                    }
                }
            }
            return dzdLoad;
        } else {
            // A fresh instance keeps its defaults: valid false, null dates and a null post code.
            return new DzdLoad();
        }
    }

}
