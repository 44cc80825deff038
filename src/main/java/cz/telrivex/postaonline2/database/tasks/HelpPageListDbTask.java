/*
 * Reads the help pages of one item type from the database and converts them into HelpPage models
 * for the app's current language, off the main thread. The entity list comes from the help page
 * DAO and the language from a LanguageManager obtained through Koin. Each entity is converted with
 * that language. The weakly held delegate receives the status, the item type the task was created
 * with and the list.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.HelpPageEntity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.locale.LanguageManager;
import cz.telrivex.postaonline2.model.HelpPage;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Asynchronous task reads list of help page, according to language
 */
public class HelpPageListDbTask extends AsyncTask<TaskParamModel, Void, HelpPageListDbTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Resolved from the Koin container when the task object is constructed, not when it runs.
     */
    private final LanguageManager mLanguageManager = KoinJavaUtils.get(LanguageManager.class);

    private final int mItemType;

    public class ServiceResult {
        final LoadStatus loadStatus;

        final List<HelpPage> helpPageList;

        public ServiceResult(LoadStatus loadStatus, List<HelpPage> helpPageList) {
            this.loadStatus = loadStatus;
            this.helpPageList = helpPageList;
        }
    }

    public interface ResultDelegate {
        void onHelpPageListDbTaskFinished(LoadStatus loadStatus, int itemType, List<HelpPage> helpPageList);
    }

    // Constructor
    public HelpPageListDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, int itemType) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mDatabaseHelper = databaseHelper;
        this.mItemType = itemType;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param) {
        try {
            // Load entity list
            List<HelpPageEntity> helpPageEntityList = mDatabaseHelper.getHelpPageDao().getAllList(mItemType);
            // Read once after the query, so every page in this result uses the same language even
            // if the setting changes during the loop.
            String language = mLanguageManager.getLanguage();

            // Convert to models
            List<HelpPage> helpPageList = new ArrayList<>();
            for(HelpPageEntity entity : helpPageEntityList) {
                helpPageList.add(entity.convertToHelpPage(language));
            }

            // Return success
            return new ServiceResult(LoadStatus.SUCCESS, helpPageList);
        } catch (Exception ex) {
            Timber.e(ex);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(final ServiceResult result) {
        if (mDelegate.get() != null) {
            // mItemType is passed back so the delegate can tell which type a list belongs to; on
            // EXCEPTION the list is null.
            mDelegate.get().onHelpPageListDbTaskFinished(result.loadStatus, mItemType, result.helpPageList);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // The type is reported even on cancellation.
            mDelegate.get().onHelpPageListDbTaskFinished(LoadStatus.CANCELED, mItemType, null);
        }
    }
}
