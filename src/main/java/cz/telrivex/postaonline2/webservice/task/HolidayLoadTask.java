/*
 * Downloads the holiday list from the web service and mirrors it into the local holiday table,
 * then reports a LoadStatus to a weakly held delegate. doInBackground first runs the inherited
 * registration step and stops with its status unless it is SUCCESS. loadFromService then fetches
 * and parses the JSON, and doInBackground merges the result into the table by hash. Any exception
 * from the network, parsing or database becomes OFFLINE or EXCEPTION. onPostExecute passes the
 * status to the delegate and onCancelled passes CANCELED, while executeOnCurrentThread returns the
 * result straight to the caller.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.HolidayDao;
import cz.telrivex.postaonline2.database.entity.HolidayEntity;
import cz.telrivex.postaonline2.model.HolidayModel;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Load holiday list from web service
 */
public class HolidayLoadTask extends RegisteredAsyncTask<TaskParamModel, Void, HolidayLoadTask.ServiceResult> {

    public interface ResultDelegate {
        void onHolidayLoadTaskFinished(LoadStatus loadStatus);
    }

    /**
     * Held weakly so the task does not keep the listener alive; once the listener is collected,
     * the result is dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    private final DatabaseHelper mDatabaseHelper;

    public HolidayLoadTask(final @NonNull ResultDelegate listener, final @NonNull DatabaseHelper databaseHelper) {
        mDelegate = new WeakReference<>(listener);
        mDatabaseHelper = databaseHelper;
    }

    /**
     * Returns the parsed holidays, or null when the server answers with any status other than 200;
     * the inherited connection is disconnected either way. An empty JSON array yields an empty
     * list, not null, so doInBackground treats it as success and deletes every stored holiday.
     */
    @Nullable
    private List<HolidayModel> loadFromService() throws Exception {
        // get url stream
        mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("Holydays").openConnection();
        try {
            // prepare URL connection
            AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

            mUrlConnectionLogger.logRequest(mUrlConnection, null);

            // call post request
            int responseCode = mUrlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                mUrlConnectionLogger.logResponse(mUrlConnection, responseString);

                List<HolidayModel> holidayList = new ArrayList<>();

                // The English locale keeps parsing independent of the device locale. A value in
                // another form makes parse throw ParseException, which doInBackground turns into
                // OFFLINE or EXCEPTION.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                JSONArray jsonArray = new JSONArray(responseString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    HolidayModel holiday = new HolidayModel();
                    holiday.setHash(StringUtils.readNullableString(obj, "id_hash"));
                    holiday.setTitleEn(StringUtils.readNullableString(obj, "title_en"));
                    holiday.setTitleCs(StringUtils.readNullableString(obj, "title_cs"));
                    String validFrom = StringUtils.readNullableString(obj, "valid_from");
                    String validTo = StringUtils.readNullableString(obj, "valid_to");
                    // Null or blank date strings are stored as null instead of being parsed.
                    holiday.setValidFrom(StringUtils.isNullOrWhiteSpace(validFrom) ? null : format.parse(validFrom));
                    holiday.setValidTo(StringUtils.isNullOrWhiteSpace(validTo) ? null : format.parse(validTo));
                    holidayList.add(holiday);
                }
                return holidayList;
            } else {
                mUrlConnectionLogger.logResponse(mUrlConnection, null);
            }
        } finally {
            mUrlConnection.disconnect();
        }
        return null;
    }

    @Override
    protected ServiceResult doInBackground(final TaskParamModel... params) {
        TaskParamModel taskParam = params[0];
        // Registration must succeed before any download; otherwise its status is returned
        // unchanged and nothing is fetched.
        LoadStatus registrationStatus = processRegistration(taskParam);
        if (registrationStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(registrationStatus);
        }
        try {
            List<HolidayModel> items = loadFromService();

            // null means a non-200 response, reported as FAILED below without touching the
            // database.
            if (items != null) {
                HolidayDao dao = mDatabaseHelper.getHolidayDao();

                Map<String, HolidayEntity> oldItems = new HashMap<>();
                for (HolidayEntity oldItem : dao.getAllList()) {
                    oldItems.put(oldItem.getHash(), oldItem);
                }

                for (HolidayModel holiday : items) {
                    // Each matched entry is removed from the map, so after this loop the map holds
                    // only holidays the server no longer returns. Example: with A and B stored and
                    // B and C returned, B is updated, C is created, and A stays in the map and is
                    // deleted below.
                    HolidayEntity holidayEntity = oldItems.get(holiday.getHash());
                    if (holidayEntity == null) {
                        holidayEntity = new HolidayEntity();
                        holidayEntity.setHash(holiday.getHash());
                    } else {
                        oldItems.remove(holidayEntity.getHash());
                    }
                    holidayEntity.updateFromModel(holiday);

                    dao.createOrUpdate(holidayEntity);
                }

                for (HolidayEntity oldItem : oldItems.values()) {
                    // non existing after reload
                    dao.delete(oldItem);
                }
                return new ServiceResult(LoadStatus.SUCCESS);
            }
            return new ServiceResult(LoadStatus.FAILED);
        } catch (Exception e) {
            // Offline is checked before logging, so a failure while offline is not logged as an
            // error.
            if (isOffline(taskParam)) {
                return new ServiceResult(LoadStatus.OFFLINE);
            }
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(final ServiceResult result) {
        // return result via listener
        if (mDelegate.get() != null) {
            mDelegate.get().onHolidayLoadTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        // return cancel state via listener
        if (mDelegate.get() != null) {
            mDelegate.get().onHolidayLoadTaskFinished(LoadStatus.CANCELED);
        }
    }

    /**
     * Runs the whole load on the calling thread and returns its result; onPostExecute is not
     * called, so the delegate is not notified.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }

    /**
     * Holiday loading result
     */
    public class ServiceResult {
        /**
         * Status only; the holidays themselves are written to the database, not returned.
         */
        public LoadStatus loadStatus;

        public ServiceResult(final LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }
}
