/*
 * Looks up one stored post office by postcode and converts the entity into a PostOffice model. As
 * an AsyncTask it reports to a weakly held delegate on the main thread: SUCCESS with the model, or
 * FAILED, EXCEPTION or CANCELED with null. executeOnCurrentThread runs the same lookup on the
 * caller's thread and returns the ServiceResult instead.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.Locale;

import timber.log.Timber;

/**
 * Loads one post office by its postcode (PSČ), converted in the device's current language.
 */
public class PostOfficeLoadByPscDbTask extends AsyncTask<Void, Void, PostOfficeLoadByPscDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPostOfficeLoadByPscDbTaskFinished(LoadStatus loadStatus, PostOffice postOffice);
    }

    public class ServiceResult {
        /**
         * Public, unlike the other tasks' results, so callers of executeOnCurrentThread can read
         * the status and model directly.
         */
        public final LoadStatus loadStatus;
        public final PostOffice postOffice;

        public ServiceResult(LoadStatus loadStatus, PostOffice postOffice) {
            this.loadStatus = loadStatus;
            this.postOffice = postOffice;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final String mPostcode;

    public PostOfficeLoadByPscDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, String postcode) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mPostcode = postcode;
    }

    @Override
    protected ServiceResult doInBackground(Void... params) {
        try {
            PostOfficeEntity entity = mDatabaseHelper.getPostOfficeDao().findPostOfficeByPostcode(mPostcode);
            if (entity == null) {
                // FAILED means no office has this postcode.
                return new ServiceResult(LoadStatus.FAILED, null);
            }
            // The language code of the default locale at the time of the lookup is passed to the
            // conversion; an exception thrown by the conversion also ends as EXCEPTION.
            return new ServiceResult(LoadStatus.SUCCESS, entity.convertToPostOffice(Locale.getDefault().getLanguage()));
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeLoadByPscDbTaskFinished(result.loadStatus, result.postOffice);
        }
    }

    @Override
    protected void onCancelled() {
        // Cancellation always reports a null model.
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeLoadByPscDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }

    /**
     * Runs the lookup synchronously on the calling thread and returns the result without notifying
     * the delegate.
     */
    public ServiceResult executeOnCurrentThread() {
        // The database work then blocks the calling thread, so calling this on the main thread
        // does the lookup there.
        return doInBackground();
    }
}
