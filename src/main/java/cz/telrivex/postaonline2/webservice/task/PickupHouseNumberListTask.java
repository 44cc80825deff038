/*
 * Loads house numbers for a municipality, or for one street in it, from the
 * "sasVratAdresyProCisloPop" endpoint. After processRegistration succeeds, doInBackground chooses
 * the POST parameters by whether a street was given and sends them. It turns each entry of the
 * reply into a HouseNumberModel holding a house number, an optional orientation number and an
 * address id. The callbacks hand the list to the weakly held delegate along with both constructor
 * models, so the caller can match the reply to its query.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.HouseNumberModel;
import cz.telrivex.postaonline2.webservice.model.MunicipalityModel;
import cz.telrivex.postaonline2.webservice.model.StreetModel;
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

public class PickupHouseNumberListTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupHouseNumberListTask.ServiceResult>
{
    
    private final WeakReference<ResultDelegate> mDelegate;
    private final MunicipalityModel mMunicipalityModel;
    /**
     * A null street selects the municipality-only query; a non-null street takes over every query
     * field.
     */
    private final StreetModel mStreetModel;
    
    public PickupHouseNumberListTask(ResultDelegate delegate, MunicipalityModel municipalityModel, StreetModel streetModel)
    {
        mDelegate = new WeakReference<>(delegate);
        mMunicipalityModel = municipalityModel;
        mStreetModel = streetModel;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param)
    {
        // At least one TaskParamModel must be passed; only the first is read, and this runs
        // outside the try block.
        final TaskParamModel taskParams = param[0];

        // A failed registration is returned as its own status without contacting the server.
        LoadStatus registerLoadStatus = processRegistration(taskParams);
        if(registerLoadStatus != LoadStatus.SUCCESS)
            return new ServiceResult(registerLoadStatus, null);

        try 
        {
            String requestUrl = "sasVratAdresyProCisloPop";
            mUrlConnection = (HttpURLConnection)ServerUrlBuilder.getServerURL(requestUrl).openConnection();
            try 
            {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);
                String postParams;
                // With a street, region, names and postcode all come from the street model and the
                // municipality model is not read. Without one, a null municipality throws
                // NullPointerException, which ends as EXCEPTION or OFFLINE.
                if(mStreetModel == null)
                {
                    // municipality only
                    postParams =  ServerUrlBuilder.buildPostParams(
                            new ServerUrlParam("idRegion", String.valueOf(mMunicipalityModel.getCountyId())),
                            new ServerUrlParam("obec", mMunicipalityModel.getMunicipalityTitle()),
                            new ServerUrlParam("cobec", mMunicipalityModel.getDistrictTitle()),
                            new ServerUrlParam("psc", mMunicipalityModel.getPostcode()));
                }
                else
                {
                    // municipality including the street
                    postParams =  ServerUrlBuilder.buildPostParams(
                            new ServerUrlParam("idRegion", String.valueOf(mStreetModel.getCountyId())),
                            new ServerUrlParam("obec", mStreetModel.getMunicipalityTitle()),
                            new ServerUrlParam("cobec", mStreetModel.getDistrictTitle()),
                            new ServerUrlParam("ulice", mStreetModel.getStreetTitle()),
                            new ServerUrlParam("psc", mStreetModel.getPostcode()));
                }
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
                    JSONObject jsonResponseContainer = new JSONObject(data);
                    // The wrapper sasResponse3 is mandatory and its absence fails the call,
                    // whereas a missing sasData inside it gives a SUCCESS with an empty list.
                    JSONObject jsonObject = jsonResponseContainer.getJSONObject("sasResponse3");
                    ArrayList<HouseNumberModel> items = new ArrayList<>();
                    if(jsonObject.has("sasData"))
                    {
                        // Loads and parse all houses
                        JSONArray arrayItems = jsonObject.getJSONArray("sasData");
                        for(int i = 0; i < arrayItems.length(); i++)
                        {
                            JSONObject jsonItem = (JSONObject)arrayItems.get(i);
                            
                            HouseNumberModel item = new HouseNumberModel();
                            
                            int houseNumber = jsonItem.getInt("cisloPop");
                            // The suffix key must be present as well: cisloPop 12 with
                            // cisloPopZnak "a" becomes "12a", and 12 with "" stays "12".
                            String houseNumberSign = jsonItem.getString("cisloPopZnak");
                            
                            // getInt throws when the key is absent or not numeric, so every entry
                            // needs a house number; one bad entry fails the whole list. The
                            // orientation number may be missing, which leaves it empty.
                            String orientationNumberText = "";
                            // isNull is true both for an absent key and for an explicit JSON null.
                            // Otherwise the number and its suffix cisloOrZnak are both required,
                            // e.g. 5 and "b" give "5b".
                            if(!jsonItem.isNull("cisloOr"))
                                orientationNumberText = String.valueOf(jsonItem.getInt("cisloOr")) + jsonItem.getString("cisloOrZnak");
                            
                            item.setHouseNumber(String.valueOf(houseNumber) + houseNumberSign);
                            item.setOrientationNumber(orientationNumberText);
                            // A missing or non-integer idAdresa also throws and fails the whole
                            // list.
                            item.setAddressId(jsonItem.getInt("idAdresa"));
                            
                            items.add(item);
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
                    // Status codes other than 200 and 401 are logged and end as FAILED after the
                    // finally block disconnects.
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
            // Parse failures and I/O failures alike are logged, then classified as OFFLINE or
            // EXCEPTION only by isOffline.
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
            mDelegate.get().onPickupHouseNumberListTaskFinished(serviceResult.loadStatus, mMunicipalityModel, mStreetModel, serviceResult.houseNumberModelList);
    }
    
    @Override
    protected void onCancelled()
    {
        if(mDelegate.get() != null)
            mDelegate.get().onPickupHouseNumberListTaskFinished(LoadStatus.CANCELED, mMunicipalityModel, mStreetModel, null);
    }
    
    public interface ResultDelegate
    {
        /**
         * houseNumberList is non-null only with SUCCESS, possibly empty; municipality and street
         * are always the constructor values, and street may be null.
         */
        void onPickupHouseNumberListTaskFinished(LoadStatus loadStatus, MunicipalityModel municipality, StreetModel street, ArrayList<HouseNumberModel> houseNumberList);
    }

    /**
     * houseNumberModelList is null for every status except SUCCESS.
     */
    public class ServiceResult
    {
        final LoadStatus loadStatus;
        final ArrayList<HouseNumberModel> houseNumberModelList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<HouseNumberModel> houseNumberModelList)
        {
            this.loadStatus = loadStatus;
            this.houseNumberModelList = houseNumberModelList;
        }
    }

}
