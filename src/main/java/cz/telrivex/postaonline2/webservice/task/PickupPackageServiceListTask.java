/*
 * Requests the list of services available for a pickup parcel from the server's
 * produktSluzbyProduktu endpoint. It sends the parcel's current service selection plus one service
 * the user has just checked or unchecked. The constructor captures the service type, parcel and
 * toggled service. doInBackground first runs the inherited registration step, then builds a JSON
 * body with createRequestJSON, posts it and parses two lists from the response. The outcome
 * travels in a ServiceResult to onPostExecute, which hands it with the original toggle arguments
 * to a weakly held ResultDelegate, while a cancelled run reports CANCELED; executeOnCurrentThread
 * runs the same work synchronously and returns the result without calling the delegate.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.webservice.model.ProductDependServiceModel;
import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupPackageServiceListTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupPackageServiceListTask.ServiceResult> {

    /**
     * Carries the status and both parsed lists from the background work to onPostExecute; both
     * lists are null unless the request succeeded.
     */
    public class ServiceResult {
        public final LoadStatus loadStatus;
        final ArrayList<ProductServiceModel> serviceModelList;
        final ArrayList<ProductDependServiceModel> dependServiceModelList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<ProductServiceModel> serviceModelList, ArrayList<ProductDependServiceModel> dependServiceModelList) {
            this.loadStatus = loadStatus;
            this.serviceModelList = serviceModelList;
            this.dependServiceModelList = dependServiceModelList;
        }
    }

    /**
     * Receives the outcome; checkedService and isChecked are passed back unchanged from the
     * constructor, so the receiver gets the toggle this list was requested for.
     */
    public interface ResultDelegate {
        void onPickupPackageServiceListTaskFinished(LoadStatus loadStatus, PickupServiceType serviceType, ArrayList<ProductServiceModel> serviceModelList, ArrayList<ProductDependServiceModel> dependServiceModelList, ProductServiceModel checkedService, boolean isChecked);
    }

    private final PickupServiceType mServiceType;
    private final PickupParcel mPickupParcel;
    private final ProductServiceModel mCheckedService;
    private final boolean mIsChecked;
    /**
     * Held weakly so a pending task does not keep the delegate alive; if it has been collected,
     * the result is dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    public PickupPackageServiceListTask(ResultDelegate delegate, PickupServiceType serviceType, PickupParcel pickupParcel, ProductServiceModel checkedService, boolean isChecked) {
        mDelegate = new WeakReference<>(delegate);
        mServiceType = serviceType;
        mPickupParcel = pickupParcel;
        mCheckedService = checkedService;
        mIsChecked = isChecked;
    }

    /**
     * Builds the request body. With no parcel, the selection is an empty array and all five
     * dimension fields are sent as 0. With no checked service, produktSrvChecked is sent as an
     * explicit JSON null rather than left out.
     */
    private JSONObject createRequestJSON() throws JSONException {
        JSONObject result = new JSONObject();

        result.put("codeTask", Constants.PICKUP_SERVICE_CODE_TASK);
        result.put("idTrnCountry", mServiceType.getTransactionCountryId());
        result.put("trnCode", mServiceType.getTransactionCode());
        result.put("prefix", mServiceType.getPrefix());

        JSONArray selectedServices = new JSONArray();
        if (mPickupParcel != null) {
            for (int i = 0; i < mPickupParcel.getServiceList().size(); i++) {
                PickupPackageService pickupService = mPickupParcel.getServiceList().get(i);
                // Services without an id are skipped, as is the one whose id compares equal to
                // mCheckedService's id, since that service is sent on its own under
                // produktSrvChecked together with its new checked state.
                if (pickupService.getId() != null && (mCheckedService == null || mCheckedService.getServiceId() != pickupService.getId())) {
                    JSONObject selectedServiceObject = new JSONObject();
                    selectedServiceObject.put("idSrv", pickupService.getId());
                    selectedServiceObject.put("service", pickupService.getService());
                    selectedServices.put(selectedServiceObject);
                }
            }
        }
        result.put("produktSrvsSelected", selectedServices);

        if (mCheckedService != null) {
            JSONObject checkedServiceObject = new JSONObject();
            checkedServiceObject.put("idSrv", mCheckedService.getServiceId());
            checkedServiceObject.put("service", mCheckedService.getService());
            checkedServiceObject.put("checked", mIsChecked);
            result.put("produktSrvChecked", checkedServiceObject);
        } else {
            result.put("produktSrvChecked", JSONObject.NULL);
        }

        if (mPickupParcel != null) {
            result.put("hmotnost", mPickupParcel.getWeight());
            result.put("delka", mPickupParcel.getLength());
            result.put("sirka", mPickupParcel.getWidth());
            result.put("vyska", mPickupParcel.getHeight());
            result.put("tvar", mPickupParcel.getShape());
        } else {
            result.put("hmotnost", 0);
            result.put("delka", 0);
            result.put("sirka", 0);
            result.put("vyska", 0);
            result.put("tvar", 0);
        }

        return result;
    }

    /**
     * Registration must succeed first; otherwise its status is returned with no lists and no
     * request is made.
     */
    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel task = params[0];

        LoadStatus regStatus = processRegistration(task);
        if (regStatus != LoadStatus.SUCCESS)
            return new ServiceResult(regStatus, null, null);

        // Starts as FAILED, so any HTTP status other than 200 or 401 ends with FAILED and null
        // lists.
        LoadStatus loadStatus = LoadStatus.FAILED;
        ArrayList<ProductServiceModel> serviceModels = null;
        ArrayList<ProductDependServiceModel> dependServiceModels = null;

        try {
            // Stored in the inherited mUrlConnection field, which the finally block disconnects
            // whichever way the request ends.
            this.mUrlConnection = (java.net.HttpURLConnection) ServerUrlBuilder.getServerURL("produktSluzbyProduktu").openConnection();
            try {
                AsyncTaskUtil.preparePostConnection(this.mUrlConnection, true);

                String params_json = createRequestJSON().toString();
                mUrlConnectionLogger.logRequest(mUrlConnection, params_json);

                // The writer is closed before getResponseCode so the whole body is flushed before
                // the response is read.
                OutputStreamWriter wr = new OutputStreamWriter(this.mUrlConnection.getOutputStream());
                wr.write(params_json);
                wr.close();

                int result = this.mUrlConnection.getResponseCode();
                if (result == HttpURLConnection.HTTP_OK) {
                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                    JSONObject object = new JSONObject(responseString);
                    // Both lists are created as soon as a 200 arrives, so a response lacking
                    // either array still yields empty, non-null lists.
                    serviceModels = new ArrayList<>();
                    if (object.has("produktServiceList")) {
                        JSONArray servicesArray = object.getJSONArray("produktServiceList");
                        for (int i = 0; i < servicesArray.length(); i++) {
                            JSONObject serviceJSON = (JSONObject) servicesArray.get(i);
                            ProductServiceModel serviceModel = new ProductServiceModel();
                            serviceModel.setSequence(serviceJSON.getInt("sequence"));
                            serviceModel.setServiceId(serviceJSON.getInt("idSrv"));
                            serviceModel.setService(serviceJSON.getString("service"));
                            serviceModel.setServiceTitle(serviceJSON.getString("titleService"));
                            serviceModel.setFlag(serviceJSON.getInt("serviceFlag"));
                            // groupId is optional and defaults to -1. The other fields are
                            // required, and a missing one throws JSONException, which the outer
                            // catch turns into OFFLINE or EXCEPTION with null lists.
                            serviceModel.setGroupId(serviceJSON.optInt("groupId", -1));
                            serviceModels.add(serviceModel);
                        }
                    }
                    dependServiceModels = new ArrayList<>();
                    JSONArray dependServicesArray = object.optJSONArray("produktItemsDependService");
                    if (dependServicesArray != null) {
                        for (int i = 0; i < dependServicesArray.length(); i++) {
                            JSONObject dependServiceJSON = (JSONObject) dependServicesArray.get(i);
                            ProductDependServiceModel dependServiceModel = new ProductDependServiceModel();
                            dependServiceModel.setServiceName(dependServiceJSON.getString("name"));
                            dependServiceModel.setFlag(dependServiceJSON.getInt("flag"));
                            dependServiceModels.add(dependServiceModel);
                        }
                    }
                    loadStatus = LoadStatus.SUCCESS;
                } else if (result == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    loadStatus = LoadStatus.INVALID_SESSION;
                }
            } finally {
                this.mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            Timber.e(e);
            serviceModels = null;
            dependServiceModels = null;
            if (isOffline(task))
                loadStatus = LoadStatus.OFFLINE;
            else
                loadStatus = LoadStatus.EXCEPTION;
        }

        return new ServiceResult(loadStatus, serviceModels, dependServiceModels);
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupPackageServiceListTaskFinished(result.loadStatus, mServiceType, result.serviceModelList, result.dependServiceModelList, mCheckedService, mIsChecked);
        }
    }

    /**
     * Reports CANCELED with no lists; a cancelled task does not reach onPostExecute, so this is
     * the delegate's only callback in that case.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupPackageServiceListTaskFinished(LoadStatus.CANCELED, mServiceType, null, null, mCheckedService, mIsChecked);
        }
    }

    /**
     * Runs the whole request on the calling thread with a fresh TaskParamModel built from the
     * context and returns the ServiceResult directly. The delegate is not called, and the network
     * call blocks the caller.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }
}
