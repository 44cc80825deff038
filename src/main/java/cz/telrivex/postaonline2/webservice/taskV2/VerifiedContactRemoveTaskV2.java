/*
 * Sends a removal request for one or more verified contacts and reports the outcome. Each contact
 * is turned into its request model at construction, and the resulting list is serialized to a JSON
 * array by Gson. That array is posted as the request body, and the reply is parsed into a single
 * status. The same request list goes back to the delegate together with the parsed result, so the
 * caller can tell which contacts the status refers to.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContactRequest;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Zruseni overeneho kontaktu
 */
public class VerifiedContactRemoveTaskV2 extends RegisteredAsyncTaskV2<VerifiedContactRemoveTaskV2.VCRemoveResponseModel> {

    /**
     * Filled only in the constructors and never changed afterwards, so the JSON body and the list
     * handed to the delegate always hold the same entries in the same order.
     */
    private final List<VerifiedContactRequest> mVerifiedContacts = new ArrayList<>();

    public VerifiedContactRemoveTaskV2(ResultDelegate delegate, VerifiedContact verifiedContact) {
        super(delegate, VCRemoveResponseModel.class);

        mVerifiedContacts.add(verifiedContact.toRequestModel());
    }

    /**
     * An empty input list leaves the field empty, and the request then posts the JSON text "[]".
     */
    public VerifiedContactRemoveTaskV2(ResultDelegate delegate, List<VerifiedContact> verifiedContacts) {
        super(delegate, VCRemoveResponseModel.class);

        for (VerifiedContact verifiedContact : verifiedContacts) {
            mVerifiedContacts.add(verifiedContact.toRequestModel());
        }
    }

    @NonNull
    private String createPostContent() throws UnsupportedEncodingException {
        // Gson writes the request models as a JSON array, with one element per contact in
        // constructor order.
        return new Gson().toJson(mVerifiedContacts);
    }

    @Override
    protected void onRequestPrepare(@NonNull Request.Builder builder, @NonNull Context context) throws ProtocolException, UnsupportedEncodingException {
        String content = createPostContent();

        // The body is built before the builder is touched, and it is then attached as the POST
        // body with the MultipartBody.FORM media type.
        AsyncTaskUtil.preparePostConnection(builder, false);

        builder.post(RequestBody.create(MultipartBody.FORM, content));
    }

    @Override
    protected void handleSuccess(@NonNull String content, @NonNull Context context) throws Exception {
        // Only the integer status field is mapped from the reply, and any other JSON keys are
        // ignored.
        resultModel = new Gson().fromJson(content, VCRemoveResponseModel.class);
    }

    @NonNull
    @Override
    public String getMethodName() {
        return "VerifiedContactRemove";
    }

    /**
     * The delegate is cast to ResultDelegate, so it must be the one given to the constructor or
     * another object that implements this interface.
     */
    @Override
    protected void onTaskFinished(BaseAsyncTaskV2.BaseResultDelegate delegate, @NonNull LoadStatus loadStatus, @Nullable VCRemoveResponseModel result) {
        ((ResultDelegate) delegate).onVerifiedContactRemoveTaskFinished(loadStatus, mVerifiedContacts, result);
    }

    public interface ResultDelegate extends BaseAsyncTaskV2.BaseResultDelegate {
        void onVerifiedContactRemoveTaskFinished(@NonNull LoadStatus loadStatus, List<VerifiedContactRequest> verifiedContacts, @Nullable VCRemoveResponseModel result);
    }

    public static class VCRemoveResponseModel implements Serializable {

        /**
         * These are the status values the server replies with; this file does not read them
         * itself.
         */
        public static final int SUCCESS = 0;
        public static final int FAILED = 1;

        public int status;
    }
}
