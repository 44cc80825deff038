/*
 * Asks the holiday DAO whether a given date is a holiday, on a background thread, and reports the
 * answer with a load status to a weakly held delegate. Errors and cancellation both report false,
 * with EXCEPTION or CANCELED. A false answer therefore means "not a holiday" only when the status
 * is SUCCESS.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.HolidayDao;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.Date;

import timber.log.Timber;

/**
 * Asynchronous task verify if date is holiday in database
 */
public class HolidayCheckDbTask extends AsyncTask<TaskParamModel, Void, HolidayCheckDbTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Passed unchanged to the DAO, which decides how the date is compared.
     */
    private final Date mDate;

    public class ServiceResult {
        final LoadStatus loadStatus;
        final boolean isHoliday;

        public ServiceResult(LoadStatus loadStatus, boolean isHoliday) {
            this.loadStatus = loadStatus;
            this.isHoliday = isHoliday;
        }
    }

    public interface ResultDelegate {
        void onHolidayCheckDbTaskFinished(LoadStatus loadStatus, boolean isHoliday);
    }

    // Constructor
    public HolidayCheckDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, Date date) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mDatabaseHelper = databaseHelper;
        this.mDate = date;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param) {
        try {
            // Check in DB
            HolidayDao holidayDao = mDatabaseHelper.getHolidayDao();
            boolean result = holidayDao.isHoliday(mDate);

            // Return success
            return new ServiceResult(LoadStatus.SUCCESS, result);
        } catch (Exception ex) {
            Timber.e(ex);
            // false here is only a default; callers must check loadStatus before using isHoliday.
            return new ServiceResult(LoadStatus.EXCEPTION, false);
        }
    }

    @Override
    protected void onPostExecute(final ServiceResult result) {
        if (mDelegate.get() != null) {
            // Nothing is delivered if the delegate has been garbage collected before the task
            // finishes.
            mDelegate.get().onHolidayCheckDbTaskFinished(result.loadStatus, result.isHoliday);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onHolidayCheckDbTaskFinished(LoadStatus.CANCELED, false);
        }
    }
}
