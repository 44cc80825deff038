/*
 * Sends a change of temporary delivery for a verified contact, with the contact's request hash,
 * the verification code, a post code, a prolong flag and a date range. The reply is decoded with
 * Gson into DzdUpdateResponseModel. Its handleInvalidStatus lets the caller turn a non-confirmed
 * status into a dialog. The delegate gets back the same VerifiedContact together with the result.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import com.google.gson.Gson;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;

public class DZDUpdateTaskV2 extends RegisteredAsyncTaskV2<DZDUpdateTaskV2.DzdUpdateResponseModel> {

    private final VerifiedContact mVerifiedContact;
    private String mVerificationCode;
    private String mPsc;

    private String mStartDate;
    private String mEndDate;
    private String mProlonged;

    /**
     * onTaskFinished casts the delegate to ResultDelegate, so it must implement that interface.
     * The prolonged flag is stored as the text "true" or "false" because every parameter is sent
     * as a string.
     */
    public DZDUpdateTaskV2(BaseResultDelegate delegate, VerifiedContact verifiedContact, String verificationCode, String psc, boolean prolonged, String startDate, String endDate) {
        super(delegate, DzdUpdateResponseModel.class);
        this.mVerifiedContact = verifiedContact;
        this.mEndDate = endDate;
        this.mStartDate = startDate;
        this.mProlonged = (prolonged) ? "true" : "false";
        this.mPsc = psc;
        this.mVerificationCode = verificationCode;
    }

    private String createPostContent() throws UnsupportedEncodingException {
        List<ServerUrlParam> params = new ArrayList<>();

        // The hash comes from the contact object, not from the constructor, so the contact must
        // already hold the requestHash from its earlier request.
        params.add(new ServerUrlParam("verification_hash", mVerifiedContact.requestHash));
        params.add(new ServerUrlParam("verification_code", mVerificationCode));
        params.add(new ServerUrlParam("contact", mVerifiedContact.getContact()));
        params.add(new ServerUrlParam("psc", mPsc));
        params.add(new ServerUrlParam("prolong", mProlonged));
        // The start and end dates are each sent twice, under the forward names and again under the
        // prolong names, with identical values.
        params.add(new ServerUrlParam("forwardStart", mStartDate));
        params.add(new ServerUrlParam("forwardEnd", mEndDate));
        params.add(new ServerUrlParam("prolongStart", mStartDate));
        params.add(new ServerUrlParam("prolongEnd", mEndDate));

        return ServerUrlBuilder.buildPostParams(params);
    }

    @Override
    protected void onRequestPrepare(Request.Builder request, Context context) throws JSONException, ProtocolException, UnsupportedEncodingException {
        String post = createPostContent();
        AsyncTaskUtil.preparePostConnection(request, post, false);
    }

    @Override
    protected void handleSuccess(String loadResult, Context context) throws SQLException {
        Gson gson = new Gson();
        this.resultModel = gson.fromJson(loadResult, DzdUpdateResponseModel.class);
    }

    @Override
    public String getMethodName() {
        return "DZDUpdate";
    }

    @Override
    protected void onTaskFinished(BaseResultDelegate delegate, LoadStatus loadStatus, DZDUpdateTaskV2.DzdUpdateResponseModel result) {
        ((ResultDelegate) delegate).onDzdUpdateRequestTaskFinished(loadStatus, mVerifiedContact, result);
    }

    /**
     * If the reply has no status field, status keeps its default of 0, which equals CONFIRMED.
     */
    public static class DzdUpdateResponseModel implements Serializable {

        public static final int CONFIRMED = 0;
        public static final int HASH_EXPIRED = 104;
        public static final int WRONG_CODE = 103;

        public int status;

        /**
         * Returns false without any UI for CONFIRMED. For any other status it picks a title and
         * message, shows a dialog with one acknowledge button that has no action, and returns
         * true. Example: status 103 shows the attempts-exceeded strings, while an unlisted code
         * such as 1 gets the generic error title and the web service exception message. The
         * context must be able to host a dialog.
         */
        public boolean handleInvalidStatus(Context context) {
            if (status == CONFIRMED) {
                return false;
            }

            int titleRoleID;
            int messageRoleID;

            if (status == HASH_EXPIRED) {
                titleRoleID = R.string.verified_contacts_dialog_contact_invalid_title;
                messageRoleID = R.string.verified_contacts_dialog_contact_invalid_message;
            } else if (status == WRONG_CODE) {
                titleRoleID = R.string.verified_contacts_dialog_contact_attempts_exceeded_title;
                messageRoleID = R.string.verified_contacts_dialog_contact_attempts_exceeded_message;
            } else {
                titleRoleID = R.string.alert_error_title;
                messageRoleID = R.string.web_service_toast_exception;
            }

            String title = context.getString(titleRoleID);
            String message = context.getString(messageRoleID);

            new CustomMaterialDialogBuilder(context).setCustomMessage(message).setTitle(title).setPositiveButton(context.getString(R.string.button_understand), null).show();

            return true;
        }
    }

    public interface ResultDelegate extends BaseResultDelegate {
        void onDzdUpdateRequestTaskFinished(LoadStatus loadStatus, VerifiedContact verifiedContact, DzdUpdateResponseModel result);
    }
}
