/*
 * Loads all stored verified contacts, optionally keeps only those belonging to one service, and
 * delivers them to a weakly held delegate. doInBackground reads, filters and converts the
 * entities. AsyncTask then reports on the main thread through onPostExecute, or through
 * onCancelled if the task was cancelled. Failures are logged and also recorded to Crashlytics.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.VerifiedContactEntity;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Načte ověřené kontakty, volitelně jen pro zadaný service
 */
public class VerifiedContactLoadDbTask
        extends AsyncTask<TaskParamModel, Void, VerifiedContactLoadDbTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Null means no filtering, so every stored contact is returned.
     */
    private final VerifiedContact.Service mService;

    public VerifiedContactLoadDbTask(
            ResultDelegate delegate, DatabaseHelper databaseHelper,
            VerifiedContact.Service service
    ) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mService = service;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            List<VerifiedContactEntity> verifiedContactEntityList =
                    mDatabaseHelper.getVerifiedContactDao().getAllList();
            List<VerifiedContact> verifiedContactList = new ArrayList<>();
            for (VerifiedContactEntity verifiedContactEntity : verifiedContactEntityList) {
                // Pokud je zadán service, kontakt musí být právě tohoto service
                if (mService == null ||
                        verifiedContactEntity.getService() == mService.ordinal()) {
                    verifiedContactList.add(verifiedContactEntity.convertToVerifiedContact());
                }
            }

            return new ServiceResult(LoadStatus.SUCCESS, verifiedContactList);
        } catch (Exception e) {
            Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // A failure gives a null list, while cancellation below gives an empty list, so
            // delegates must handle both cases.
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onVerifiedContactListDbTaskFinished(
                    result.loadStatus, result.verifiedContactList
            );
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Collections.emptyList() is immutable, so a delegate that tries to add to the list it
            // receives here would throw.
            mDelegate.get().onVerifiedContactListDbTaskFinished(
                    LoadStatus.CANCELED, Collections.emptyList()
            );
        }
    }

    public interface ResultDelegate {
        void onVerifiedContactListDbTaskFinished(
                LoadStatus loadStatus, List<VerifiedContact> verifiedContactList
        );
    }

    public class ServiceResult {

        final LoadStatus loadStatus;
        final List<VerifiedContact> verifiedContactList;

        public ServiceResult(
                LoadStatus loadStatus, List<VerifiedContact> verifiedContactList
        ) {
            this.loadStatus = loadStatus;
            this.verifiedContactList = verifiedContactList;
        }
    }
}
