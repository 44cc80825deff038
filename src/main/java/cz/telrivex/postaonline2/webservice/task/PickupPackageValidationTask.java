/*
 * Asks the server's produktValidaceDat endpoint to check a pickup package's data, one parcel per
 * request, and collects the validation errors it returns. doInBackground runs the inherited
 * registration step, then calls processValidation for each parcel in turn. processValidation
 * builds the body with createRequestJSON, posts it and appends any errors to a list shared across
 * the loop. The loop stops at the first parcel whose response added errors, or returns at once on
 * any non-success status. The final status and error list reach a weakly held ResultDelegate
 * through onPostExecute, or CANCELED through onCancelled.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.webservice.model.PackageValidationErrorModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupPackageValidationTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupPackageValidationTask.ServiceResult> {
    /**
     * Status and error list handed to onPostExecute. errorList is non-null only on SUCCESS, and an
     * empty list there means every request came back without errors.
     */
    public class ServiceResult {
        final LoadStatus loadStatus;
        final ArrayList<PackageValidationErrorModel> errorList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<PackageValidationErrorModel> errorList) {
            this.loadStatus = loadStatus;
            this.errorList = errorList;
        }
    }

    public interface ResultDelegate {
        void onPackageValidationTaskFinished(LoadStatus loadStatus, ArrayList<PackageValidationErrorModel> errorList);
    }

    private final PickupServiceType mServiceType;
    private final Pickup mPickup;
    private final PickupPackage mPickupPackage;
    private final WeakReference<ResultDelegate> mDelegate;

    public PickupPackageValidationTask(ResultDelegate delegate, Pickup pickup, PickupPackage pickupPackage, PickupServiceType serviceType) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mPickup = pickup;
        this.mPickupPackage = pickupPackage;
        this.mServiceType = serviceType;
    }

    /**
     * Builds one parcel's request. The customer card and sender contact fields are always read, so
     * mPickup and its contact person must be non-null; a NullPointerException here is caught in
     * doInBackground. The package, recipient, dimension and service fields are added only when
     * mPickupPackage is set; with no package, parcel is null and is never read.
     */
    private JSONObject createRequestJSON(PickupParcel parcel) throws JSONException {
        JSONObject result = new JSONObject();

        result.put("codeTask", Constants.PICKUP_SERVICE_CODE_TASK);
        result.put("mena", "CZK");
        result.put("pocetKusu", 1);
        result.put("indKontrolaObjemovaHmotnost", true);
        result.put("celkoveVyplatneVKBezPorizovaneVK", 0);
        result.put("idKarty", mPickup.getCustomerCard());
        result.put("adresatTelefon", JSONObject.NULL);
        result.put("odesilatelAdresyCP", mPickup.getContactPerson().getAddressId());
        result.put("odesilatelMobil", mPickup.getContactPerson().getPhone());
        result.put("odesilatelEmail", mPickup.getContactPerson().getEmail());
        result.put("odesilatelTelefon", JSONObject.NULL);

        if (mPickupPackage != null) {
            result.put("typ", mPickupPackage.getPackageType());
            result.put("cena", mPickupPackage.getPackagePrice());
            result.put("dobirka", mPickupPackage.getCollectOnDelivery());
            result.put("idTrnCountry", mServiceType.getTransactionCountryId());
            result.put("trnCode", mServiceType.getTransactionCode());
            result.put("hmotnost", parcel.getWeight());
            result.put("sirka", parcel.getWidth());
            result.put("vyska", parcel.getHeight());
            result.put("delka", parcel.getLength());
            result.put("tvar", parcel.getShape());
            // 1-based position of this parcel in the package, found by indexOf. For the third
            // parcel, indexOf gives 2, so 3 is sent. pocetVK and pocetPorizenychVK both receive
            // the list size.
            result.put("poradiVK", mPickupPackage.getParcelList().indexOf(parcel) + 1);
            result.put("celkovaHmotnostVKBezPorizovaneVK", parcel.getWeight());
            result.put("pocetVK", mPickupPackage.getParcelList().size());
            result.put("pocetPorizenychVK", mPickupPackage.getParcelList().size());
            result.put("dobirkaBezNapoctuHlavniZasilky", mPickupPackage.getCollectOnDelivery());
            result.put("idAdresyCP", mPickupPackage.getAddress().getAddressId());
            result.put("adresatMobil", mPickupPackage.getAddress().getPhone());
            result.put("adresatEmail", mPickupPackage.getAddress().getEmail());

            JSONArray selectedServices = new JSONArray();
            for (int i = 0; i < parcel.getServiceList().size(); i++) {
                PickupPackageService pickupService = parcel.getServiceList().get(i);
                // Services without an id are left out. The rest are sent under the keys idSluzby
                // and sluzba, not the idSrv and service keys used by the service list request.
                if (pickupService.getId() == null)
                    continue;

                JSONObject selectedServiceObject = new JSONObject();
                selectedServiceObject.put("idSluzby", pickupService.getId());
                selectedServiceObject.put("sluzba", pickupService.getService());
                selectedServices.put(selectedServiceObject);
            }
            result.put("produktSluzba", selectedServices);
        }

        return result;
    }

    /**
     * Sends one validation request and appends any returned errors to the caller's errorList,
     * which is not cleared here. Returns SUCCESS on 200 even when errors were found,
     * INVALID_SESSION on 401 and FAILED for any other status. Exceptions propagate to
     * doInBackground, and the connection is disconnected in finally on every path.
     */
    private LoadStatus processValidation(URL url, PickupParcel pickupParcel, ArrayList<PackageValidationErrorModel> errorList) throws Exception {
        this.mUrlConnection = (java.net.HttpURLConnection) url.openConnection();
        try {
            AsyncTaskUtil.preparePostConnection(this.mUrlConnection, true);

            String params_json = createRequestJSON(pickupParcel).toString();
            mUrlConnectionLogger.logRequest(mUrlConnection, params_json);

            OutputStreamWriter wr = new OutputStreamWriter(this.mUrlConnection.getOutputStream());
            wr.write(params_json);
            wr.close();

            int result = this.mUrlConnection.getResponseCode();
            if (result == HttpURLConnection.HTTP_OK) {
                String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                JSONObject object = new JSONObject(responseString);
                // The error array is optional; when it is absent, nothing is appended for this
                // parcel.
                JSONArray errorArray = object.optJSONArray("produktOvereniHodnot");
                if (errorArray != null) {
                    for (int i = 0; i < errorArray.length(); i++) {
                        JSONObject errorObject = (JSONObject) errorArray.get(i);
                        PackageValidationErrorModel model = new PackageValidationErrorModel();
                        model.setErrorCode(errorObject.getInt("codeError"));
                        model.setErrorMessage(errorObject.getString("textError"));
                        errorList.add(model);
                    }
                }
                return LoadStatus.SUCCESS;
            } else {
                if (result == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return LoadStatus.INVALID_SESSION;
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            }
        } finally {
            this.mUrlConnection.disconnect();
        }

        return LoadStatus.FAILED;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel task = params[0];

        // Registration must succeed first, or its status is returned without any request.
        LoadStatus regStatus = processRegistration(task);
        if (regStatus != LoadStatus.SUCCESS)
            return new ServiceResult(regStatus, null);

        try {
            ArrayList<PackageValidationErrorModel> errorList = new ArrayList<>();
            // The same URL is reused for every parcel's request.
            URL url = ServerUrlBuilder.getServerURL("produktValidaceDat");

            if (mPickupPackage != null) {
                // each parcel is validated separately, stopping at the first one with errors
                for (int i = 0; i < mPickupPackage.getParcelList().size(); i++) {
                    PickupParcel pickupParcel = mPickupPackage.getParcelList().get(i);
                    LoadStatus loadStatus = processValidation(url, pickupParcel, errorList);
                    if (loadStatus == LoadStatus.SUCCESS) {
                        // errorList is shared and checked after each parcel, so it ends up holding
                        // only the first failing parcel's errors. For parcels A, B and C where B
                        // returns two errors, C is never sent and the list holds B's two entries.
                        if (errorList.size() > 0) {
                            break;
                        }
                    } else {
                        // Any non-success status discards the errors gathered so far and ends the
                        // run.
                        return new ServiceResult(loadStatus, null);
                    }
                }

            } else {
                // With no package, a single request is sent carrying only the pickup-level fields.
                LoadStatus loadStatus = processValidation(url, null, errorList);
                if (loadStatus != LoadStatus.SUCCESS)
                    return new ServiceResult(loadStatus, null);
            }

            return new ServiceResult(LoadStatus.SUCCESS, errorList);
        } catch (Exception e) {
            // OFFLINE is returned before logging, so only non-offline failures reach Timber here.
            if (isOffline(task))
                return new ServiceResult(LoadStatus.OFFLINE, null);

            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageValidationTaskFinished(result.loadStatus, result.errorList);
        }
    }

    @Override
    protected void onCancelled() {
        // Reports CANCELED with no error list, in place of onPostExecute.
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageValidationTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
