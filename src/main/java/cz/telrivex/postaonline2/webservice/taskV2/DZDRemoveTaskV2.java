/*
 * Asks the server to remove the temporary delivery data for one verified contact, sending the
 * contact as a form field. The reply is decoded with Gson into DZDRemoveResponseModel, and the
 * same VerifiedContact object is handed back to the delegate with the result.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import com.google.gson.Gson;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

public class DZDRemoveTaskV2 extends RegisteredAsyncTaskV2<DZDRemoveTaskV2.DZDRemoveResponseModel> {

    public interface ResultDelegate extends BaseResultDelegate {
        void onDzdRemoveTaskFinished(LoadStatus loadStatus, VerifiedContact verifiedContact, DZDRemoveTaskV2.DZDRemoveResponseModel result);
    }

    public VerifiedContact mVerifiedContact;

    /**
     * The delegate is typed as BaseResultDelegate here, but onTaskFinished casts it to
     * ResultDelegate. Callers must therefore pass an implementation of that interface, or the
     * callback throws ClassCastException.
     */
    public DZDRemoveTaskV2(BaseResultDelegate delegate, VerifiedContact verifiedContact) {
        super(delegate, DZDRemoveResponseModel.class);
        this.mVerifiedContact = verifiedContact;
    }

    @Override
    public String getMethodName() {
        return "DZDRemove";
    }

    @Override
    protected void onTaskFinished(BaseResultDelegate delegate, LoadStatus loadStatus, DZDRemoveTaskV2.DZDRemoveResponseModel result) {
        ((ResultDelegate) delegate).onDzdRemoveTaskFinished(loadStatus, mVerifiedContact, result);
    }

    @Override
    protected void onRequestPrepare(Request.Builder request, Context context) throws JSONException, ProtocolException, UnsupportedEncodingException {
        // The connection is prepared first without a body; request.post then attaches the form
        // body and sets the method to POST on the builder.
        AsyncTaskUtil.preparePostConnection(request, false);
        RequestBody body = new FormBody.Builder()
                .add("contact", mVerifiedContact.getContact())
                .build();
        request.post(body);
    }

    @Override
    protected void handleSuccess(String loadResult, Context context) throws Exception {
        Gson gson = new Gson();
        this.resultModel = gson.fromJson(loadResult, DZDRemoveResponseModel.class);
    }

    /**
     * Gson fills status from the reply; if the field is missing it keeps its default of 0, which
     * reads as SUCCESS.
     */
    public static class DZDRemoveResponseModel implements Serializable {

        public static final int SUCCESS = 0;
        public static final int FAILED = SUCCESS + 1;

        public int status;
    }
}
