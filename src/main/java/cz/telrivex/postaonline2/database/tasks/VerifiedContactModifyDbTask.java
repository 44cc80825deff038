/*
 * Clears the dzdComplete flag of one verified contact, both in the database and on the in-memory
 * VerifiedContact passed in, then reports the updated contact to a weakly held delegate.
 * doInBackground looks up the stored entity from the contact, persists the change, and only then
 * updates the object. The outcome reaches the delegate on the main thread through onPostExecute or
 * onCancelled.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.VerifiedContactDao;
import cz.telrivex.postaonline2.database.entity.VerifiedContactEntity;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Řeší jednoduché update ověřeného kontaktu
 */
public class VerifiedContactModifyDbTask
        extends AsyncTask<TaskParamModel, Void, VerifiedContactModifyDbTask.ServiceResult> {

    private final static String TAG = "BannerLoadDbTask";

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * The task modifies the caller's object itself and returns that same object in the result, not
     * a copy.
     */
    private final VerifiedContact mContact;

    public VerifiedContactModifyDbTask(
            ResultDelegate delegate, DatabaseHelper databaseHelper,
            VerifiedContact verifiedContact
    ) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mContact = verifiedContact;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            VerifiedContactDao verifiedContactDao = mDatabaseHelper.getVerifiedContactDao();
            // If findByContact returns null, the next line throws and the task ends with an
            // EXCEPTION result.
            VerifiedContactEntity verifiedContactEntity =
                    verifiedContactDao.findByContact(mContact);
            verifiedContactEntity.setDzdComplete(false);
            verifiedContactDao.createOrUpdate(verifiedContactEntity);
            // Set only after createOrUpdate, so if persisting throws, the in-memory contact is
            // left unchanged.
            mContact.dzdComplete = false;

            return new ServiceResult(LoadStatus.SUCCESS, mContact);
        } catch (Exception e) {
            Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // On failure the delegate gets a null contact rather than the unchanged one.
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onVerifiedContactModifyDbTaskFinished(
                    result.loadStatus, result.verifiedContact
            );
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onVerifiedContactModifyDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }

    public interface ResultDelegate {
        void onVerifiedContactModifyDbTaskFinished(
                LoadStatus loadStatus, VerifiedContact verifiedContact
        );
    }

    public class ServiceResult {

        final LoadStatus loadStatus;
        final VerifiedContact verifiedContact;

        public ServiceResult(
                LoadStatus loadStatus, VerifiedContact verifiedContact
        ) {
            this.loadStatus = loadStatus;
            this.verifiedContact = verifiedContact;
        }
    }
}
