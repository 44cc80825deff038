/*
 * Sends every parcel of a list of pickup packages, with its addressee and services, to the
 * "svozSlevaJ" endpoint and collects the numbered service entries the server returns.
 * createRequestJSON flattens the packages into one JSON entry per parcel. doInBackground posts
 * that document after processRegistration succeeds and turns the reply into PickupDiscountModel
 * items. Both callbacks give the weakly held delegate the status, the items and the original
 * package list.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.webservice.model.PickupDiscountModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupDiscountTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupDiscountTask.ServiceResult>
{

    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Kept by reference, not copied: it is read on the background thread while the request is
     * built and handed back unchanged to the delegate, so it should not be changed while the task
     * runs.
     */
    private final List<PickupPackage> mPackageList;

    public PickupDiscountTask(ResultDelegate delegate, List<PickupPackage> packageList)
    {
        mDelegate = new WeakReference<>(delegate);
        mPackageList = packageList;
    }

    /**
     * The counter i starts at 1 and rises once per parcel across all packages, so packages with 2
     * and 1 parcels give entries 1, 2 and 3, and a package with no parcels adds nothing. Every
     * parcel entry repeats its package's type and addressee fields, so parcels of one package
     * differ only in number and services.
     */
    private JSONObject createRequestJSON() throws JSONException
    {
        JSONObject jsonRoot = new JSONObject();
        JSONArray parcelListArray = new JSONArray();
        int i = 1;
        for(PickupPackage pickupPackage : mPackageList)
        {
            List<PickupParcel> parcelList = pickupPackage.getParcelList();
            for(PickupParcel parcel : parcelList)
            {
                JSONObject parcelJSON = new JSONObject();
                parcelJSON.put("poradi", i);
                // org.json removes a key whose value is null, so a null address field is left out
                // of the entry; a null address itself throws NullPointerException, which reaches
                // the catch block in doInBackground.
                parcelJSON.put("typ", pickupPackage.getPackageType());
                parcelJSON.put("adresatJmeno", pickupPackage.getAddress().getName());
                parcelJSON.put("adresatPrijmeni", pickupPackage.getAddress().getSurname());
                parcelJSON.put("adresatFirma", pickupPackage.getAddress().getCompany());
                parcelJSON.put("adresatPsc", pickupPackage.getAddress().getPostCode());
                parcelJSON.put("adresatObec", pickupPackage.getAddress().getCity());
                parcelJSON.put("adresatCastObce", pickupPackage.getAddress().getDistrict());
                parcelJSON.put("adresatUlice", pickupPackage.getAddress().getStreet());
                parcelJSON.put("adresatCpop", pickupPackage.getAddress().getHouseNumber());
                parcelJSON.put("adresatCo", pickupPackage.getAddress().getOrientationNumber());
                parcelJSON.put("adresatMobil", pickupPackage.getAddress().getPhone());
                parcelJSON.put("adresatEmail", pickupPackage.getAddress().getEmail());

                JSONArray serviceListArray = new JSONArray();
                for(int j = 0; j < parcel.getServiceList().size(); j++)
                {
                    final PickupPackageService serviceItem = parcel.getServiceList().get(j);
                    JSONObject serviceJSON = new JSONObject();
                    // Each service carries its parcel's number rather than its own index j, which
                    // ties it to that parcel in the flat list; a parcel with no services gets an
                    // empty array.
                    serviceJSON.put("poradi", i);
                    serviceJSON.put("sluzba", serviceItem.getService());
                    serviceListArray.put(serviceJSON);
                }
                parcelJSON.put("zasilkaSluzba", serviceListArray);

                parcelListArray.put(parcelJSON);
                // The counter moves on only after the parcel and all of its services have been
                // written with the current number.
                i++;
            }
        }
        jsonRoot.put("sasSvozZasilka", parcelListArray);

        return jsonRoot;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param)
    {
        // At least one TaskParamModel must be passed; only the first is read.
        final TaskParamModel taskParams = param[0];

        // A failed registration is returned as its own status before any JSON is built or sent.
        LoadStatus registerLoadStatus = processRegistration(taskParams);
        if(registerLoadStatus != LoadStatus.SUCCESS)
            return new ServiceResult(registerLoadStatus, null);

        try
        {
            mUrlConnection = (java.net.HttpURLConnection) ServerUrlBuilder.getServerURL("svozSlevaJ").openConnection();

            try
            {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                // The request is built inside the try, so a bad package list ends as EXCEPTION or
                // OFFLINE instead of escaping the task.
                String jsonString = createRequestJSON().toString();
                mUrlConnectionLogger.logRequest(mUrlConnection, jsonString);

                // send parameters
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(jsonString);
                wr.close();

                int loadCode = mUrlConnection.getResponseCode();
                if(loadCode == HttpURLConnection.HTTP_OK)
                {
                    String data = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, data);
                    JSONObject jsonObject = new JSONObject(data);

                    // optJSONArray gives null when the key is missing or not an array, which
                    // yields a SUCCESS with an empty list.
                    JSONArray serviceItems = jsonObject.optJSONArray("zasilkaSluzbaObjectType");
                    ArrayList<PickupDiscountModel> items = new ArrayList<>();
                    if(serviceItems != null)
                    {
                        for(int i = 0; i < serviceItems.length(); i++)
                        {
                            // A non-object entry, or one missing "poradi" or "sluzba", throws and
                            // discards the whole reply.
                            JSONObject serviceObject = (JSONObject)serviceItems.get(i);
                            PickupDiscountModel item = new PickupDiscountModel();
                            // Entries carry a poradi number, the same key the request uses for its
                            // parcel numbering.
                            item.setOrder(serviceObject.getInt("poradi"));
                            item.setService(serviceObject.getString("sluzba"));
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
            // Here the exception is logged only when not offline, and both outcomes return from
            // the catch block.
            if(isOffline(taskParams))
                return new ServiceResult(LoadStatus.OFFLINE, null);
            else
                Timber.e(ex);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(PickupDiscountTask.ServiceResult serviceResult)
    {
        // The package list goes back with the result so the delegate can pair the returned entries
        // with the packages that were sent.
        if(mDelegate.get() != null)
            mDelegate.get().onPickupDiscountTaskFinished(serviceResult.loadStatus, serviceResult.discountList, mPackageList);

    }

    @Override
    protected void onCancelled()
    {
        // On cancellation the delegate gets CANCELED, a null list and the original packages.
        if(mDelegate.get() != null)
            mDelegate.get().onPickupDiscountTaskFinished(LoadStatus.CANCELED, null, mPackageList);

    }

    public interface ResultDelegate
    {
        /**
         * discountList is non-null only with SUCCESS, possibly empty; packageList is always the
         * constructor's list.
         */
        void onPickupDiscountTaskFinished(LoadStatus loadStatus, List<PickupDiscountModel> discountList, List<PickupPackage> packageList);
    }

    /**
     * discountList is null for every status except SUCCESS.
     */
    public class ServiceResult
    {
        final LoadStatus loadStatus;
        final List<PickupDiscountModel> discountList;

        public ServiceResult(LoadStatus loadStatus, List<PickupDiscountModel> discountList)
        {
            this.loadStatus = loadStatus;
            this.discountList = discountList;
        }
    }

}
