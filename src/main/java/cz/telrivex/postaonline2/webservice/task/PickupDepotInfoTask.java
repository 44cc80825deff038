/*
 * Fetches depot details for one address. After processRegistration succeeds, doInBackground sends
 * the address id as a POST parameter to the "ddmDodaciDataSvoz" endpoint and copies four fields of
 * the JSON reply into a DepotInfoModel. The outcome travels in a ServiceResult to onPostExecute,
 * which passes it to the weakly held delegate together with the constructor's address id.
 * onCancelled reports CANCELED with that same id.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.DepotInfoModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

public class PickupDepotInfoTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupDepotInfoTask.ServiceResult>
{

    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Echoed back in both callbacks so the delegate can tell which address a reply belongs to when
     * several of these tasks run at once.
     */
    private final int mAddressId;

    public PickupDepotInfoTask(ResultDelegate delegate, int addressId)
    {
        mDelegate = new WeakReference<>(delegate);
        this.mAddressId = addressId;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param)
    {
        // At least one TaskParamModel must be passed; only the first is read, and this runs
        // outside the try block.
        final TaskParamModel taskParams = param[0];

        // A failed registration is returned as its own status without opening a connection.
        LoadStatus registerLoadStatus = processRegistration(taskParams);
        if(registerLoadStatus != LoadStatus.SUCCESS)
            return new ServiceResult(registerLoadStatus, null);

        try 
        {
            mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getServerURL("ddmDodaciDataSvoz").openConnection();
            try 
            {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);
                // The id goes out as decimal text, e.g. 42 becomes the value "42" of parameter
                // idAdresyCp.
                String postParams = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("idAdresyCp", String.valueOf(mAddressId)));
                mUrlConnectionLogger.logRequest(mUrlConnection, postParams);

                // send parameters
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(postParams);
                wr.close();

                int loadCode = mUrlConnection.getResponseCode();
                if(loadCode == HttpURLConnection.HTTP_OK)
                {
                    String data = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, data);
                    JSONObject jsonObject = new JSONObject(data);

                    DepotInfoModel depotInfoModel = new DepotInfoModel();
                    // All four keys are required: getString throws on a missing one, and the catch
                    // block then reports EXCEPTION or OFFLINE instead of a partly filled model.
                    depotInfoModel.setPostCode(jsonObject.getString("psc"));
                    depotInfoModel.setPickupDistrict(jsonObject.getString("okrsekSvoz"));
                    depotInfoModel.setDispatcherEmail(jsonObject.getString("emailDispecer"));
                    depotInfoModel.setDispatcherPhone(jsonObject.getString("telDispecer"));

                    return new ServiceResult(LoadStatus.SUCCESS, depotInfoModel);
                }
                else if(loadCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                }
                else
                {
                    // Status codes other than 200 and 401 are only logged and end as FAILED after
                    // the finally block disconnects.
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
            // Parse errors and I/O errors alike are logged, then reported as OFFLINE or EXCEPTION
            // depending on isOffline.
            if(isOffline(taskParams))    
                return new ServiceResult(LoadStatus.OFFLINE, null);
            else
                return new ServiceResult(LoadStatus.EXCEPTION, null);
        } 
    }

    @Override
    protected void onPostExecute(PickupDepotInfoTask.ServiceResult serviceResult)
    {
        // The address id is passed back with the result so the reply can be matched to its
        // request.
        if(mDelegate.get() != null)
            mDelegate.get().onPickupDepotInfoTaskFinished(serviceResult.loadStatus, serviceResult.depotInfo, mAddressId);
    }

    @Override
    protected void onCancelled()
    {
        if(mDelegate.get() != null)
            mDelegate.get().onPickupDepotInfoTaskFinished(LoadStatus.CANCELED, null, mAddressId);
    }

    public interface ResultDelegate
    {
        /**
         * depotInfoModel is non-null only with SUCCESS; addressId is always the value given to the
         * constructor.
         */
        void onPickupDepotInfoTaskFinished(LoadStatus loadStatus, DepotInfoModel depotInfoModel, int addressId);
    }

    /**
     * depotInfo is null for every status except SUCCESS.
     */
    public class ServiceResult
    {
        final LoadStatus loadStatus;
        final DepotInfoModel depotInfo;

        public ServiceResult(LoadStatus loadStatus, DepotInfoModel depotInfo)
        {
            this.loadStatus = loadStatus;
            this.depotInfo = depotInfo;
        }
    }

}
