/*
 * Asks the server what changing a package's delivery address would cost and what status the new
 * address has. After the registration step succeeds, it builds the request JSON from the parameter
 * model and posts it to the v3 zdoAddressPrice endpoint. A 200 reply supplies an int addressStatus
 * and a double price. The delegate receives the load status along with the package code, address
 * id, post code and post name taken from the parameter model.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryAddressPriceParamModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChangeDeliveryAddressPriceTask extends RegisteredAsyncTask<TaskParamModel, Void, ChangeDeliveryAddressPriceTask.ServiceResult> {

    /**
     * When the load fails, addressStatus and price are left at 0 and 0.0, so they carry meaning
     * only with SUCCESS.
     */
    public class ServiceResult {

        LoadStatus loadStatus;

        int addressStatus;

        double price;

        public ServiceResult(LoadStatus loadStatus, int addressStatus, double price) {
            this.loadStatus = loadStatus;
            this.addressStatus = addressStatus;
            this.price = price;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;

    /**
     * Read once to build the request and again in both callbacks, where its fields are passed back
     * to the delegate.
     */
    private final ChangeDeliveryAddressPriceParamModel mParamModel;

    /**
     * Constructor.
     *
     * @param delegate Delegate for receiving load result.
     */
    public ChangeDeliveryAddressPriceTask(ResultDelegate delegate, ChangeDeliveryAddressPriceParamModel paramModel) {
        mDelegate = new WeakReference<>(delegate);
        mParamModel = paramModel;
    }

    /**
     * packageCode and pin are always put; address and post are added only when set, so with
     * addressId 12 and no post code the body is {"packageCode":…,"pin":…,"address":12}.
     */
    private JSONObject createRequestJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageCode", mParamModel.packageCode);
        jsonObject.put("pin", mParamModel.pin);
        if (mParamModel.addressId != null) {
            jsonObject.put("address", mParamModel.addressId);
        }

        if (mParamModel.postCode != null) {
            jsonObject.put("post", mParamModel.postCode);
        }

        return jsonObject;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... arrTaskParamModel) {
        TaskParamModel taskParamModel = arrTaskParamModel[0];

        LoadStatus loadStatus = processRegistration(taskParamModel);
        if (loadStatus != LoadStatus.SUCCESS) {
            // A non-success registration status is passed through with zero address status and
            // price.
            return new ServiceResult(loadStatus, 0, 0.0d);
        }

        try {
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("zdoAddressPrice",
                                                                               "v3").openConnection();
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);
                // Unlike the afternoon address tasks, the body is a plain JSON object, not a
                // JSON-RPC call.
                String request = createRequestJSON().toString();

                // Send the request
                mUrlConnectionLogger.logRequest(mUrlConnection, request);
                OutputStreamWriter requestWriter = new OutputStreamWriter(mUrlConnection.getOutputStream());
                requestWriter.write(request);
                requestWriter.close();

                // Parse response
                switch (mUrlConnection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK: {
                        String responseText = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseText);

                        JSONObject jsonObject = new JSONObject(responseText);
                        // Both fields are required: a reply without either one throws and is
                        // reported as OFFLINE or EXCEPTION.
                        int addressStatus = jsonObject.getInt("addressStatus");
                        double price = jsonObject.getDouble("price");

                        return new ServiceResult(LoadStatus.SUCCESS, addressStatus, price);
                    }
                    // A 401 means the session is no longer valid; the body is not read.
                    case HttpURLConnection.HTTP_UNAUTHORIZED: {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.INVALID_SESSION, 0, 0.0d);
                    }
                    default: {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        break;
                    }
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            Timber.e(e);
            if (isOffline(taskParamModel)) {
                return new ServiceResult(LoadStatus.OFFLINE, 0, 0.0d);
            }
            else {
                return new ServiceResult(LoadStatus.EXCEPTION, 0, 0.0d);
            }
        }
        // Any status other than 200 or 401 ends here as FAILED.
        return new ServiceResult(LoadStatus.FAILED, 0, 0.0d);
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            // postName is never sent to the server; like the other values passed back, it comes
            // straight from the parameter model.
            mDelegate.get().onChangeDeliveryAddressPriceTaskFinished(result.loadStatus, mParamModel.packageCode, mParamModel.addressId,
                    mParamModel.postCode, mParamModel.postName, result.addressStatus, result.price);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // On cancel only the package code is kept; the address fields are null and the status
            // and price are zero.
            mDelegate.get().onChangeDeliveryAddressPriceTaskFinished(LoadStatus.CANCELED, mParamModel.packageCode, null, null, null,
                    0, 0.0d);
        }
    }


    public interface ResultDelegate {

        /**
         * Receives SUCCESS, CANCELED or a failure status; addressStatus and price are meaningful
         * only with SUCCESS.
         */
        void onChangeDeliveryAddressPriceTaskFinished(LoadStatus loadStatus, String packageCode, Integer addressId, String postCode,
                                                      String postName, int addressStatus, double price);

    }
}
