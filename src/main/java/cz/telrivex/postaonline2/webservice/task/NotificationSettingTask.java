/*
 * Sends the user's three notification switches to the server and, once the server accepts them,
 * saves them to the inherited preferences. processWebService runs the inherited registration step
 * and then one POST whose two flags combine the main switch with the package and pickup switches.
 * processDb stores the same combination locally. doInBackground calls processDb only when the
 * server call returns SUCCESS, so a failed request leaves preferences unchanged. The delegate
 * receives the status together with the three values given to the constructor, on completion or
 * with CANCELED on cancellation.
 */
package cz.telrivex.postaonline2.webservice.task;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Register user setting notifications to web service
 */
public class NotificationSettingTask extends RegisteredAsyncTask<TaskParamModel, Void, NotificationSettingTask.ServiceResult> {

    /**
     * The three booleans are the requested values as given to the constructor, not the combined
     * values that were sent or stored.
     */
    public interface ResultDelegate {
        void onNotificationSettingTaskFinished(LoadStatus loadStatus, boolean mainNotification, boolean packageNotification,
                                               boolean pickupNotification);
    }

    private final WeakReference<ResultDelegate> mDelegate;

    /**
     * New value of main notification setting
     */
    private final boolean mIsMainNotification;

    /**
     * New value of package notification setting
     */
    private final boolean mIsPackageNotification;

    /**
     * New value of pickup notification setting
     */
    private final boolean mIsPickupNotification;

    public NotificationSettingTask(final @NonNull ResultDelegate listener, final boolean isMainNotification,
                                   final boolean isPackageNotification, final boolean isPickupNotification) {
        mDelegate = new WeakReference<>(listener);
        mIsMainNotification = isMainNotification;
        mIsPackageNotification = isPackageNotification;
        mIsPickupNotification = isPickupNotification;
    }

    @WorkerThread
    private ServiceResult processWebService(TaskParamModel params) {
        // Registration runs inside the try, so an exception from it also ends as OFFLINE or
        // EXCEPTION.
        try {
            LoadStatus loadStatus = processRegistration(params);
            if (loadStatus != LoadStatus.SUCCESS) {
                return new ServiceResult(loadStatus);
            }

            // get url connection
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("setDeviceNotifications").openConnection();
            try {
                // prepare URL connection
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                // prepare param
                String requestParam = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("notify_parcel", mIsMainNotification && mIsPackageNotification ? "1" : "0"),
                        new ServerUrlParam("notify_transport", mIsMainNotification && mIsPickupNotification ? "1" : "0")
                );
                mUrlConnectionLogger.logRequest(mUrlConnection, requestParam);

                OutputStream os = mUrlConnection.getOutputStream();
                // prepare data
                OutputStreamWriter wr = new OutputStreamWriter(os);
                wr.write(requestParam);
                // Closing the writer completes the body before getResponseCode sends the request.
                wr.close();

                // call post request
                int result = mUrlConnection.getResponseCode();
                if (result == HttpURLConnection.HTTP_OK) {
                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                    JSONObject responseJson = new JSONObject(responseString);
                    // A 200 response without "result" falls through to FAILED below.
                    if (responseJson.has("result")) {
                        // successful
                        return new ServiceResult(LoadStatus.SUCCESS);
                    }
                } else if (result == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // 401 not valid session
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
            // Reached for a 200 without "result" and for any status other than 200 or 401.
            return new ServiceResult(LoadStatus.FAILED);
        } catch (Exception e) {
            // Every exception is logged here, even one then reported as OFFLINE.
            Timber.e(e);
            if (isOffline(params)) {
                return new ServiceResult(LoadStatus.OFFLINE);
            }
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    private ServiceResult processDb() {
        try {
            // set new settings
            mPreferences.setPreferencesNotificationMain(mIsMainNotification);
            mPreferences.setPreferencesNotificationPackage(mIsMainNotification && mIsPackageNotification);
            mPreferences.setPreferencesNotificationPickup(mIsMainNotification && mIsPickupNotification);
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected ServiceResult doInBackground(final TaskParamModel... params) {
        ServiceResult webServiceResult = processWebService(params[0]);
        // Preferences change only after the server has accepted the settings.
        if (webServiceResult.loadStatus == LoadStatus.SUCCESS) {
            return processDb();
        }
        return webServiceResult;
    }

    @Override
    protected void onPostExecute(final ServiceResult result) {
        // return result via listener
        if (mDelegate.get() != null) {
            // The requested values are passed back even when the request failed.
            mDelegate.get().onNotificationSettingTaskFinished(result.loadStatus, mIsMainNotification, mIsPackageNotification,
                    mIsPickupNotification);
        }
    }

    @Override
    protected void onCancelled() {
        // return cancel state via listener
        if (mDelegate.get() != null) {
            mDelegate.get().onNotificationSettingTaskFinished(LoadStatus.CANCELED, mIsMainNotification, mIsPackageNotification,
                    mIsPickupNotification);
        }
    }

    /**
     * Notification setting result
     */
    public class ServiceResult {
        LoadStatus loadStatus;

        public ServiceResult(final LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }
}
