/*
 * Prices one package parcel by parcel. For each parcel it posts a tariff request to
 * "produktVypocetVyplatneho" and turns each 200 reply into a PackageCalculationModel linked to
 * that parcel. The list is returned only when every parcel succeeds; a 401 or any other error
 * status stops at that parcel and discards the earlier results. The isFinalTask flag plays no part
 * in the calculation and is only passed through to the delegate, both on completion and on
 * cancellation.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.webservice.model.PackageCalculationModel;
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
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupPackageCalculationTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupPackageCalculationTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageCalculationTaskFinished(LoadStatus loadStatus, List<PackageCalculationModel> calculationList, boolean isFinalTask);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<PackageCalculationModel> calculationList;

        public ServiceResult(LoadStatus loadStatus, List<PackageCalculationModel> calculationList) {
            this.loadStatus = loadStatus;
            this.calculationList = calculationList;
        }
    }

    /**
     * Held weakly so the task does not keep the delegate reachable; results for a collected
     * delegate are dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    private final Pickup mPickup;
    private final PickupPackage mPickupPackage;
    private final PickupServiceType mServiceType;
    private final boolean mIsFinalTask;

    public PickupPackageCalculationTask(ResultDelegate delegate, Pickup pickup, PickupPackage pickupPackage, PickupServiceType serviceType, boolean isFinalTask) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mPickup = pickup;
        this.mPickupPackage = pickupPackage;
        this.mServiceType = serviceType;
        this.mIsFinalTask = isFinalTask;
    }
    
    /**
     * Package-level values (price, cash on delivery, recipient post code, parcel count) are the
     * same in every request for the package; only the weight and the services come from the given
     * parcel.
     */
    private JSONObject createRequestJSON(PickupParcel pickupParcel) throws JSONException {
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("codeTask", Constants.PICKUP_SERVICE_CODE_TASK);
        jsonRequest.put("prefix", mServiceType.getPrefix());
        jsonRequest.put("idTrnCountry", mServiceType.getTransactionCountryId());
        // No nullableValue is used here: org.json removes a key when it is put with a null value,
        // so a missing card, post code or service-type value leaves its key out of the request.
        jsonRequest.put("idKarty", mPickup.getCustomerCard());
        jsonRequest.put("pscPodaci", mPickup.getSenderPerson().getPostCode());
        jsonRequest.put("cena", mPickupPackage.getPackagePrice());
        jsonRequest.put("dobirka", mPickupPackage.getCollectOnDelivery());
        jsonRequest.put("pscAdresat", mPickupPackage.getAddress().getPostCode());
        jsonRequest.put("hmotnost", pickupParcel.getWeight());
        // The number of parcels in the package, for example 3, is identical in each of the three
        // requests.
        jsonRequest.put("number", mPickupPackage.getParcelList().size());
        jsonRequest.put("round", false);

        JSONArray serviceJsonArray = new JSONArray();
        for (int i=0; i< pickupParcel.getServiceList().size(); i++) {
            PickupPackageService service = pickupParcel.getServiceList().get(i);
            // Services without an id are left out of the request even though they stay in the
            // parcel's service list.
            if (service.getId() != null) {
                JSONObject serviceJson = new JSONObject();
                serviceJson.put("idSluzby", service.getId());
                serviceJson.put("sluzba", service.getService());
                serviceJsonArray.put(serviceJson);
            }
        }
        jsonRequest.put("produktSluzba", serviceJsonArray);

        return jsonRequest;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParams) {
        TaskParamModel taskParam = taskParams[0];
        LoadStatus loadStatus = processRegistration(taskParam);
        if (loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus, null);
        }
        try {
            List<PackageCalculationModel> packageCalculationModelList = new ArrayList<>();
            URL url = ServerUrlBuilder.getServerURL("produktVypocetVyplatneho");
            // One connection is opened per parcel from the same URL; the requests run one after
            // another, so n parcels cost n round trips.
            for (int i=0; i<mPickupPackage.getParcelList().size(); i++) {
                final PickupParcel pickupParcel = mPickupPackage.getParcelList().get(i);
                mUrlConnection = (java.net.HttpURLConnection) url.openConnection();
                try {
                    AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                    JSONObject jsonRequest = createRequestJSON(pickupParcel);
                    String packageString = jsonRequest.toString();

                    mUrlConnectionLogger.logRequest(mUrlConnection, packageString);

                    OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                    wr.write(jsonRequest.toString());
                    wr.close();
                    int responseCode = mUrlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseString);

                        JSONObject jsonResponse = new JSONObject(responseString);

                        PackageCalculationModel packageCalculationModel = new PackageCalculationModel();
                        packageCalculationModel.setPickupParcel(pickupParcel);
                        // This tariff is parsed from its string form, so the BigDecimal keeps the
                        // decimal text exactly. The tariffs below go through getDouble, and new
                        // BigDecimal(double) keeps the full binary value; for example, 0.1 becomes
                        // 0.1000000000000000055511151231257827021181583404541015625.
                        packageCalculationModel.setTariffWeight(new BigDecimal(jsonResponse.getString("tarifHmotnost")));
                        packageCalculationModel.setTariffDiscount(new BigDecimal(jsonResponse.getDouble("tarifSleva")));
                        packageCalculationModel.setTariffService(new BigDecimal(jsonResponse.getDouble("tarifSluzby")));
                        packageCalculationModel.setTariffTotal(new BigDecimal(jsonResponse.getDouble("tarifCelkem")));
                        packageCalculationModel.setTariffServiceCard(new BigDecimal(jsonResponse.getDouble("tarifSluzbyZk")));
                        packageCalculationModel.setTariffTotalCard(new BigDecimal(jsonResponse.getDouble("tarifCelkemZk")));

                        packageCalculationModelList.add(packageCalculationModel);
                    } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                    } else {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.FAILED, null);
                    }
                } finally {
                    // Also runs before each early return, so no parcel's connection is left open.
                    mUrlConnection.disconnect();
                }

                //Test if all parcels were processed
                if (i+1 == mPickupPackage.getParcelList().size()) {
                    return new ServiceResult(LoadStatus.SUCCESS, packageCalculationModelList);
                }
            }
        } catch (Exception e) {
            // Network and JSON errors from any parcel end the task; isOffline chooses between
            // OFFLINE and EXCEPTION.
            Timber.e(e);
            if (isOffline(taskParam)) return new ServiceResult(LoadStatus.OFFLINE, null);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
        return new ServiceResult(LoadStatus.FAILED, null);
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            // mIsFinalTask is echoed back unchanged, whatever the status.
            mDelegate.get().onPackageCalculationTaskFinished(serviceResult.loadStatus, serviceResult.calculationList, mIsFinalTask);
        }
    }

    @Override
    protected void onCancelled() {
        // Cancellation also passes the flag, with a null list.
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageCalculationTaskFinished(LoadStatus.CANCELED, null, mIsFinalTask);
        }
    }
}
