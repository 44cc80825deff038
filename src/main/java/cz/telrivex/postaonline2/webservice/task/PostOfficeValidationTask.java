/*
 * Checks a postcode against the server and collects the matching postcode entries in a background
 * task. doInBackground first calls the inherited processRegistration and stops with its status
 * unless it is SUCCESS. It then posts the postcode to the service, parses the JSON reply into
 * PostcodeModel objects and wraps them with a LoadStatus in a ServiceResult. onPostExecute, or
 * onCancelled instead, passes the status, the requested postcode and the list to the weakly held
 * ResultDelegate.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.PostcodeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Task for postcode validation and acquiring postcode options
 */
public class PostOfficeValidationTask extends RegisteredAsyncTask<TaskParamModel, Void, PostOfficeValidationTask.ServiceResult> {

    /**
     * Delegate interface
     */
    public interface ResultDelegate {
        /**
         * Receives the final status, the postcode given to the constructor and the parsed list.
         * The list is null for every status other than SUCCESS, and also for a SUCCESS reply that
         * has no entries.
         */
        void onPostOfficeValidationTaskFinished(LoadStatus loadStatus, String code, ArrayList<PostcodeModel> postcodeList);
    }

    /**
     * Wrapper class for service result
     */
    public class ServiceResult {
        final LoadStatus loadStatus;
        /**
         * Null unless at least one entry was parsed, so callers must test for null rather than for
         * an empty list.
         */
        final ArrayList<PostcodeModel> postcodeList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<PostcodeModel> postcodeList) {
            this.loadStatus = loadStatus;
            this.postcodeList = postcodeList;
        }
    }

    /**
     * Held weakly so a pending task does not keep the delegate alive; the callbacks are skipped
     * once it has been collected.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Sent as the psc parameter and echoed back to the delegate in both callbacks.
     */
    private final String mPostCode;

    public PostOfficeValidationTask(final ResultDelegate delegate, final String postcode) {
        mDelegate = new WeakReference<>(delegate);
        mPostCode = postcode;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel param = params[0];

        // The service call is made only after registration reports SUCCESS; any other status goes
        // straight to the delegate with a null list.
        LoadStatus registrationResult = processRegistration(param);
        if (registrationResult != LoadStatus.SUCCESS) {
            return new ServiceResult(registrationResult, null);
        }

        try {
            URL url = ServerUrlBuilder.getServerURL("sccVratitPsc");
            // Stored in the inherited field, replacing the connection left by processRegistration,
            // so getUrlConnection now returns this request.
            mUrlConnection = (HttpURLConnection) url.openConnection();
            ServiceResult result;
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                String query = ServerUrlBuilder.buildPostParams(new ServerUrlParam("typPsc", "2"),
                        new ServerUrlParam("psc", mPostCode), new ServerUrlParam("idRegionu", "-1"));

                mUrlConnectionLogger.logRequest(mUrlConnection, query);
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(query);
                // Closing the writer flushes the form body; the response code is read only after
                // the body has been written.
                wr.close();

                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String response = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, response);

                    ArrayList<PostcodeModel> model = new ArrayList<>();
                    JSONObject responseJson = new JSONObject(response);
                    // optJSONArray yields null when the key is missing or is not an array, so both
                    // cases, like an empty array, end as SUCCESS with a null list.
                    JSONArray pscArr = responseJson.optJSONArray("sccPscData");
                    if (pscArr != null && pscArr.length() > 0) {
                        for (int i = 0; i < pscArr.length(); i++) {
                            JSONObject pscObj = pscArr.getJSONObject(i);
                            PostcodeModel postcode = new PostcodeModel();
                            // getString throws if either field is missing. That aborts the whole
                            // parse and ends in the outer catch as OFFLINE or EXCEPTION, instead
                            // of skipping the one entry.
                            postcode.setPostcode(pscObj.getString("psc"));
                            postcode.setTitle(pscObj.getString("nazevPsc"));
                            model.add(postcode);
                        }

                        result = new ServiceResult(LoadStatus.SUCCESS, model);
                    } else {
                        result = new ServiceResult(LoadStatus.SUCCESS, null);
                    }

                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 maps to INVALID_SESSION and any other non-200 code maps to FAILED; in
                    // both cases the response is logged without a body.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    result = new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    result = new ServiceResult(LoadStatus.FAILED, null);
                }

            } finally {
                // Disconnects on every path, including parse failures, before any exception
                // reaches the outer catch.
                mUrlConnection.disconnect();
            }
            return result;
        } catch (Exception e) {
            Timber.e(e);
            // Any failure, from opening the connection to JSON parsing, is classed as OFFLINE when
            // no network is connected and as EXCEPTION otherwise.
            if (isOffline(param)) {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // Runs after doInBackground and notifies the delegate only if it is still reachable.
        if (mDelegate.get() != null)
            mDelegate.get().onPostOfficeValidationTaskFinished(result.loadStatus, mPostCode, result.postcodeList);
    }

    @Override
    protected void onCancelled() {
        // A cancelled task reports CANCELED with a null list instead of going through
        // onPostExecute.
        if (mDelegate.get() != null)
            mDelegate.get().onPostOfficeValidationTaskFinished(LoadStatus.CANCELED, mPostCode, null);

    }
}
