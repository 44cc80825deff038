/*
 * Builds the filtered post office query through the DAO, opens an ORMLite iterator on it off the
 * main thread and takes the raw Android cursor beneath it. The delegate receives the status,
 * filter, cursor, prepared query and extra value on the main thread; the cursor and query are
 * non-null only on SUCCESS. Cancellation runs in two steps. First, onCancelled(result) closes any
 * cursor the background run produced. Then its super call triggers onCancelled(), which reports
 * CANCELED.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.stmt.PreparedQuery;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.model.PostOfficeFilter;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Runs the filtered post office query, nearest to the location first, and hands back an open
 * cursor over it together with the prepared query that maps its rows. The extra value is passed
 * back unchanged, so the caller can tell its requests apart.
 */
public class PostOfficeListDbTask extends AsyncTask<TaskParamModel, Void, PostOfficeListDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPostOfficeLoadDbTaskFinished(LoadStatus loadStatus, PostOfficeFilter filter, Cursor cursor,
                                            PreparedQuery<PostOfficeEntity> query, int extra);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;
        final Cursor cursor;
        final PreparedQuery<PostOfficeEntity> query;

        public ServiceResult(LoadStatus loadStatus, Cursor cursor, PreparedQuery<PostOfficeEntity> query) {
            this.loadStatus = loadStatus;
            this.cursor = cursor;
            this.query = query;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final PostOfficeFilter mFilter;
    private final Location mLocation;
    /**
     * Never read here; it is echoed back in every callback, including cancellation.
     */
    private final int mExtra;

    public PostOfficeListDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, PostOfficeFilter filter, Location location, int extra) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mFilter = filter;
        mLocation = location;
        mExtra = extra;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();
            // The prepared query is returned with the cursor as the statement that produced its
            // rows.
            PreparedQuery<PostOfficeEntity> query = postOfficeDao.getFilteredListBuilder(mDatabaseHelper, mFilter, mLocation).prepare();
            // The iterator is left open: its cursor now belongs to the caller's adapter, which
            // closes it when the next cursor replaces it.
            CloseableIterator<PostOfficeEntity> iterator = postOfficeDao.iterator(query);
            // The cast holds only when the DAO runs on ORMLite's Android backend; any other result
            // type throws ClassCastException, which is caught below as EXCEPTION.
            Cursor cursor = ((AndroidDatabaseResults) iterator.getRawResults()).getRawCursor();
            // Fills the cursor window here, off the main thread.
            cursor.getCount();
            return new ServiceResult(LoadStatus.SUCCESS, cursor, query);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeLoadDbTaskFinished(result.loadStatus, mFilter, result.cursor, result.query, mExtra);
        }
    }

    /**
     * AsyncTask calls this overload on the main thread after cancellation, with whatever
     * doInBackground returned, which may be null.
     */
    @Override
    protected void onCancelled(ServiceResult result) {
        // The cursor of a cancelled query reaches no adapter, so it is closed here.
        if (result != null && result.cursor != null) {
            result.cursor.close();
        }
        // The base implementation calls onCancelled(), so the cursor is closed before the delegate
        // hears CANCELED; dropping this line would silence the delegate.
        super.onCancelled(result);
    }

    @Override
    protected void onCancelled() {
        // A cancelled run always reports a null cursor and query, even when a cursor was produced
        // and closed above.
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeLoadDbTaskFinished(LoadStatus.CANCELED, mFilter, null, null, mExtra);
        }
    }
}
