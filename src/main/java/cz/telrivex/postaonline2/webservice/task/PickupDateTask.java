/*
 * Fetches a list of pickup dates from the "svozPracDnySeznam" endpoint and hands them to a
 * caller-supplied delegate. doInBackground first runs processRegistration, then sends a POST
 * request without a body and parses the JSON reply into PickupDateModel objects. It wraps the
 * outcome and a LoadStatus in a ServiceResult. onPostExecute forwards that result to the delegate,
 * while onCancelled reports CANCELED with no list. Once opened, the inherited mUrlConnection is
 * disconnected in a finally block before any result leaves the try.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.PickupDateModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupDateTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupDateTask.ServiceResult>
{

    /**
     * Held weakly so a running task does not keep the delegate reachable; if the delegate has been
     * collected by the time the task ends, the result is dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    public PickupDateTask(ResultDelegate delegate)
    {
        mDelegate = new WeakReference<>(delegate);
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param)
    {
        // Only the first parameter is read, so at least one TaskParamModel must be passed; this
        // line runs before the try block.
        final TaskParamModel taskParams = param[0];

        // Any status other than SUCCESS from the registration step is returned unchanged, and the
        // endpoint is never contacted.
        LoadStatus registerLoadStatus = processRegistration(taskParams);
        if(registerLoadStatus != LoadStatus.SUCCESS)
            return new ServiceResult(registerLoadStatus, null);

        try 
        {
            mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getServerURL("svozPracDnySeznam").openConnection();
            try 
            {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);
                mUrlConnectionLogger.logRequest(mUrlConnection, null);
                // No body is written; reading the response code is what sends the request and
                // waits for the reply.
                int loadCode = mUrlConnection.getResponseCode();
                if(loadCode == HttpURLConnection.HTTP_OK)
                {
                    String data = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A date string that does not match year-month-day makes parse throw, which
                    // lands in the catch block and fails the whole list. Locale.ENGLISH keeps
                    // parsing independent of the device locale, and each date is read as midnight
                    // in the default time zone.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    ArrayList<PickupDateModel> items = new ArrayList<>();
                    // A reply without this key is still a SUCCESS, with an empty list rather than
                    // null.
                    if(jsonObject.has("sasSvozPracDnySeznam"))
                    {
                        // Loads and parse all dates
                        JSONArray dateItems = jsonObject.getJSONArray("sasSvozPracDnySeznam");
                        for(int i = 0; i < dateItems.length(); i++)
                        {
                            // A non-object entry throws ClassCastException, and a missing "datum"
                            // or "ind" throws JSONException; either one discards every entry
                            // parsed so far.
                            JSONObject dateObject = (JSONObject)dateItems.get(i);

                            String itemDate = dateObject.getString("datum");
                            int itemIndicator = dateObject.getInt("ind");

                            Date date = dateFormat.parse(itemDate);
                            // Only the value 1 sets the indicator; 0, 2 or any other integer gives
                            // false.
                            boolean indicator = itemIndicator == 1;

                            PickupDateModel pickupDate = new PickupDateModel();
                            pickupDate.setDate(date);
                            pickupDate.setHasIndicator(indicator);

                            items.add(pickupDate);
                        }
                    }

                    return new ServiceResult(LoadStatus.SUCCESS, items);
                }
                else if(loadCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                }
                else
                {
                    // Any other status code is logged and falls through to FAILED once the finally
                    // block has disconnected.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            }
            finally
            {
                mUrlConnection.disconnect();
            }
            return new ServiceResult(LoadStatus.FAILED, null);
        } 
        catch(Exception ex) 
        {
            Timber.e(ex);
            // Every exception, including JSON and date parse errors, is logged and then classified
            // only by isOffline, so a malformed reply received while offline is reported as
            // OFFLINE.
            if(isOffline(taskParams))    
                return new ServiceResult(LoadStatus.OFFLINE, null);
            else
                return new ServiceResult(LoadStatus.EXCEPTION, null);
        } 
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult)
    {
        if(mDelegate.get() != null)
            mDelegate.get().onPickupDateTaskFinished(serviceResult.loadStatus, serviceResult.dateList);
    }

    @Override
    protected void onCancelled()
    {
        // The delegate is told CANCELED with a null list, so it still hears about a task that
        // produced no result.
        if(mDelegate.get() != null)
            mDelegate.get().onPickupDateTaskFinished(LoadStatus.CANCELED, null);
    }

    /**
     * items is non-null only together with SUCCESS, possibly empty; every other status comes with
     * null.
     */
    public interface ResultDelegate
    {
        void onPickupDateTaskFinished(LoadStatus loadStatus, ArrayList<PickupDateModel> items);
    }

    /**
     * Carries the outcome from doInBackground to onPostExecute; dateList is null for every status
     * except SUCCESS.
     */
    public class ServiceResult
    {
        final LoadStatus loadStatus;
        final ArrayList<PickupDateModel> dateList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<PickupDateModel> dateList)
        {
            this.loadStatus = loadStatus;
            this.dateList = dateList;
        }
    }

}
