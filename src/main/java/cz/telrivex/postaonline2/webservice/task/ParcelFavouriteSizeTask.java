/*
 * Downloads the list of predefined parcel sizes from the "packageParameters" endpoint and stores
 * it in the local favourite-size table. doInBackground runs the inherited registration step.
 * loadFromService then parses the JSON array into models, and each model is inserted or updated by
 * its hash, with its position in the array saved as the sort order. The resulting status reaches
 * the weakly held delegate through onPostExecute or onCancelled, or is returned directly by
 * executeOnCurrentThread.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.ParcelFavouriteSizeDao;
import cz.telrivex.postaonline2.database.entity.ParcelFavouriteSizeEntity;
import cz.telrivex.postaonline2.webservice.model.ParcelFavouriteSizeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ParcelFavouriteSizeTask extends RegisteredAsyncTask<TaskParamModel, Void, ParcelFavouriteSizeTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;

    public interface ResultDelegate {

        void onParcelFavouriteSizeTaskFinished(LoadStatus loadStatus);

    }

    public class ServiceResult {

        public final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }

    }

    public ParcelFavouriteSizeTask(ResultDelegate delegate, DatabaseHelper databaseHelper) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
    }

    private List<ParcelFavouriteSizeModel> loadFromService() throws Exception {
        mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getServerURL("packageParameters").openConnection();

        try {
            AsyncTaskUtil.preparePostConnection(mUrlConnection, false);
            // No body is sent, so null is logged as the request.
            mUrlConnectionLogger.logRequest(mUrlConnection, null);
            if(mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                final String responseStr = AsyncTaskUtil.getResponseString(mUrlConnection);
                mUrlConnectionLogger.logResponse(mUrlConnection, responseStr);

                final List<ParcelFavouriteSizeModel> loadedList = new ArrayList<>();

                // The reply must be a top-level JSON array, and each element needs all seven keys;
                // a missing or mistyped one throws and abandons the whole list before anything is
                // saved. The server's "depth" becomes the model's length.
                JSONArray itemArray = new JSONArray(responseStr);
                for(int i=0; i<itemArray.length(); i++) {
                    JSONObject itemObject = itemArray.getJSONObject(i);

                    ParcelFavouriteSizeModel loadedModel = new ParcelFavouriteSizeModel();
                    loadedModel.setHash(itemObject.getString("id_hash"));
                    loadedModel.setTitleCs(itemObject.getString("title_cs"));
                    loadedModel.setTitleEn(itemObject.getString("title_en"));
                    loadedModel.setLength(itemObject.getInt("depth"));
                    loadedModel.setWidth(itemObject.getInt("width"));
                    loadedModel.setHeight(itemObject.getInt("height"));
                    loadedModel.setIconPath(itemObject.getString("icon"));

                    loadedList.add(loadedModel);
                }

                return loadedList;
            } else {
                mUrlConnectionLogger.logResponse(mUrlConnection, null);
            }
        } finally {
            mUrlConnection.disconnect();
        }

        // Reached only for a non-200 reply; doInBackground turns null into FAILED.
        return null;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        final TaskParamModel taskParamModel = params[0];

        // Process registration and check its result
        final LoadStatus loadStatus = processRegistration(taskParamModel);
        if(loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus);
        }

        try {
            final List<ParcelFavouriteSizeModel> loadedList = loadFromService();
            if(loadedList != null) {
                final ParcelFavouriteSizeDao parcelFavouriteSizeDao = mDatabaseHelper.getParcelFavouriteSizeDao();

                // Server order becomes the sort order, so the first item gets 0 and the third gets
                // 2.
                int sortIndex = 0;
                for(ParcelFavouriteSizeModel loadedItem : loadedList) {
                    // Looks up by hash so a repeated download updates existing rows instead of
                    // duplicating them; rows whose hash is absent from the reply are never removed
                    // here.
                    ParcelFavouriteSizeEntity favouriteSizeEntity = parcelFavouriteSizeDao.findByHash(loadedItem.getHash());
                    if(favouriteSizeEntity == null) {
                        favouriteSizeEntity = new ParcelFavouriteSizeEntity();
                        favouriteSizeEntity.setHash(loadedItem.getHash());
                    }

                    favouriteSizeEntity.updateFromModel(loadedItem, sortIndex);
                    // Each item is saved on its own, so an exception partway through leaves the
                    // earlier items already written.
                    parcelFavouriteSizeDao.createOrUpdate(favouriteSizeEntity);

                    sortIndex++;
                }

                // An empty array yields SUCCESS with nothing written.
                return new ServiceResult(LoadStatus.SUCCESS);
            } else {
                return new ServiceResult(LoadStatus.FAILED);
            }
        } catch(Exception e) {
            // Only non-offline failures are logged; OFFLINE is returned without logging.
            if(isOffline(taskParamModel)) {
                return new ServiceResult(LoadStatus.OFFLINE);
            } else {
                Timber.e(e);
                return new ServiceResult(LoadStatus.EXCEPTION);
            }
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            mDelegate.get().onParcelFavouriteSizeTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            mDelegate.get().onParcelFavouriteSizeTaskFinished(LoadStatus.CANCELED);
        }
    }

    /**
     * Runs the same path as doInBackground synchronously on the calling thread; the delegate is
     * not called, so the caller must read the returned result.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        final TaskParamModel taskParamModel = new TaskParamModel(context);
        return doInBackground(taskParamModel);
    }

}
