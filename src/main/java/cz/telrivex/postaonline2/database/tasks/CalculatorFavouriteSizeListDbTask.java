/*
 * Reads every saved favourite calculator size from the database on a background thread. Each row
 * is converted with the country map supplied at construction, and the list goes to a weakly held
 * delegate on the main thread. Any failure yields EXCEPTION with a null list, and cancellation
 * yields CANCELED with a null list.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.CalculatorFavouriteSizeEntity;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class CalculatorFavouriteSizeListDbTask extends AsyncTask<TaskParamModel, Void, CalculatorFavouriteSizeListDbTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Stored by reference and handed to each entity's conversion. Changes made to the map before
     * the task runs are seen by the conversion.
     */
    private final HashMap<String, String> mCountryList;

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<CalculatorFavouriteSize> sizeList;

        public ServiceResult(LoadStatus loadStatus, List<CalculatorFavouriteSize> sizeList) {
            this.loadStatus = loadStatus;
            this.sizeList = sizeList;
        }
    }

    public interface ResultDelegate {
        void onCalculatorFavouriteSizeListDbTaskFinished(LoadStatus loadStatus, List<CalculatorFavouriteSize> sizeList);
    }

    public CalculatorFavouriteSizeListDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, HashMap<String, String> countryList) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mCountryList = countryList;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParams) {
        try {
            // All rows are loaded in the order getAllList returns them. No rows produce SUCCESS
            // with an empty list.
            List<CalculatorFavouriteSizeEntity> entityList = mDatabaseHelper.getCalculateFavouriteSizeDao().getAllList();
            List<CalculatorFavouriteSize> sizeList = new ArrayList<>();
            for (CalculatorFavouriteSizeEntity entity : entityList) {
                sizeList.add(entity.convertToFavouriteSize(mCountryList));
            }

            return new ServiceResult(LoadStatus.SUCCESS, sizeList);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    /**
     * Runs on the main thread. The result is dropped if the delegate has been garbage collected.
     */
    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onCalculatorFavouriteSizeListDbTaskFinished(serviceResult.loadStatus, serviceResult.sizeList);
        }
    }

    /**
     * Called instead of onPostExecute after cancellation.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onCalculatorFavouriteSizeListDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }

}
