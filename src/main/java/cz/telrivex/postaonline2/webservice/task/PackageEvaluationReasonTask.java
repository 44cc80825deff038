/*
 * Loads evaluation reasons in the current language for one evaluator value, then reports them to a
 * weakly held delegate. doInBackground runs the inherited registration step, posts a JSON-RPC
 * "getReasons" call to the legacy server URL and turns the "result" array into
 * PackageEvaluationReason objects. The list comes back only with SUCCESS; every other status
 * carries null. The delegate receives the status, the list and the sender flag, or CANCELED with a
 * null list on cancellation.
 */
package cz.telrivex.postaonline2.webservice.task;

import androidx.annotation.NonNull;

import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.locale.LanguageManager;
import cz.telrivex.postaonline2.model.PackageEvaluationReason;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Load package evaluation reason list from service.
 */
public class PackageEvaluationReasonTask extends RegisteredAsyncTask<TaskParamModel, Void, PackageEvaluationReasonTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageEvaluationReasonTaskFinished(LoadStatus loadStatus, List<PackageEvaluationReason> reasonList, boolean isSender);
    }

    /**
     * Resolved through KoinJavaUtils when the task is constructed; its current language is sent
     * with the request.
     */
    private final LanguageManager mLanguageManager = KoinJavaUtils.get(LanguageManager.class);

    private final WeakReference<ResultDelegate> mDelegate;

    /**
     * Chooses the evaluator value sent to the server and is passed back to the delegate unchanged.
     */
    private final boolean mIsSender;

    public PackageEvaluationReasonTask(final @NonNull ResultDelegate listener, final boolean isSender) {
        mDelegate = new WeakReference<>(listener);
        mIsSender = isSender;
    }

    @Override
    protected ServiceResult doInBackground(final TaskParamModel... params) {
        TaskParamModel taskParam = params[0];
        LoadStatus loadStatus = processRegistration(taskParam);
        if (loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus, null);
        }

        try {
            // get url connection
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getLegacyServerURL().openConnection();
            try {
                // prepare URL connection
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                // prepare json rpc object
                String requestParam = ServerUrlBuilder.buildRequestJSONRpc("getReasons",
                        new ServerUrlParam("language", mLanguageManager.getLanguage()),
                        new ServerUrlParam("evaluator", mIsSender ? 0L : 1L));
                mUrlConnectionLogger.logRequest(mUrlConnection, requestParam);

                // prepare data
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(requestParam);
                // Closing the writer completes the body before getResponseCode sends the request.
                wr.close();

                // call post request
                int result = mUrlConnection.getResponseCode();
                if (result == HttpURLConnection.HTTP_OK) {
                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                    JSONObject responseJson = new JSONObject(responseString);
                    // A 200 response without "result" falls through to FAILED; a "result" that is
                    // not an array makes getJSONArray throw, ending as OFFLINE or EXCEPTION.
                    if (responseJson.has("result")) {
                        JSONArray array = responseJson.getJSONArray("result");
                        List<PackageEvaluationReason> reasonList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemJson = array.getJSONObject(i);
                            PackageEvaluationReason item = new PackageEvaluationReason();
                            // getInt throws when "id" or "requiredText" is missing or not a
                            // number, and that fails the whole load; "title" is read with
                            // readNullableString instead.
                            item.setId(itemJson.getInt("id"));
                            item.setTitle(StringUtils.readNullableString(itemJson, "title"));
                            int isOtherInt = itemJson.getInt("requiredText");
                            // Only requiredText 1 sets the other flag; 0 or any other number
                            // leaves it false.
                            item.setOther(isOtherInt == 1);
                            reasonList.add(item);
                        }
                        return new ServiceResult(LoadStatus.SUCCESS, reasonList);
                    }
                } else if (result == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // 401 not valid session
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    // A 401 gives INVALID_SESSION instead of FAILED.
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
            return new ServiceResult(LoadStatus.FAILED, null);
        } catch (Exception e) {
            // The exception is logged before the offline check, so offline failures are logged
            // too.
            Timber.e(e);
            if (isOffline(taskParam)) {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(final ServiceResult result) {
        // return result via listener
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageEvaluationReasonTaskFinished(result.loadStatus, result.reasonList, mIsSender);
        }
    }

    @Override
    protected void onCancelled() {
        // return cancel state via listener
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageEvaluationReasonTaskFinished(LoadStatus.CANCELED, null, mIsSender);
        }
    }

    /**
     * Evaluation reason loading result
     */
    public class ServiceResult {
        LoadStatus loadStatus;
        /**
         * null unless loadStatus is SUCCESS.
         */
        List<PackageEvaluationReason> reasonList;

        public ServiceResult(final LoadStatus loadStatus, final List<PackageEvaluationReason> reasonList) {
            this.loadStatus = loadStatus;
            this.reasonList = reasonList;
        }
    }
}
