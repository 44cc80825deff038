/*
 * Fetches the temporary delivery configuration by posting an empty body and decoding the reply
 * with Gson into a DzdConfigObjectResponse, using a fixed pattern for date fields; the delegate
 * always receives an object.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cz.telrivex.postaonline2.model.changetemporarydelivery.DzdConfigObjectResponse;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.net.ProtocolException;

import okhttp3.Request;

import org.json.JSONException;

public class DZDParametersTaskV2 extends RegisteredAsyncTaskV2<DzdConfigObjectResponse> {

    public interface ResultDelegate extends BaseResultDelegate {
        void onDZDParametersFinished(LoadStatus loadStatus, DzdConfigObjectResponse dzdConfigObjectResponse);
    }

    public DZDParametersTaskV2(ResultDelegate delegate) {
        super(delegate, DzdConfigObjectResponse.class);
    }

    @Override
    protected void onRequestPrepare(Request.Builder request, Context context) throws JSONException, ProtocolException {
        // The request needs no parameters, so the POST body is an empty string.
        AsyncTaskUtil.preparePostConnection(request, "", false);
    }

    @Override
    protected void handleSuccess(String loadResult, Context context) throws Exception {
        Gson gson = new GsonBuilder()
                .setDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy")
                .create();

        this.resultModel = gson.fromJson(loadResult, DzdConfigObjectResponse.class);
    }

    @Override
    public String getMethodName() {
        return "DZDParameters";
    }

    @Override
    protected void onTaskFinished(BaseResultDelegate delegate, LoadStatus loadStatus, DzdConfigObjectResponse result) {
        final DzdConfigObjectResponse value;
        // A null result is replaced by a fresh DzdConfigObjectResponse so the delegate never sees
        // null; loadStatus still tells it whether the load succeeded.
        if (result == null) {
            value = new DzdConfigObjectResponse();
        } else {
            value = result;
        }

        ((ResultDelegate) delegate).onDZDParametersFinished(loadStatus, value);
    }
}
