/*
 * Looks up a contact address on the server and reports the first matching record. After the
 * registration check, the task POSTs the address fields as form parameters. It maps the first
 * element of the "streetSystemAdresa" array into an AddressValidationModel and hands it, with a
 * LoadStatus, to a weakly held delegate. HTTP status, parse errors and connectivity decide which
 * status is reported: SUCCESS, INVALID_SESSION, FAILED, OFFLINE or EXCEPTION. Cancellation reports
 * CANCELED with no model.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.AddressValidationModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class AddressValidationTask extends RegisteredAsyncTask<TaskParamModel, Void, AddressValidationTask.ServiceResult> {

    /**
     * Held weakly so a pending task does not keep the delegate alive; once it is collected,
     * results are silently dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Only read in doInBackground, to fill the request parameters.
     */
    private final ContactAddressInfo mAddress;

    public AddressValidationTask(ResultDelegate delegate, ContactAddressInfo address) {
        super();
        this.mDelegate = new WeakReference<>(delegate);
        this.mAddress = address;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        // Only the first parameter is used. An empty array throws here, outside the try block, so
        // it is not turned into a status.
        TaskParamModel param = params[0];
        // No request is made unless registration succeeds; its non-success status is passed
        // straight through as the result.
        LoadStatus registration = processRegistration(param);

        if (registration != LoadStatus.SUCCESS) {
            return new ServiceResult(registration, null);
        }

        try {
            // Stored in the inherited field so that the request logger and the finally block act
            // on the same connection.
            mUrlConnection = (java.net.HttpURLConnection) ServerUrlBuilder
                    .getServerURL("streetSystemZiskatAdresuAdresat").openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                // When the address has no district, the city name is sent in its place, so a city
                // "X" with a null district sends "X" for both jmenoObce and jmenoCastiObce.
                String postData = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("procedureClassifier", "vyhledatCisloPopisne"),
                        new ServerUrlParam("idKraje", "-1"),
                        new ServerUrlParam("idOkresu", "-1"),
                        new ServerUrlParam("jmenoObce", this.mAddress.getCity()),
                        new ServerUrlParam("jmenoCastiObce", this.mAddress.getDistrict() == null ? this.mAddress.getCity() : this.mAddress.getDistrict()),
                        new ServerUrlParam("jmenoUlice", this.mAddress.getStreet()),
                        new ServerUrlParam("cisloPopisne", this.mAddress.getHouseNumber()),
                        new ServerUrlParam("psc", this.mAddress.getPostCode()));
                mUrlConnectionLogger.logRequest(mUrlConnection, postData);
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(postData);
                // The writer is closed before getResponseCode so that the whole body is sent
                // before the reply is read.
                wr.close();

                int responseCode = mUrlConnection.getResponseCode();

                // HTTP_OK and HTTP_UNAUTHORIZED are inherited HttpURLConnection constants, so the
                // comparison works for the plain connection cast above.
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    String resultJSON = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, resultJSON);
                    JSONObject taskResult = new JSONObject(resultJSON);
                    JSONArray addressArray = taskResult.optJSONArray("streetSystemAdresa");

                    // An absent or empty array counts as SUCCESS with a null model, so callers
                    // tell "no match" from failure by the null model, not by the status.
                    if (addressArray == null || addressArray.length() <= 0) {
                        return new ServiceResult(LoadStatus.SUCCESS, null);
                    }

                    // Any further matches in the array are ignored.
                    JSONObject address = (JSONObject) addressArray.get(0);

                    AddressValidationModel validationModel = new AddressValidationModel();
                    // The postcode arrives as a JSON integer and is stored as its decimal string.
                    validationModel.setPostcode(String.valueOf(address.getInt("psc")));
                    validationModel.setCountyId(address.getInt("idOkresu"));
                    validationModel.setCountyTitle(address.getString("jmenoOkresu"));
                    validationModel.setMunicipalityId(address.getInt("idObce"));
                    validationModel.setMunicipalityTitle(address.getString("jmenoObce"));
                    validationModel.setDistrictId(address.getInt("idCastiObce"));
                    validationModel.setDistrictTitle(address.getString("jmenoCastiObce"));
                    // The street is the only field allowed to be missing. Every other
                    // getInt/getString throws JSONException on a missing key, which lands in the
                    // catch below.
                    validationModel.setStreetTitle(StringUtils.readNullableString(address, "jmenoUlice"));
                    validationModel.setHouseNumber(address.getString("cisloPopisne"));
                    validationModel.setOrientationNumber(address.getString("cisloOrientacni"));
                    validationModel.setAddressId(address.getInt("idAdresy"));

                    return new ServiceResult(LoadStatus.SUCCESS, validationModel);
                } else if (responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.FAILED, null);
                }
            } finally {
                // Runs for every return in the inner try, including the early SUCCESS-with-null
                // return.
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            Timber.e(e);

            if (isOffline(param)) {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // If the delegate has been collected, the result is discarded.
        if (mDelegate.get() != null) {
            mDelegate.get().onAddressValidationTaskFinished(result.loadStatus, result.validationModel);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Cancellation always reports CANCELED with a null model, whatever the background work
            // had reached.
            mDelegate.get().onAddressValidationTaskFinished(LoadStatus.CANCELED, null);
        }
    }

    public interface ResultDelegate {
        void onAddressValidationTaskFinished(LoadStatus loadStatus, AddressValidationModel validationModel);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing task.
     */
    public class ServiceResult {
        LoadStatus loadStatus;
        AddressValidationModel validationModel;

        public ServiceResult(LoadStatus loadStatus, AddressValidationModel validationModel) {
            this.loadStatus = loadStatus;
            this.validationModel = validationModel;
        }
    }
}
