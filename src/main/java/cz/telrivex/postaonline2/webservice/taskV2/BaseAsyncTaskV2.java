/*
 * Gives each web-service task a shared AsyncTask lifecycle. doInBackground takes the first
 * TaskParamModel, runs the subclass's handleDoInBackground, then calls updateDbInfo with the
 * resultModel the subclass set. onPostExecute or onCancelled then hands loadStatus and resultModel
 * to onTaskFinished, but only while the delegate is still reachable. Subclasses report only
 * through the shared resultModel and loadStatus fields, which also back the getters,
 * getServiceResult and the synchronous executeOnCurrentThreadV2 path.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.net.URLConnection;

public abstract class BaseAsyncTaskV2<ResultModel> extends AsyncTask<TaskParamModel, Void, Void> {

    /**
     * Held weakly so a pending task does not keep its delegate alive; once the delegate is
     * collected, completion and cancellation are silently dropped.
     */
    private final WeakReference<BaseResultDelegate> mDelegate;

    protected ResultModel resultModel = null;
    /**
     * Starts as FAILED, so a subclass that never sets it reports failure.
     */
    protected LoadStatus loadStatus = LoadStatus.FAILED;
    protected URLConnection mUrlConnection;

    BaseAsyncTaskV2(BaseResultDelegate resultDelegate) {
        super();
        mDelegate = new WeakReference<>(resultDelegate);
    }

    @Override
    protected final Void doInBackground(TaskParamModel... params) {
        // Only the first parameter is read; calling with no parameters throws
        // ArrayIndexOutOfBoundsException.
        TaskParamModel taskParam = params[0];
        Context pContext = taskParam.context;

        handleDoInBackground(taskParam);

        // Runs after handleDoInBackground on the same thread, so it sees the final resultModel,
        // which may still be null.
        updateDbInfo(resultModel, pContext);

        return null;
    }

    /**
     * handle do in background
     *
     * @param taskParam param of task
     */
    protected abstract void handleDoInBackground(TaskParamModel taskParam);

    /**
     * update database if necessary
     *
     * @param resultModel result data
     * @param pContext    context
     */
    protected void updateDbInfo(ResultModel resultModel, Context pContext) {
    }

    /**
     * test if is device offline
     * @param pParam task param
     * @return true if is device offline
     */
    protected boolean isOffline(TaskParamModel pParam) {
		// Any exception, including one from calling isConnectedOrConnecting on a null active
		// network, falls through to the final return true, so an unknown state counts as offline.
		try {
			ConnectivityManager cm = (ConnectivityManager) pParam.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                return !info.isConnectedOrConnecting();
            }
		} catch (Exception e) {
		}

    	return true;
    }

    @Override
    protected void onPostExecute(Void param) {
        if (mDelegate.get() != null) {
            onTaskFinished(mDelegate.get(), loadStatus, resultModel);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Reports CANCELED together with whatever resultModel the background work had set so
            // far.
            onTaskFinished(mDelegate.get(), LoadStatus.CANCELED, resultModel);
        }
    }

    /**
     * @return service result
     */
    public ServiceResult getServiceResult() {
        return new ServiceResult(loadStatus, resultModel);
    }

    /**
     * Run on current thread in AsyncTask
     *
     * @return result model
     */
    public ResultModel executeOnCurrentThreadV2(Context context) {
        // Bypasses the AsyncTask executor: the work runs on the caller's thread and neither
        // onPostExecute nor the delegate is invoked, so the caller reads the return value or
        // getLoadStatus.
        doInBackground(new TaskParamModel(context));
        return resultModel;
    }


    protected abstract void onTaskFinished(BaseResultDelegate pDelegate,
                                           LoadStatus pLoadStatus,
                                           ResultModel pParam);

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public ResultModel getResultModel() {
        return resultModel;
    }

    public interface BaseResultDelegate {

    }

    public class ServiceResult {

        public final ResultModel resultModel;
        public final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus, ResultModel resultModel) {
            this.loadStatus = loadStatus;
            this.resultModel = resultModel;
        }
    }

    public abstract String getMethodName();
}
