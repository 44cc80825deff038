/*
 * Fetches delivery details for one address id from the DeliveryInfo endpoint on a background
 * thread and hands them to a weakly held delegate. doInBackground first runs the inherited
 * registration check. It then posts the idAddress parameter and, on HTTP 200, parses the JSON
 * through processResponse, which builds the address and calls processPostResponse once for each of
 * four post sections. Every outcome becomes a ServiceResult: registration failure, 401, other
 * codes and exceptions included. onPostExecute passes that status, the model and the constructor's
 * address id to the delegate, while onCancelled reports CANCELED instead.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.TimeUtils;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoAddressModel;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoModel;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoPostModel;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoTimeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Task pro ziskani informaci o doruceni
 *
 */
public class DeliveryInfoTask extends RegisteredAsyncTask<TaskParamModel, Void, DeliveryInfoTask.ServiceResult> {
    /**
     * Delegat volany po skonceni tasku
     */
    public interface ResultDelegate {
        /**
         * Receives the status, the address id given to the task's constructor (so callers can
         * match the answer to their request) and the parsed model, which is null for every status
         * except SUCCESS.
         */
        void onDeliveryInfoTaskFinished(LoadStatus loadStatus, int idAddress, DeliveryInfoModel model);
    }

    /**
     * Vysledek tasku
     */
    public class ServiceResult {
        /**
         * Carries the outcome from the background thread to onPostExecute; model is filled only on
         * the SUCCESS path of the HTTP 200 branch.
         */
        LoadStatus loadStatus;
        DeliveryInfoModel model;

        public ServiceResult(LoadStatus loadStatus, DeliveryInfoModel model) {
            this.loadStatus = loadStatus;
            this.model = model;
        }
    }

    // URL pro ziskani informaci o doruceni
    private static final String DELIVERY_INFO_URL = "DeliveryInfo";

    /**
     * Held weakly so the pending task does not keep the delegate alive; if the delegate has been
     * collected, the result is dropped without any callback.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    private final int mAddressId;

    public DeliveryInfoTask(ResultDelegate delegate, int addressId) {
        super();

        mDelegate = new WeakReference<>(delegate);
        mAddressId = addressId;
    }

    /**
     * Maps one post section to a model, or returns null when StringUtils.isNullWhiteZero accepts
     * its postCode, so an empty section reaches the caller as null. address and postCode are
     * required keys, and a missing one throws JSONException. deliveryTimes is optional, and when
     * it is absent deliveryTimeList is not assigned here.
     */
    private DeliveryInfoPostModel processPostResponse(JSONObject response) throws JSONException {
        String postCode = response.getString("postCode");
        if (StringUtils.isNullWhiteZero(postCode)) {
            return null;
        }

        final DeliveryInfoPostModel postModel = new DeliveryInfoPostModel();
        postModel.address = response.getString("address");
        postModel.postCode = postCode;

        if (response.has("deliveryTimes")) {
            postModel.deliveryTimeList = new ArrayList<>();

            JSONArray deliveryTimesArray = response.getJSONArray("deliveryTimes");
            for (int item = 0; item < deliveryTimesArray.length(); item++) {
                JSONObject curItem = deliveryTimesArray.getJSONObject(item);

                // A window is kept only if both bounds convert to non-null values, so an entry
                // with one unusable bound is skipped while the rest of the array is still read.
                Integer timeFrom = TimeUtils.convertTimeToInt(curItem.getString("timeFrom"));
                Integer timeTo = TimeUtils.convertTimeToInt(curItem.getString("timeTo"));

                if (timeFrom != null && timeTo != null) {
                    DeliveryInfoTimeModel timeModel = new DeliveryInfoTimeModel();
                    timeModel.timeFrom = timeFrom;
                    timeModel.timeTo = timeTo;
                    postModel.deliveryTimeList.add(timeModel);
                }
            }
        }

        return postModel;
    }

    /**
     * Requires the address object with all six string keys and all four section objects. Any
     * missing key throws JSONException, which doInBackground turns into OFFLINE or EXCEPTION
     * rather than returning a partial model.
     */
    private DeliveryInfoModel processResponse(JSONObject response) throws JSONException {
        final DeliveryInfoModel model = new DeliveryInfoModel();

        // Adresa
        JSONObject addressObject = response.getJSONObject("address");
        model.address = new DeliveryInfoAddressModel();
        model.address.street = addressObject.getString("street");
        model.address.houseNumber = addressObject.getString("houseNumber");
        model.address.orientationNumber = addressObject.getString("orientationNumber");
        model.address.district = addressObject.getString("district");
        model.address.municipality = addressObject.getString("municipality");
        model.address.postCode = addressObject.getString("postCode");

        // Doruceni a ulozeni zasilek a baliku
        model.deliveryPostEntries = processPostResponse(response.getJSONObject("deliveryPostentries"));
        model.deliveryParcels = processPostResponse(response.getJSONObject("deliveryParcels"));
        model.storingPostEntries = processPostResponse(response.getJSONObject("storingPostentries"));
        model.storingParcels = processPostResponse(response.getJSONObject("storingParcels"));

        return model;
    }

    /**
     * Runs off the main thread. The registration check must pass before any request is sent; any
     * other status it returns is passed through unchanged with no model.
     */
    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        final TaskParamModel paramModel = params[0];

        // kontrola a registrace uzivatele
        final LoadStatus regLoadStatus = processRegistration(paramModel);
        if (regLoadStatus != LoadStatus.SUCCESS) {
            // registrace neprobehla, vraci se neuspech s prislusnym statusem
            return new ServiceResult(regLoadStatus, null);
        }

        // The inner finally disconnects on every path, including the returns inside it, before the
        // outer catch maps a thrown exception to a status.
        try {
            // Otevreni spojeni
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL(DELIVERY_INFO_URL).openConnection();
            try {
                // inicializace spojeni
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                // sestaveni pozadavku
                List<ServerUrlParam> paramList = new ArrayList<>();
                paramList.add(new ServerUrlParam("idAddress", mAddressId));
                String content = ServerUrlBuilder.buildPostParams(paramList);

                // Zalogovat pozadavek
                mUrlConnectionLogger.logRequest(mUrlConnection, content);

                // zapis parametru
                final OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                // Closing the writer right after writing completes the request body before
                // getResponseCode reads the reply.
                wr.write(content);
                wr.close();

                // kontrola probehu spojeni
                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) { // Zpráva doručena - 200 OK
                    String response = AsyncTaskUtil.getResponseString(mUrlConnection);

                    // Zalogovat odpoved
                    mUrlConnectionLogger.logResponse(mUrlConnection, response);

                    // vypracovani odpovedi
                    JSONObject jsonObject = new JSONObject(response);

                    return new ServiceResult(LoadStatus.SUCCESS, processResponse(jsonObject));
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) { // 401 - neplatna session
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    // byl ukoncen session s chybou
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    // Any other status code is only logged; control leaves the try block and the
                    // method ends with FAILED.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception ex) {
            // Connection failures and JSON errors both land here; the inherited isOffline check
            // decides between OFFLINE and EXCEPTION.
            Timber.e(ex);
            if (isOffline(paramModel)) {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }

        // Reached only from the branch for codes other than 200 and 401.
        return new ServiceResult(LoadStatus.FAILED, null);
    }

    /**
     * Runs on the main thread after doInBackground finishes without cancellation and forwards its
     * status and model.
     */
    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onDeliveryInfoTaskFinished(result.loadStatus, mAddressId, result.model);
        }
    }

    /**
     * Called instead of onPostExecute when the task was cancelled; the delegate gets CANCELED with
     * a null model, whatever doInBackground produced.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onDeliveryInfoTaskFinished(LoadStatus.CANCELED, mAddressId, null);
        }
    }
}
