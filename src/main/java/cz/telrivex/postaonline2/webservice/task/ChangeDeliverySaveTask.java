/*
 * Saves a user's chosen delivery changes for a package by POSTing a JSON body to the server in the
 * background, then reads back an integer save status. doInBackground first requires
 * processRegistration to succeed, then opens the inherited mUrlConnection, writes the body built
 * by createRequestJSON and maps the HTTP outcome or any exception to a LoadStatus. The outcome
 * travels in a ServiceResult to onPostExecute, or CANCELED is sent from onCancelled, and either
 * one reaches the weakly held ResultDelegate on the UI thread.
 */
package cz.telrivex.postaonline2.webservice.task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliverySaveModel;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliverySaveParamModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChangeDeliverySaveTask extends RegisteredAsyncTask<TaskParamModel, Void, ChangeDeliverySaveTask.ServiceResult> {
    /**
     * Held weakly so the task does not keep its listener alive; once the listener is collected,
     * results are dropped silently.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final ChangeDeliverySaveParamModel mModel;

    public ChangeDeliverySaveTask(ResultDelegate delegate, ChangeDeliverySaveParamModel changeDeliverySaveParamModel) {
        mDelegate = new WeakReference<>(delegate);
        mModel = changeDeliverySaveParamModel;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        // Only the first parameter is used, and it sits outside the try, so callers must pass at
        // least one.
        TaskParamModel param = params[0];
        // Any non-SUCCESS registration outcome is returned as it is, and no request is made.
        LoadStatus registrationStatus = processRegistration(param);
        if (registrationStatus != LoadStatus.SUCCESS)
            return new ServiceResult(registrationStatus, null, null, null);
        try {
            URL url = ServerUrlBuilder.getServerURL("zdoSaveChanges", "v3");

            mUrlConnection = (HttpURLConnection) url.openConnection();
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                JSONObject requestJSON = createRequestJSON();
                String requestPostParams = requestJSON.toString();
                mUrlConnectionLogger.logRequest(mUrlConnection, requestPostParams);

                OutputStreamWriter os = new OutputStreamWriter(mUrlConnection.getOutputStream());
                os.write(requestPostParams);
                // Closing the writer flushes the body, and this must happen before
                // getResponseCode, which completes the request and reads the status.
                os.close();

                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                    JSONObject jsonObj = new JSONObject(responseString);

                    ChangeDeliverySaveModel model = new ChangeDeliverySaveModel();
                    // getInt throws if "saveStatus" is missing or not numeric; the catch below
                    // turns that into OFFLINE or EXCEPTION.
                    model.saveStatus = jsonObj.getInt("saveStatus");
                    // The request and raw response strings are passed on only on success; every
                    // other path sends nulls.
                    return new ServiceResult(LoadStatus.SUCCESS, model, requestJSON.toString(), responseString);
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null, null, null);
                } else {
                    // Any other status code falls through after the finally block and ends as
                    // FAILED.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                // Runs on every path, including the returns inside the try, so each connection is
                // released.
                mUrlConnection.disconnect();
            }
        } catch (Exception ex) {
            Timber.e(ex);

            LoadStatus status = isOffline(param) ? LoadStatus.OFFLINE : LoadStatus.EXCEPTION;
            // Only EXCEPTION is sent to Crashlytics, so failures that isOffline attributes to
            // being offline are logged locally only.
            if (status == LoadStatus.EXCEPTION) FirebaseCrashlytics.getInstance().recordException(ex);
            return new ServiceResult(status, null, null, null);
        }
        return new ServiceResult(LoadStatus.FAILED, null, null, null);
    }

    /**
     * Adds each optional section only when its flag or model is set. Address and post can both
     * appear and both carry locationPrice. For deliveryPrice the last put wins: ASAP uses
     * asapPrice, a fixed date uses dateModel.price, and a date option replaces either with its own
     * price. For example, ASAP with a date option whose price is 50 sends deliveryPrice 50.
     */
    private JSONObject createRequestJSON() throws JSONException {
        final JSONObject obj = new JSONObject();

        obj.put("packageCode", mModel.packageCode);
        obj.put("pin", mModel.pin);

        if (mModel.isStoreOnPost) {
            obj.put("storeOnPost", true);
            obj.put("storeOnPostPrice", mModel.storeOnPostPrice);
        }

        if (mModel.address != null) {
            final JSONObject address = new JSONObject();
            address.put("addressId", mModel.address.getAddressId());
            address.put("note", mModel.note);
            address.put("price", mModel.locationPrice);
            obj.put("address", address);
        }

        if (mModel.postCode != null) {
            final JSONObject post = new JSONObject();
            post.put("postCode", mModel.postCode);
            post.put("price", mModel.locationPrice);
            obj.put("post", post);
        }

        if (mModel.isProlongDeposit) {
            obj.put("prolongDeposit", true);
            obj.put("prolongDepositPrice", mModel.prolongDepositPrice);
        }

        if (mModel.optionModel != null) {
            obj.put("deliveryOption", mModel.optionModel.ident);
            obj.put("deliveryOptionPrice", mModel.optionModel.price);
        }

        if (mModel.dateModel != null) {
            if (mModel.dateModel.isAsap) {
                obj.put("deliveryDate", "ASAP");
                obj.put("deliveryPrice", mModel.asapPrice);
            } else {
                // Locale.ENGLISH keeps the yyyy-MM-dd digits ASCII whatever the device locale is.
                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                obj.put("deliveryDate", format.format(mModel.dateModel.date));
                if (mModel.dateOptionModel == null)
                    obj.put("deliveryPrice", mModel.dateModel.price);
            }

            if (mModel.dateOptionModel != null) {
                obj.put("deliveryDateOption", mModel.dateOptionModel.ident);
                obj.put("deliveryPrice", mModel.dateOptionModel.price);
                // The contact phone is sent only when the chosen date option demands it.
                if (mModel.dateOptionModel.isPhoneRequired)
                    obj.put("deliveryContactPhone", mModel.deliveryContactPhone);
            }
        }

        if (mModel.isRepeatDelivery) {
            obj.put("repeatDelivery", true);
            obj.put("repeatDeliveryPrice", mModel.repeatDeliveryPrice);
        }

        if (mModel.isDeliverStored) {
            obj.put("deliverStored", true);
            obj.put("deliverStoredPrice", mModel.deliverStoredPrice);
        }

        // A null, empty or whitespace-only email leaves the key out entirely.
        if (!StringUtils.isNullOrWhiteSpace(mModel.email)) {
            obj.put("email", mModel.email);
        }
        return obj;
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // The callback is skipped if the delegate has already been collected.
        if (mDelegate.get() != null)
            mDelegate.get().onChangeDeliverySaveTaskFinished(result.loadStatus, result.model, result.request, result.response);
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancellation, so the delegate still
        // hears back, with CANCELED and no data.
        if (mDelegate.get() != null)
            mDelegate.get().onChangeDeliverySaveTaskFinished(LoadStatus.CANCELED, null, null, null);
    }

    /**
     * The status is always set; model, request and response are filled only by the HTTP 200 path.
     */
    public class ServiceResult {
        LoadStatus loadStatus;
        ChangeDeliverySaveModel model;
        String request;
        String response;

        public ServiceResult(LoadStatus loadStatus, ChangeDeliverySaveModel model, String request, String response) {
            this.loadStatus = loadStatus;
            this.model = model;
            this.request = request;
            this.response = response;
        }
    }

    public interface ResultDelegate {
        void onChangeDeliverySaveTaskFinished(LoadStatus loadStatus, ChangeDeliverySaveModel model, String request, String response);
    }
}
