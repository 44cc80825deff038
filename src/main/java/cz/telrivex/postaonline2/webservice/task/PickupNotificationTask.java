/*
 * Turns push notifications for a single pickup on or off on the server and, once the server
 * confirms, stores the new state in the local database. doInBackground runs processWebService
 * first: after the inherited registration step, it POSTs the pickup barcode to one of two
 * endpoints chosen by mIsRegister. Only when that returns SUCCESS does it run processDb, which
 * sets the stored entity's notification flag to mIsRegister. The status of the last step that ran,
 * or CANCELED, goes to the delegate together with the pickup and the flag.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

public class PickupNotificationTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupNotificationTask.ServiceResult> {
    /* Parameters */
    private final boolean mIsRegister;
    /**
     * Its barcode is both the parcel_id sent to the server and the key used to look up the stored
     * entity.
     */
    private final Pickup mPickup;
    /* Objects */
    private final DatabaseHelper mDatabaseHelper;
    /* Callback */
    private final WeakReference<ResultDelegate> mDelegate;

    /**
     * A true isRegister selects the register endpoint and enables the stored flag; false selects
     * the deregister endpoint and disables it.
     */
    public PickupNotificationTask(ResultDelegate delegate, DatabaseHelper databaseHelper, Pickup pickup, boolean isRegister) {
        mDelegate = new WeakReference<>(delegate);
        mPickup = pickup;
        mDatabaseHelper = databaseHelper;
        mIsRegister = isRegister;
    }

    /**
     * Gives SUCCESS only when the server answers 200 with a JSON object that has a "result" key;
     * the value of that key is never examined.
     */
    private ServiceResult processWebService(TaskParamModel taskParam) {
        /* Process registration */
        LoadStatus registrationStatus = processRegistration(taskParam);
        if (registrationStatus != LoadStatus.SUCCESS) {
            // A failed registration step is passed on unchanged, and no request is sent.
            return new ServiceResult(registrationStatus);
        }
        /* Process registered web service */
        try {
            /* Set url */
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL((mIsRegister ? "registerTransportNotification" : "deregisterTransportNotification")).openConnection();
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                /* Create params */
                String urlParams = ServerUrlBuilder.buildPostParams(new ServerUrlParam("parcel_id", mPickup.getBarcode()));
                mUrlConnectionLogger.logRequest(mUrlConnection, urlParams);

                /* Send params */
                OutputStreamWriter writer = new OutputStreamWriter(mUrlConnection.getOutputStream());
                writer.write(urlParams);
                // Closing the writer flushes the parameters before getResponseCode sends the
                // request.
                writer.close();

                if (mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    /* Read result to string */
                    String response = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, response);

                    /* Parse as JSON and process result */
                    JSONObject jsonObject = new JSONObject(response);
                    // A 200 reply without "result" leaves the try after disconnecting and ends as
                    // FAILED at the bottom of the method.
                    if (jsonObject.has("result")) {
                        return new ServiceResult(LoadStatus.SUCCESS);
                    }
                } else if (mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    /* LogIn problem */
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION);
                } else {
                    /* Connection problem */
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                // Runs on every path, including the early returns and exceptions thrown while
                // parsing.
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            Timber.e(e);
            /* Just offline -> no exception */
            if (isOffline(taskParam)) {
                // The offline check runs only after an exception, so a network failure while the
                // device is offline gives OFFLINE instead of EXCEPTION.
                return new ServiceResult(LoadStatus.OFFLINE);
            }
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
        // Reached for any status other than 200 or 401, and for a 200 body that lacks "result".
        return new ServiceResult(LoadStatus.FAILED);
    }

    /**
     * Returns FAILED when no entity with this barcode is stored locally, even though the server
     * call already returned SUCCESS.
     */
    private ServiceResult processDb() {
        try{
            PickupDao pickupDao = mDatabaseHelper.getPickupDao();
            PickupEntity pickupEntity =  pickupDao.findPickupByBarcode(mPickup.getBarcode());
            if (pickupEntity != null) {
                /* Update push notification state */
                pickupEntity.setPushNotificationEnabled(mIsRegister);
                pickupDao.update(pickupEntity);
                return new ServiceResult(LoadStatus.SUCCESS);
            }
            return new ServiceResult(LoadStatus.FAILED);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... paramModels) {
        TaskParamModel taskParam = paramModels[0];
        /* Process web service */
        ServiceResult result = processWebService(taskParam);
        // The database is written only after the server confirms, so a failed, unauthorised or
        // offline request never changes the stored flag.
        if (result.loadStatus == LoadStatus.SUCCESS) {
            /* Process database if web service succeed */
            result = processDb();
        }
        // The reported status is that of processDb when it ran, and otherwise that of
        // processWebService.
        return result;
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        // Passing the pickup and the flag back lets the caller tell which request has finished.
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupNotificationTaskFinished(serviceResult.loadStatus, mPickup, mIsRegister);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Cancellation reports CANCELED, whether or not the server or database step had
            // already run.
            mDelegate.get().onPickupNotificationTaskFinished(LoadStatus.CANCELED, mPickup, mIsRegister);
        }
    }

    public interface ResultDelegate {
        void onPickupNotificationTaskFinished(LoadStatus result, Pickup pickup, boolean isRegister);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }
}
