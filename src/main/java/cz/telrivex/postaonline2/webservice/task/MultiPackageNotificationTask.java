/*
 * Registers or deregisters push notifications on the server for a list of packages, then
 * optionally records the new flag on the matching stored packages. doInBackground runs
 * processWebService, which after the inherited registration step sends one POST per barcode
 * through processNotification. The first failing barcode stops the loop and yields OFFLINE or
 * EXCEPTION. processDb sets each found package's push flag to the register value, but only when
 * the server calls succeed and the delete flag is off. The status goes to the weakly held
 * delegate, or CANCELED on cancellation; executeOnCurrentThread returns it synchronously instead.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.model.PackageSmall;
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

/**
 * Register notification for multiple packages to web service
 */
public class MultiPackageNotificationTask extends RegisteredAsyncTask<TaskParamModel, Void, MultiPackageNotificationTask.ServiceResult> {

    public interface ResultDelegate {
        void onMultiPackageNotificationTaskFinished(LoadStatus loadStatus);
    }

    /**
     * A null listener is accepted; get() then returns null and no callback is made.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    /**
     * barcodes of packages for which notification is registered
     */
    private final List<PackageSmall> mBarcodeList;

    /**
     * Is register or deregister operation
     */
    private final boolean mIsRegister;

    /**
     * Is delete or only enable operation
     */
    private final boolean mIsDelete;

    private final DatabaseHelper mDatabaseHelper;

    public MultiPackageNotificationTask(final ResultDelegate listener, final @NonNull DatabaseHelper databaseHelper,
                                        final @NonNull List<PackageSmall> barcodeList, final boolean isRegister,
                                        final boolean isDelete) {
        mDelegate = new WeakReference<>(listener);
        mDatabaseHelper = databaseHelper;
        mBarcodeList = barcodeList;
        mIsRegister = isRegister;
        mIsDelete = isDelete;
    }

    /**
     * Sends one barcode to the register or deregister endpoint chosen by mIsRegister; a non-OK
     * status or a response without "result" throws an exception.
     */
    private void processNotification(String barcode) throws Exception {
        // get url connection
        mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL(mIsRegister ? "registerPackageNotification" : "deregisterPackageNotification"
        ).openConnection();
        try {
            // prepare URL connection
            AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

            // The barcode is sent form-encoded as the single parameter parcel_id.
            String requestParam = ServerUrlBuilder.buildPostParams(
                    new ServerUrlParam("parcel_id", barcode)
            );
            mUrlConnectionLogger.logRequest(mUrlConnection, requestParam);

            // prepare data
            OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
            // The body must be written and the writer closed before getResponseCode, which sends
            // the request and reads the status.
            wr.write(requestParam);
            wr.close();
            // call post request
            int result = mUrlConnection.getResponseCode();
            if (result == HttpURLConnection.HTTP_OK) {
                String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                JSONObject responseJson = new JSONObject(responseString);
                // Only the presence of "result" counts; its value is ignored.
                if (responseJson.has("result")) {
                    // successful
                    Timber.d("has result");
                } else {
                    throw new Exception("Response without result");
                }
            } else {
                mUrlConnectionLogger.logResponse(mUrlConnection, null);
                // The exception stops the loop in processWebService, so later barcodes are not
                // sent.
                throw new Exception("Response code " + result);
            }
        } finally {
            mUrlConnection.disconnect();
        }
    }

    @WorkerThread
    private ServiceResult processWebService(TaskParamModel params) {
        LoadStatus registrationStatus = processRegistration(params);
        if (registrationStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(registrationStatus);
        }
        try {
            // Barcodes are sent one at a time in list order, and those sent before a failure stay
            // changed on the server. An empty list sends nothing and reports SUCCESS.
            for (PackageSmall small : mBarcodeList) {
                processNotification(small.getBarcode());
            }
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            // When isOffline holds, OFFLINE is returned without logging; only other failures are
            // logged.
            if (isOffline(params)) {
                return new ServiceResult(LoadStatus.OFFLINE);
            }
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    /**
     * Sets the push flag to mIsRegister on each stored package whose barcode matches and skips
     * barcodes with no stored package. A database exception ends the loop with EXCEPTION, keeping
     * the updates already made.
     */
    private ServiceResult processDb() {
        try {
            PackageDao packageDao = mDatabaseHelper.getPackageDao();
            for (PackageSmall small : mBarcodeList) {
                PackageEntity pack = packageDao.findPackageByBarcode(small.getBarcode());
                if (pack != null) {
                    pack.setPushNotificationEnabled(mIsRegister);
                    packageDao.update(pack);
                }
            }
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected ServiceResult doInBackground(final TaskParamModel... params) {
        ServiceResult webServiceResult = processWebService(params[0]);
        // Example: isRegister false with isDelete true deregisters on the server but leaves the
        // stored packages' flags unchanged, while isRegister true with isDelete false also sets
        // their flags to true.
        if (webServiceResult.loadStatus == LoadStatus.SUCCESS && !mIsDelete) {
            return processDb();
        }
        return webServiceResult;
    }

    @Override
    protected void onPostExecute(final ServiceResult result) {
        // return result via listener
        if (mDelegate.get() != null) {
            mDelegate.get().onMultiPackageNotificationTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        // return cancel state via listener
        if (mDelegate.get() != null) {
            mDelegate.get().onMultiPackageNotificationTaskFinished(LoadStatus.CANCELED);
        }
    }

    /**
     * Runs the whole task on the calling thread with a TaskParamModel built from the context; the
     * delegate is not notified.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }

    /**
     * Notification registration result
     */
    public class ServiceResult {
        LoadStatus loadStatus;

        public ServiceResult(final LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }
}
