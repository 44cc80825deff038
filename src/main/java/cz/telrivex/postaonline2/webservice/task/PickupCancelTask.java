/*
 * Posts a pickup's id as "svozId" to the "svozZrus" endpoint, passing an SMS hash and code as
 * request headers, and reports the outcome with the pickup to a weakly held delegate.
 * doInBackground runs the inherited registration step first and only contacts the server when it
 * succeeds. Any HTTP 200 reply whose body can be read counts as success.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import timber.log.Timber;

public class PickupCancelTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupCancelTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final Pickup mPickup;
    /**
     * Sent unchanged as request header values; both are set on every request.
     */
    private final String mSmsHash;
    private final String mSmsCode;

    public interface ResultDelegate {

        void onPickupCancelTaskFinished(LoadStatus loadStatus, Pickup pickup);

    }

    public class ServiceResult {

        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }

    }

    public PickupCancelTask(ResultDelegate delegate, Pickup pickup, String smsHash, String smsCode) {
        mDelegate = new WeakReference<>(delegate);
        mPickup = pickup;
        mSmsHash = smsHash;
        mSmsCode = smsCode;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        final TaskParamModel taskParamModel = params[0];

        final LoadStatus loadStatus = processRegistration(taskParamModel);
        // A non-SUCCESS registration is returned as is and no request is sent.
        if(loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus);
        }

        try {
            mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getServerURL("svozZrus").openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);
                // Headers must be set before getOutputStream opens the connection, since
                // HttpURLConnection rejects request properties once connected.
                mUrlConnection.setRequestProperty("Cf-Yfmcpto-Sms-Hash", mSmsHash);
                mUrlConnection.setRequestProperty("Cf-Yfmcpto-Sms-Code", mSmsCode);

                // The numeric pickup id is sent as its decimal string form.
                final String paramStr = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("svozId", String.valueOf(mPickup.getPickupId()))
                );

                mUrlConnectionLogger.logRequest(mUrlConnection, paramStr);
                final OutputStreamWriter os = new OutputStreamWriter(mUrlConnection.getOutputStream());
                os.write(paramStr);
                os.close();

                int responseCode = mUrlConnection.getResponseCode();
                switch(responseCode) {
                    // The reply body is read and logged but not parsed, so any 200 reply is
                    // SUCCESS.
                    case HttpURLConnection.HTTP_OK:
                        final String responseStr = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseStr);
                        Timber.d(responseStr);
                        return new ServiceResult(LoadStatus.SUCCESS);
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.INVALID_SESSION);
                    default:
                        // Other status codes break out of the switch and end as FAILED after the
                        // connection is closed.
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        break;
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch(Exception e) {
            Timber.e(e);
            // Exceptions, including ones from connecting or writing, map to OFFLINE or EXCEPTION.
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
            // The original pickup is passed back so the delegate knows which request finished,
            // also on cancellation.
            mDelegate.get().onPickupCancelTaskFinished(result.loadStatus, mPickup);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            mDelegate.get().onPickupCancelTaskFinished(LoadStatus.CANCELED, mPickup);
        }
    }

}
