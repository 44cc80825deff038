/*
 * Downloads the price-list operations and flattens them into ServiceTypeModel entries, one per
 * prefix. Each entry carries the transaction code and country id of the operation it belongs to.
 * The request is a form-encoded POST with a fixed country code. The reply nests products,
 * operations and prefixes, and any level lacking its array is skipped. Results reach the delegate
 * through the task callbacks, or go straight back to the caller through executeOnCurrentThread.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.webservice.model.ServiceTypeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Collects the product service types (prefix, transaction code and country id), which the
 * price calculation depends on.
 */

public class PickupServiceTypeTask extends RegisteredAsyncTask<TaskParamModel, Void,
        PickupServiceTypeTask.ServiceResult>
{
    /**
     * Weak, so the task does not keep the delegate alive; a collected delegate simply gets no
     * callback.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    public PickupServiceTypeTask(ResultDelegate delegate)
    {
        mDelegate = new WeakReference<>(delegate);
    }

    protected ServiceResult doInBackground(TaskParamModel... params)
    {
        TaskParamModel model = params[0];

        // Registration must succeed first; otherwise its status is returned with no list.
        LoadStatus registrationStatus = processRegistration(model);

        if (registrationStatus != LoadStatus.SUCCESS)
        {
            return new ServiceResult(registrationStatus, null);
        }

        try
        {
            mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getServerURL("cenikListOperation")
                    .openConnection();

            try
            {
                // Here the second argument is false, while the tasks that post JSON bodies pass
                // true; the body is built by buildPostParams from name and value pairs.
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                // Prepare POST body
                String dataString = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("codeTask", String.valueOf(Constants.PICKUP_SERVICE_CODE_TASK)),
                        new ServerUrlParam("countryAlfaCode", "CZ"));

                mUrlConnectionLogger.logRequest(mUrlConnection, dataString);

                OutputStreamWriter outStream = new OutputStreamWriter(mUrlConnection.getOutputStream());
                outStream.write(dataString);
                outStream.close();

                int responseCode = mUrlConnection.getResponseCode();

                switch (responseCode)
                {
                    case HttpURLConnection.HTTP_OK:
                    {
                        String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseString);

                        JSONObject jsonObj = new JSONObject(responseString);
                        // A 200 reply without "cenikProduct" still returns SUCCESS, with an empty
                        // list rather than null.
                        ArrayList<ServiceTypeModel> serviceTypeList = new ArrayList<>();

                        if (jsonObj.has("cenikProduct"))
                        {
                            JSONArray productArray = jsonObj.getJSONArray("cenikProduct");

                            for (int i = 0; i < productArray.length(); i++)
                            {
                                JSONObject productObj = (JSONObject)productArray.get(i);

                                if (productObj.has("productOperation"))
                                {
                                    JSONArray operationArray = productObj.getJSONArray("productOperation");

                                    for (int j = 0; j < operationArray.length(); j++)
                                    {
                                        JSONObject operationObj = (JSONObject)operationArray.get(j);

                                        if (operationObj.has("cenikProductOperationPrefix"))
                                        {
                                            JSONArray prefixArray = operationObj.getJSONArray
                                                    ("cenikProductOperationPrefix");

                                            // Each prefix becomes its own model: an operation with
                                            // prefixes A and B yields two models sharing one
                                            // trnCode and idTrnCountry. Products and operations
                                            // without prefixes produce nothing.
                                            for (int k = 0; k < prefixArray.length(); k++)
                                            {
                                                JSONObject prefixObj = (JSONObject)prefixArray.get(k);

                                                ServiceTypeModel serviceTypeModel = new ServiceTypeModel();
                                                serviceTypeModel.setPrefix(prefixObj.getString("prefix"));
                                                // NOTE: trnCode may contain surrounding spaces
                                                serviceTypeModel.setTransactionCode(operationObj.getString("trnCode").trim());
                                                // getString and getInt throw when prefix, trnCode or
                                                // idTrnCountry is missing or of the wrong type,
                                                // which sends the whole task to the catch block and
                                                // discards the list built so far.
                                                serviceTypeModel.setTransactionCountryId(operationObj.getInt("idTrnCountry"));
                                                serviceTypeList.add(serviceTypeModel);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        return new ServiceResult(LoadStatus.SUCCESS, serviceTypeList);
                    }

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                    {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                    }

                    default:
                    {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        break;
                    }
                }
            }
            finally
            {
                mUrlConnection.disconnect();
            }

            // Reached only after a status other than 200 or 401, once the finally has
            // disconnected.
            return new ServiceResult(LoadStatus.FAILED, null);
        }
        catch(Exception e)
        {
            // An offline failure returns OFFLINE without logging; only the other branch logs the
            // exception.
            if (isOffline(model))
            {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            else
            {
                Timber.e(e);
                return new ServiceResult(LoadStatus.EXCEPTION, null);
            }
        }
    }

    protected void onPostExecute(ServiceResult result)
    {
        if (mDelegate.get() != null)
        {
            // serviceTypeList is null for every status except SUCCESS.
            mDelegate.get().onPickupServiceTypeTaskFinished(result.loadStatus, result.serviceTypeList);
        }
    }

    protected void onCancelled()
    {
        if (mDelegate.get() != null)
        {
            mDelegate.get().onPickupServiceTypeTaskFinished(LoadStatus.CANCELED, null);
        }
    }

    public interface ResultDelegate
    {
        void onPickupServiceTypeTaskFinished(LoadStatus loadStatus,
                                             ArrayList<ServiceTypeModel> serviceTypeList);
    }

    /**
     * loadStatus is public while serviceTypeList is package-private, so callers of
     * executeOnCurrentThread outside this package can read only the status.
     */
    public class ServiceResult
    {
        public final LoadStatus loadStatus;
        final ArrayList<ServiceTypeModel> serviceTypeList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<ServiceTypeModel> serviceTypeList)
        {
            this.loadStatus = loadStatus;
            this.serviceTypeList = serviceTypeList;
        }
    }

    /**
     * Runs the task synchronously on the calling thread.
     */
    public ServiceResult executeOnCurrentThread(Context context)
    {
        // Calls doInBackground directly with a TaskParamModel built from the context, so neither
        // onPostExecute nor onCancelled runs and the delegate is never notified. The network I/O
        // happens on the calling thread, which Android refuses on the main thread.
        return doInBackground(new TaskParamModel(context));
    }
}
