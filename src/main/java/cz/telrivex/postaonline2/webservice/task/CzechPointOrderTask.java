/*
 * Posts a post code, date, hour, quarter-hour, name, email and phone as a JSON body to the
 * CzechPointBooking endpoint, then reports the errorState code from the reply. doInBackground
 * checks the inherited registration, sends the body built by createRequestJSON and parses the
 * response. It passes a LoadStatus and the error state to a weakly held delegate. The class, its
 * constructor and its delegate interface are marked deprecated.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class CzechPointOrderTask extends RegisteredAsyncTask<TaskParamModel, Void, CzechPointOrderTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    private final String mPostCode;
    private final Date mDate;
    private final int mHour;
    private final int mQuarter;
    private final String mName;
    private final String mEmail;
    private final String mPhone;

    /**
     * Error states as returned by the server in errorState. OK is also reported on every path
     * where no reply was parsed, so the load status must be checked first.
     */
    public static final int ERROR_STATE_OK = 0;
    public static final int ERROR_STATE_POSTCODE = 1;
    public static final int ERROR_STATE_TIME = 2;
    public static final int ERROR_STATE_PARAMS = 3;

    @Deprecated
    public CzechPointOrderTask(ResultDelegate callback, String postCode, Date date, int hour, int quarter,
                               String name, String email, String phone) {
        mDelegate = new WeakReference<>(callback);
        mPostCode = postCode;
        mDate = date;
        mHour = hour;
        mQuarter = quarter;
        mName = name;
        mEmail = email;
        mPhone = phone;
    }

    /**
     * The date is sent as dd.MM.yyyy, so the 5th day of the 3rd month becomes 05.03 followed by
     * the four-digit year. Locale.ENGLISH keeps the digits ASCII whatever the device locale. Hour
     * and quarter go out as plain numbers without range checks. A null date makes format throw,
     * which doInBackground reports as EXCEPTION or OFFLINE.
     */
    private JSONObject createRequestJSON() throws JSONException {
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postCode", mPostCode);
        jsonObject.put("date", dateFormat.format(mDate));
        jsonObject.put("hour", mHour);
        jsonObject.put("quarterHour", mQuarter);
        jsonObject.put("name", mName);
        jsonObject.put("email", mEmail);
        jsonObject.put("phone", mPhone);
        return jsonObject;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParam) {
        TaskParamModel param = taskParam[0];

        LoadStatus loadStatus = processRegistration(param);
        if (loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus, ERROR_STATE_OK);
        }

        URL url;
        OutputStreamWriter writer;

        try {
            url = ServerUrlBuilder.getServerURL("CzechPointBooking");
            mUrlConnection = (HttpURLConnection)url.openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                // The body is JSON text rather than form parameters.
                String postParams = createRequestJSON().toString();

                mUrlConnectionLogger.logRequest(mUrlConnection, postParams);
                writer = new OutputStreamWriter(mUrlConnection.getOutputStream());
                writer.write(postParams);
                writer.close();

                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseText = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseText);

                    JSONObject jsonResponse = new JSONObject(responseText);

                    // optInt returns 0, which is ERROR_STATE_OK, when errorState is missing or not
                    // numeric, so such a reply counts as success. Any other value passes through
                    // unchecked, even one outside 0 to 3.
                    int errorCode = jsonResponse.optInt("errorState");
                    return new ServiceResult(LoadStatus.SUCCESS, errorCode);
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, ERROR_STATE_OK);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch(Exception ex) {
            // Every exception is logged first, then reported as OFFLINE when isOffline says so,
            // otherwise as EXCEPTION.
            Timber.e(ex);
            if (isOffline(param)) {
                return new ServiceResult(LoadStatus.OFFLINE, ERROR_STATE_OK);
            } else {
                return new ServiceResult(LoadStatus.EXCEPTION, ERROR_STATE_OK);
            }
        }

        // Reached for HTTP codes other than 200 and 401.
        return new ServiceResult(LoadStatus.FAILED, ERROR_STATE_OK);
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null)
            mDelegate.get().onCzechPointOrderTaskFinished(result.loadStatus, result.errorState);
    }

    @Override
    protected void onCancelled() {
        // Cancellation reports CANCELED paired with ERROR_STATE_OK.
        if (mDelegate.get() != null)
            mDelegate.get().onCzechPointOrderTaskFinished(LoadStatus.CANCELED, ERROR_STATE_OK);
    }

    @Deprecated
    public interface ResultDelegate {
        public void onCzechPointOrderTaskFinished(LoadStatus status, int errorState);
    }

    /**
     * Fields are package-private and are read only by onPostExecute here.
     */
    public class ServiceResult {
        LoadStatus loadStatus;
        int errorState;

        public ServiceResult(LoadStatus loadStatus, int errorState) {
            this.loadStatus = loadStatus;
            this.errorState = errorState;
        }
    }
}
