/*
 * Sends one parcel rating to the legacy JSON-RPC server in the background and reports a LoadStatus
 * to a weakly held delegate. The constructor captures the rating inputs. doInBackground first runs
 * the inherited registration step, then builds a "sendRating" request whose parameters depend on
 * whether the user was satisfied, posts it and maps the HTTP reply to a status. onPostExecute, or
 * onCancelled with CANCELED, hands that status to the delegate.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.PackageEvaluationReason;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class PackageEvaluationTask extends RegisteredAsyncTask<TaskParamModel, Void, PackageEvaluationTask.ServiceResult> {

    /**
     * Held weakly so a pending task does not keep the delegate alive; callbacks are skipped once
     * it has been collected.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final PackageItem mPackageItem;
    private final boolean mIsSender;
    private final boolean mIsSatisfied;
    private final List<PackageEvaluationReason> mReasonList;
    private final String mDescription;

    public interface ResultDelegate {

        void onPackageEvaluationTaskFinished(LoadStatus loadStatus);

    }

    public PackageEvaluationTask(ResultDelegate delegate, PackageItem packageItem, boolean isSender, boolean isSatisfied, List<PackageEvaluationReason> reasonList, String description) {
        mDelegate = new WeakReference<>(delegate);

        mPackageItem = packageItem;
        mIsSender = isSender;
        mIsSatisfied = isSatisfied;
        mReasonList = reasonList;
        mDescription = description;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        // Only the first parameter is read, so the caller must pass at least one.
        final TaskParamModel taskParamModel = params[0];

        final LoadStatus loadStatus = processRegistration(taskParamModel);
        // Any non-SUCCESS registration status is returned unchanged and no request is made.
        if(loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus);
        }

        try {
            mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getLegacyServerURL().openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                final String paramStr;
                // A satisfied rating sends rating 1 and no reason; evaluator is 0 when the rater
                // is the sender and 1 otherwise.
                if(mIsSatisfied) {
                    paramStr = ServerUrlBuilder.buildRequestJSONRpc("sendRating",
                            new ServerUrlParam("idParcel", mPackageItem.getBarcode()),
                            new ServerUrlParam("evaluator", mIsSender ? 0L : 1L),
                            new ServerUrlParam("rating", 1L),
                            new ServerUrlParam("description", mDescription));

                } else {
                    // Joins the reason ids with commas and no trailing separator, so ids 3 and 7
                    // give "3,7"; an empty list gives an empty reason string.
                    boolean first = true;
                    StringBuilder sb = new StringBuilder("");

                    for(PackageEvaluationReason item : mReasonList) {
                        if(first) first = false;
                        else sb.append(",");
                        sb.append(item.getId());
                    }

                    paramStr = ServerUrlBuilder.buildRequestJSONRpc("sendRating",
                            new ServerUrlParam("idParcel", mPackageItem.getBarcode()),
                            new ServerUrlParam("evaluator", mIsSender ? 0L : 1L),
                            new ServerUrlParam("rating", 0L),
                            new ServerUrlParam("reason", sb.toString()),
                            new ServerUrlParam("description", mDescription));
                }

                mUrlConnectionLogger.logRequest(mUrlConnection, paramStr);
                // The body is written and the writer closed before getResponseCode, so the
                // buffered request is flushed and sent before the reply is read.
                final OutputStreamWriter os = new OutputStreamWriter(mUrlConnection.getOutputStream());
                os.write(paramStr);
                os.close();

                int responseCode = mUrlConnection.getResponseCode();
                switch(responseCode) {
                    case HttpURLConnection.HTTP_OK:
                        final String responseStr = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseStr);

                        final JSONObject resObj = new JSONObject(responseStr);
                        // Success needs both HTTP 200 and result.code equal to 0; a reply without
                        // "result" or with another code breaks out and ends as FAILED, while
                        // unparsable JSON or a non-object "result" throws into the catch below.
                        if(resObj.has("result")) {
                            final int code = resObj.getJSONObject("result").getInt("code");
                            if(code == 0) {
                                return new ServiceResult(LoadStatus.SUCCESS);
                            }
                        }
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.INVALID_SESSION);
                    default:
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        break;
                }
            } finally {
                // Runs on every exit from the inner block, including the returns inside the
                // switch.
                mUrlConnection.disconnect();
            }
        } catch(Exception e) {
            Timber.e(e);
            // Exceptions are classified after the fact: OFFLINE when the device is judged offline,
            // otherwise EXCEPTION.
            if(isOffline(taskParamModel)) {
                return new ServiceResult(LoadStatus.OFFLINE);
            } else {
                return new ServiceResult(LoadStatus.EXCEPTION);
            }
        }

        return new ServiceResult(LoadStatus.FAILED);
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageEvaluationTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageEvaluationTaskFinished(LoadStatus.CANCELED);
        }
    }


    /**
     * Carries only the final status from doInBackground to onPostExecute.
     */
    public class ServiceResult {

        LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }

    }

}
