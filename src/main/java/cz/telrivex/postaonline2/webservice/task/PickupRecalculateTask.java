/*
 * Works out the delivery price for every parcel of every package in a pickup and hands the results
 * back to a delegate. doInBackground first passes registration, then walks the packages in order.
 * For each package it finds the service type by package type and fills in missing service ids from
 * a per-type name lookup, which is fetched from the server on first need and cached in
 * mServiceMap. It then posts one price request per parcel and gathers the tariffs into one
 * PickupRecalculateModel per package. onPostExecute or onCancelled report the outcome on the main
 * thread, together with the service maps gathered so far.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.webservice.model.PackageCalculationModel;
import cz.telrivex.postaonline2.webservice.model.PickupRecalculateModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Calculation of cost of Delivery.
 */

public class PickupRecalculateTask extends RegisteredAsyncTask<TaskParamModel, Void,
        PickupRecalculateTask.ServiceResult>
{
    /**
     * Held weakly so a running task does not keep the delegate alive; if it has been collected,
     * both callbacks skip delivery.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final Pickup mPickup;
    private final List<PickupPackage> mPickupPackageList;
    /**
     * Maps the value of a package's getPackageType() to its service type; its values are also the
     * keys of mServiceMap.
     */
    private final HashMap<String, PickupServiceType> mServiceTypeMap;
    /**
     * Maps each service type to its own lookup from service name to service, used to fill missing
     * ids. Its keys are the same instances stored in mServiceTypeMap, so a type looked up there
     * always finds its entry here.
     */
    private final HashMap<PickupServiceType, HashMap<String, PickupPackageService>> mServiceMap;

    public PickupRecalculateTask(ResultDelegate delegate, Pickup pickup,
                                 List<PickupPackage> pickupPackageList,
                                 HashMap<String, PickupServiceType> serviceTypeMap)
    {
        mDelegate = new WeakReference<>(delegate);
        mPickup = pickup;
        mPickupPackageList = pickupPackageList;
        mServiceTypeMap = serviceTypeMap;
        mServiceMap = new HashMap<>();

        // Taking each type's current map up front means a type that already carries one never
        // triggers a server load; a null value stored here is treated like a missing key in
        // doInBackground.
        for (PickupServiceType serviceType : mServiceTypeMap.values())
        {
            mServiceMap.put(serviceType, serviceType.getServiceMap());
        }
    }

    /**
     * Builds the body for one parcel's price request. Post codes, price and collect-on-delivery
     * amount come from the package, and the weight comes from this parcel. "number" is the
     * package's parcel count, so each parcel of a three-parcel package sends 3.
     */
    private JSONObject createCalculationRequestJSON(PickupPackage pickupPackage,
                                                    PickupParcel pickupParcel,
                                                    PickupServiceType serviceType)
            throws JSONException
    {
        JSONObject obj = new JSONObject();
        obj.put("codeTask", Constants.PICKUP_SERVICE_CODE_TASK);
        obj.put("prefix", serviceType.getPrefix());
        obj.put("idTrnCountry", serviceType.getTransactionCountryId());
        obj.put("idKarty", mPickup.getCustomerCard());
        obj.put("pscPodaci", mPickup.getSenderPerson().getPostCode());
        obj.put("cena", pickupPackage.getPackagePrice());
        obj.put("dobirka", pickupPackage.getCollectOnDelivery());
        obj.put("pscAdresat", pickupPackage.getAddress().getPostCode());
        obj.put("hmotnost", pickupParcel.getWeight());
        obj.put("number", pickupPackage.getParcelList().size());
        obj.put("round", false);

        JSONArray serviceArray = new JSONArray();

        for (int i = 0; i < pickupParcel.getServiceList().size(); i++)
        {
            PickupPackageService packageService = pickupParcel.getServiceList().get(i);

            // Services without an id are left out: for a parcel with service A (id 5) and service
            // B (id null, name unknown to the map), the array holds only A.
            if (packageService.getId() != null)
            {
                JSONObject serviceObj = new JSONObject();
                serviceObj.put("idSluzby", packageService.getId());
                serviceObj.put("sluzba", packageService.getService());
                serviceArray.put(serviceObj);
            }
        }

        obj.put("produktSluzba", serviceArray);

        return obj;
    }

    /**
     * Builds the body asking which services one type offers. The selection is empty and every size
     * and weight field is 0, so the reply depends only on the type's country id, transaction code
     * and prefix.
     */
    private JSONObject createServiceListRequestJSON(PickupServiceType serviceType)
            throws JSONException
    {
        JSONObject obj = new JSONObject();
        obj.put("codeTask", Constants.PICKUP_SERVICE_CODE_TASK);
        obj.put("idTrnCountry", serviceType.getTransactionCountryId());
        obj.put("trnCode", serviceType.getTransactionCode());
        obj.put("prefix", serviceType.getPrefix());

        obj.put("produktSrvsSelected", new JSONArray());
        obj.put("produktSrvChecked", JSONObject.NULL);
        obj.put("hmotnost", 0);
        obj.put("delka", 0);
        obj.put("sirka", 0);
        obj.put("vyska", 0);
        obj.put("tvar", 0);

        return obj;
    }

    /**
     * Fetches the services of one type, keyed by service name; a later entry with a duplicate name
     * replaces the earlier one. Returns an empty map when a 200 reply has no "produktServiceList"
     * and null on any other status. I/O and JSON errors propagate to doInBackground.
     */
    private HashMap<String, PickupPackageService> loadServiceMap(PickupServiceType serviceType)
            throws Exception
    {
        HashMap<String, PickupPackageService> serviceMap = new HashMap<>();

        // Uses the inherited mUrlConnection field, which the price loop also uses; this works
        // because this call always disconnects before the loop opens the connection for the
        // current parcel.
        mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("produktSluzbyProduktu")
                .openConnection();

        try
        {
            AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

            // Prepare POST body
            String dataString = createServiceListRequestJSON(serviceType).toString();

            // The body is logged before it is written, so the log shows exactly what is sent;
            // closing the writer flushes it before getResponseCode reads the reply.
            mUrlConnectionLogger.logRequest(mUrlConnection, dataString);

            OutputStreamWriter outStream = new OutputStreamWriter(mUrlConnection.getOutputStream());
            outStream.write(dataString);
            outStream.close();

            if (mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                mUrlConnectionLogger.logResponse(mUrlConnection, responseString);

                JSONObject jsonObj = new JSONObject(responseString);

                if (jsonObj.has("produktServiceList"))
                {
                    JSONArray serviceArray = jsonObj.getJSONArray("produktServiceList");

                    for (int i = 0; i < serviceArray.length(); i++)
                    {
                        JSONObject serviceObj = (JSONObject)serviceArray.get(i);
                        PickupPackageService service = new PickupPackageService();
                        service.setId(serviceObj.getInt("idSrv"));
                        service.setService(serviceObj.getString("service"));

                        serviceMap.put(service.getService(), service);
                    }
                }
            }
            else
            {
                mUrlConnectionLogger.logResponse(mUrlConnection, null);
                serviceMap = null;
            }
        }
        finally
        {
            // Runs on every path, including parse errors, so the connection never outlives this
            // call.
            mUrlConnection.disconnect();
        }

        return serviceMap;
    }

    /**
     * Registration must succeed before any request, and the price URL is built once and reused for
     * all parcels. Any non-200 reply or failed service load ends the whole run, so a SUCCESS
     * result always covers every package. For example, packages with 3 and 1 parcels cost 4 price
     * requests and yield two entries with calculation lists of 3 and 1.
     */
    protected ServiceResult doInBackground(TaskParamModel... params)
    {
        TaskParamModel model = params[0];

        LoadStatus registrationStatus = processRegistration(model);

        if (registrationStatus != LoadStatus.SUCCESS)
        {
            // The failed registration status is passed on unchanged, with no list.
            return new ServiceResult(registrationStatus, null);
        }

        try
        {
            List<PickupRecalculateModel> recalculateList = new ArrayList<>();
            URL serverURL = ServerUrlBuilder.getServerURL("produktVypocetVyplatneho");

            for(PickupPackage pkg : mPickupPackageList)
            {
                // A package type absent from the map gives null here; building the next request
                // then throws, and the run ends in the OFFLINE or EXCEPTION branch.
                PickupServiceType serviceType = mServiceTypeMap.get(pkg.getPackageType());
                List<PackageCalculationModel> calculationList = new ArrayList<>();

                for (PickupParcel parcel : pkg.getParcelList())
                {
                    // Fill in missing service ids from the service map of the product type
                    for (PickupPackageService service : parcel.getServiceList())
                    {
                        // Both null and 0 count as missing. The lookup is fetched only when a
                        // parcel actually has such a service, and it is then cached in mServiceMap
                        // so later parcels and packages of the same type reuse it.
                        if (service.getId() == null || service.getId() == 0)
                        {
                            HashMap<String, PickupPackageService> serviceMap = mServiceMap.get(serviceType);

                            if (serviceMap == null)
                            {
                                serviceMap = loadServiceMap(serviceType);

                                if (serviceMap != null)
                                {
                                    mServiceMap.put(serviceType, serviceMap);
                                }
                                else
                                {
                                    return new ServiceResult(LoadStatus.FAILED, null);
                                }
                            }

                            // Matching is by service name; an unmatched service keeps its missing
                            // id, and if that id is null the request builder leaves the service
                            // out. setId changes the service object held in the parcel's list.
                            PickupPackageService mappedService = serviceMap.get(service.getService());

                            if (mappedService != null)
                            {
                                service.setId(mappedService.getId());
                            }
                        }
                    }

                    // One connection per parcel, disconnected in the finally below even when a
                    // case returns from inside the switch.
                    mUrlConnection = (HttpURLConnection) serverURL.openConnection();

                    try
                    {
                        AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                        // Prepare POST body
                        String dataString = createCalculationRequestJSON(pkg, parcel, serviceType).toString();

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

                                PackageCalculationModel calculationModel = new PackageCalculationModel();
                                calculationModel.setPickupParcel(parcel);
                                // tarifHmotnost is read as a string, and the remaining tariffs are
                                // read as doubles before becoming BigDecimal values.
                                calculationModel.setTariffWeight(new BigDecimal(jsonObj.getString("tarifHmotnost")));
                                calculationModel.setTariffDiscount(new BigDecimal(jsonObj.getDouble("tarifSleva")));
                                calculationModel.setTariffService(new BigDecimal(jsonObj.getDouble("tarifSluzby")));
                                calculationModel.setTariffTotal(new BigDecimal(jsonObj.getDouble("tarifCelkem")));
                                calculationModel.setTariffServiceCard(new BigDecimal(jsonObj.getDouble("tarifSluzbyZk")));
                                calculationModel.setTariffTotalCard(new BigDecimal(jsonObj.getDouble("tarifCelkemZk")));
                                calculationList.add(calculationModel);
                                break;
                            }

                            // An invalid session ends the whole run at once, and results already
                            // gathered for earlier parcels are dropped.
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            {
                                mUrlConnectionLogger.logResponse(mUrlConnection, null);
                                return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                            }

                            default:
                            {
                                mUrlConnectionLogger.logResponse(mUrlConnection, null);
                                return new ServiceResult(LoadStatus.FAILED, null);
                            }
                        }
                    }
                    finally
                    {
                        mUrlConnection.disconnect();
                    }
                }

                // Reached only after every parcel of this package succeeded; the calculation list
                // keeps parcel order.
                PickupRecalculateModel recalculateModel = new PickupRecalculateModel();
                recalculateModel.setParcelCalculationList(calculationList);
                recalculateModel.setPickupPackage(pkg);
                recalculateList.add(recalculateModel);
            }

            return new ServiceResult(LoadStatus.SUCCESS, recalculateList);
        }
        catch (Exception e)
        {
            // Network and JSON errors end up here alike; isOffline(model) decides whether the
            // caller sees OFFLINE or EXCEPTION.
            Timber.e(e);

            if (isOffline(model))
            {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            else
            {
                return new ServiceResult(LoadStatus.EXCEPTION, null);
            }
        }
    }

    /**
     * mServiceMap is passed along with any lookups loaded during this run, even when a later step
     * failed, since they are stored before any failure return.
     */
    protected void onPostExecute(ServiceResult result)
    {
        if (mDelegate.get() != null)
        {
            mDelegate.get()
                    .onPickupRecalculateTaskFinished(result.loadStatus, result.recalculateList,
                            mServiceMap);
        }
    }

    /**
     * Cancellation reports CANCELED with neither a list nor a service map.
     */
    protected void onCancelled()
    {
        if (mDelegate.get() != null)
        {
            mDelegate.get().onPickupRecalculateTaskFinished(LoadStatus.CANCELED, null, null);
        }
    }

    /**
     * recalculateList is non-null only with SUCCESS, and serviceMap is null only on cancellation.
     */
    public interface ResultDelegate
    {
        void onPickupRecalculateTaskFinished(LoadStatus loadStatus,
                                             List<PickupRecalculateModel> recalculateList,
                                             HashMap<PickupServiceType,
                                                     HashMap<String, PickupPackageService>>
                                                     serviceMap);
    }

    /**
     * Carries the outcome of doInBackground to onPostExecute; recalculateList is set only for
     * SUCCESS.
     */
    public class ServiceResult
    {
        final LoadStatus loadStatus;
        final List<PickupRecalculateModel> recalculateList;

        public ServiceResult(LoadStatus loadStatus,
                             List<PickupRecalculateModel> recalculateList)
        {
            this.loadStatus = loadStatus;
            this.recalculateList = recalculateList;
        }
    }
}
