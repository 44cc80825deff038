/*
 * Turns server push notifications for one parcel barcode on or off and mirrors the choice in the
 * local package table. doInBackground calls processWebService, which runs the inherited
 * registration step and posts the barcode to the register or deregister endpoint. Only when that
 * succeeds and the task is not for a deletion does processDb set the stored package's push flag.
 * The final status goes to the weakly held delegate together with the barcode and the register
 * flag, or is returned directly by executeOnCurrentThread.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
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

public class PackageNotificationTask extends RegisteredAsyncTask<TaskParamModel, Void, PackageNotificationTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final String mPackageBarcode;
    /**
     * True selects registration and is also the value written to the push flag; false selects
     * deregistration.
     */
    private final boolean mIsRegister;
    /**
     * When true, the local record is left untouched after a successful server call.
     */
    private final boolean mIsDelete;

    public interface ResultDelegate {

        void onPackageNotificationTaskFinished(LoadStatus loadStatus, String packageBarcode, boolean isRegistered);

    }

    public class ServiceResult {

        public LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }

    }

    public PackageNotificationTask(ResultDelegate delegate, DatabaseHelper databaseHelper, String packageBarcode, boolean isRegister, boolean isDelete) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mPackageBarcode = packageBarcode;
        mIsRegister = isRegister;
        mIsDelete = isDelete;
    }

    private ServiceResult processWebService(TaskParamModel paramModel) {
        final LoadStatus regResult = processRegistration(paramModel);

        if(regResult == LoadStatus.SUCCESS) {
            // Both endpoints receive the same body, a single parcel_id parameter.
            final String url = mIsRegister ? "registerPackageNotification" : "deregisterPackageNotification";
            try {
                mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getServerURL(url).openConnection();

                try {
                    AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                    final String paramStr = ServerUrlBuilder.buildPostParams(
                            new ServerUrlParam("parcel_id", mPackageBarcode));

                    mUrlConnectionLogger.logRequest(mUrlConnection, paramStr);
                    final OutputStreamWriter os = new OutputStreamWriter(mUrlConnection.getOutputStream());
                    os.write(paramStr);
                    os.close();

                    int responseCode = mUrlConnection.getResponseCode();
                    // Status code OK?
                    if(responseCode == HttpURLConnection.HTTP_OK) {
                        String resStr = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, resStr);

                        final JSONObject resJson = new JSONObject(resStr);
                        // Only the presence of a "result" key is checked, not its content; a 200
                        // reply without it falls through to FAILED.
                        if(resJson.has("result")) {
                            return new ServiceResult(LoadStatus.SUCCESS);
                        }
                    } else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.INVALID_SESSION);
                    } else {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    }
                } finally {
                    mUrlConnection.disconnect();
                }
            } catch(Exception e) {
                Timber.e(e);
                if(isOffline(paramModel)) {
                    return new ServiceResult(LoadStatus.OFFLINE);
                } else {
                    return new ServiceResult(LoadStatus.EXCEPTION);
                }
            }

            // Reached after a reply that is neither 200 nor 401, or after a 200 reply lacking
            // "result".
            return new ServiceResult(LoadStatus.FAILED);
        } else {
            // A failed registration is passed straight through without contacting the endpoint.
            return new ServiceResult(regResult);
        }
    }

    private ServiceResult processDb() {
        try {
            final PackageDao packageDao = mDatabaseHelper.getPackageDao();

            // A barcode with no stored package returns FAILED even though the server call already
            // succeeded.
            final PackageEntity packageEntity = packageDao.findPackageByBarcode(mPackageBarcode);
            if(packageEntity != null) {
                packageEntity.setPushNotificationEnabled(mIsRegister);
                packageDao.update(packageEntity);
                return new ServiceResult(LoadStatus.SUCCESS);
            }

        } catch(Exception e) {
            // Database errors map to EXCEPTION with no offline check.
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }

        return new ServiceResult(LoadStatus.FAILED);
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        final ServiceResult webServiceResult = processWebService(params[0]);
        // With register true, isDelete false and a server SUCCESS, the result is processDb's
        // status; with deregister and isDelete true, the server SUCCESS is returned without
        // touching the database.
        if(webServiceResult.loadStatus == LoadStatus.SUCCESS && !mIsDelete) {
            return processDb();
        } else {
            return webServiceResult;
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageNotificationTaskFinished(result.loadStatus, mPackageBarcode, mIsRegister);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageNotificationTaskFinished(LoadStatus.CANCELED, mPackageBarcode, mIsRegister);
        }
    }

    /**
     * Runs doInBackground synchronously on the calling thread with a fresh TaskParamModel;
     * onPostExecute is not invoked, so the delegate is not notified and the caller must use the
     * returned result.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        final TaskParamModel taskParamModel = new TaskParamModel(context);
        return doInBackground(taskParamModel);
    }

}
