/*
 * Runs the DAO's marker query for the filter on a background thread, loads every matching entity
 * at once and turns each into a PostOfficeMarker in query order. With SUCCESS, the list goes to a
 * weakly held delegate on the main thread; EXCEPTION and CANCELED deliver a null list instead.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.model.PostOfficeFilter;
import cz.telrivex.postaonline2.model.PostOfficeMarker;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Loads map markers for the post offices that match the filter and have a location.
 */
public class PostOfficeMarkerDbTask extends AsyncTask<TaskParamModel, Void, PostOfficeMarkerDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPostOfficeMarkerDbTaskFinished(LoadStatus loadStatus, List<PostOfficeMarker> markerList);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<PostOfficeMarker> markerList;

        public ServiceResult(LoadStatus loadStatus, List<PostOfficeMarker> markerList) {
            this.loadStatus = loadStatus;
            this.markerList = markerList;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final PostOfficeFilter mFilter;

    public PostOfficeMarkerDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, PostOfficeFilter filter) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mFilter = filter;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            // query() reads the whole result into memory, unlike the cursor used for the list, so
            // time and memory grow with the number of matches.
            List<PostOfficeEntity> entities = mDatabaseHelper.getPostOfficeDao()
                    .getFilteredMarkerListBuilder(mDatabaseHelper, mFilter).query();
            // No matching rows give an empty list with SUCCESS, which the delegate can tell apart
            // from the null list of a failure.
            List<PostOfficeMarker> markers = new ArrayList<>();
            for (PostOfficeEntity entity : entities) {
                // An exception from one conversion discards the whole list and reports EXCEPTION.
                markers.add(PostOfficeMarker.create(entity));
            }
            return new ServiceResult(LoadStatus.SUCCESS, markers);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeMarkerDbTaskFinished(result.loadStatus, result.markerList);
        }
    }

    @Override
    protected void onCancelled() {
        // A cancelled run reports a null list, even if the query had already finished.
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeMarkerDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
