/*
 * Confirms a verified contact by posting its stored request hash and the code the user entered,
 * under "verification_hash" and "verification_code". The result is typed as
 * VCConfirmResponseModel. onTaskFinished passes it back with the same VerifiedContact, so the
 * caller knows which contact the answer belongs to.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

import okhttp3.Request;

public class VerifiedContactConfirmTaskV2 extends RegisteredAsyncTaskV2<VerifiedContactConfirmTaskV2.VCConfirmResponseModel> {
    private final String mPin;
    private final VerifiedContact mVerifiedContact;

    /**
     * The constructor takes a ResultDelegate, so the cast in onTaskFinished holds for the delegate
     * given here.
     */
    public VerifiedContactConfirmTaskV2(ResultDelegate delegate, String pin, VerifiedContact verifiedContact) {
        super(delegate, VCConfirmResponseModel.class);
        mPin = pin;
        mVerifiedContact = verifiedContact;
    }

    private String createPostContent() throws UnsupportedEncodingException {
        // requestHash is read from the contact when the request is built, so it must be set before
        // the task runs; the PIN is sent exactly as given.
        return ServerUrlBuilder.buildPostParams(new ServerUrlParam("verification_hash", mVerifiedContact.requestHash),
                new ServerUrlParam("verification_code", mPin));
    }

    @Override
    protected void onRequestPrepare(Request.Builder request, Context context) throws ProtocolException, UnsupportedEncodingException {
        String postContent = createPostContent();
        AsyncTaskUtil.preparePostConnection(request, postContent, false);
    }

    @Override
    public String getMethodName() {
        return "VerifiedContactConfirm";
    }

    @Override
    protected void onTaskFinished(BaseResultDelegate delegate, LoadStatus loadStatus, VerifiedContactConfirmTaskV2.VCConfirmResponseModel result) {
        ((ResultDelegate) delegate).onVerifiedContactRequestTaskFinished(loadStatus, mVerifiedContact, result);
    }

    public interface ResultDelegate extends BaseResultDelegate {
        void onVerifiedContactRequestTaskFinished(LoadStatus loadStatus, VerifiedContact verifiedContact, VCConfirmResponseModel result);
    }

    /**
     * Status codes from the server: 0 means confirmed, and 103, 104 and 105 are the named failure
     * codes for a wrong code, an expired hash and too many attempts.
     */
    public static class VCConfirmResponseModel implements Serializable {

        public static final int CONFIRMED = 0;
        public static final int HASH_EXPIRED = 104;
        public static final int WRONG_CODE = 103;
        public static final int ATTEMPTS_EXCEEDED = 105;

        public int status;
    }
}
