/*
 * Fetches, for the county id given at construction, the municipalities offered for afternoon
 * delivery and hands them to a delegate. doInBackground first runs the registration step. It then
 * posts a JSON-RPC getCityList call to the legacy server, turns each entry of the result array
 * into an AfternoonAddress and sorts the list by title. Any failure becomes a LoadStatus with a
 * null list rather than an exception. onPostExecute or onCancelled then forwards the status, the
 * fixed value 2 and the list to the delegate, which is held only weakly.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressResultDelegate;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressServiceResult;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Task for getting municipality options for afternoon delivery.
 */
public class AfternoonMunicipalityTask extends RegisteredAsyncTask<TaskParamModel, Void, AfternoonAddressServiceResult> {

    /**
     * Held through a WeakReference so a pending request does not keep the delegate reachable; both
     * callbacks check it for null before use.
     */
    private final WeakReference<AfternoonAddressResultDelegate> mDelegate;

    private final int mCountyId;

    /**
     * Constructor.
     *
     * @param delegate Delegate for receiving load result.
     */

    public AfternoonMunicipalityTask(AfternoonAddressResultDelegate delegate, int countyId) {
        mDelegate = new WeakReference<>(delegate);
        mCountyId = countyId;
    }

    @Override
    protected AfternoonAddressServiceResult doInBackground(TaskParamModel... arrTaskParamModel) {
        TaskParamModel taskParamModel = arrTaskParamModel[0];

        // Try to connect to server and retrieve result
        LoadStatus loadStatus = processRegistration(taskParamModel);
        // A failed registration step ends the task here and passes its status through unchanged,
        // so no request is made.
        if (loadStatus != LoadStatus.SUCCESS) {
            return new AfternoonAddressServiceResult(loadStatus, null);
        }

        // Everything from opening the connection to parsing sits inside this try, so a network
        // error, a malformed body or a missing key all land in the catch below.
        try {
            // Setup request
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getLegacyServerURL().openConnection();
            // The inner finally disconnects on every way out, including the early returns inside
            // the switch.
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);
                // The county id becomes the "id" parameter of the getCityList call.
                String request = ServerUrlBuilder.buildRequestJSONRpc("getCityList", new ServerUrlParam("id", mCountyId));

                // Send the request
                mUrlConnectionLogger.logRequest(mUrlConnection, request);
                OutputStreamWriter requestWriter = new OutputStreamWriter(mUrlConnection.getOutputStream());
                requestWriter.write(request);
                // Closing the writer flushes the body before getResponseCode is read below.
                requestWriter.close();

                // Parse response
                switch (mUrlConnection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK: {
                        String responseText = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseText);

                        JSONObject jsonObject = new JSONObject(responseText);

                        // A 200 body without a "result" key breaks out of the switch and ends as
                        // FAILED.
                        if (jsonObject.has("result")) {
                            List<AfternoonAddress> addressList = new ArrayList<>();
                            JSONArray municipalityArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < municipalityArray.length(); i++) {
                                // An element that is not a JSON object, or that lacks an int "id"
                                // or a string "name", throws and aborts the whole list rather than
                                // being skipped.
                                JSONObject jsonMunicipality = (JSONObject)(municipalityArray.get(i));

                                AfternoonAddress municipality = new AfternoonAddress();
                                municipality.setId(jsonMunicipality.getInt("id"));
                                municipality.setTitle(jsonMunicipality.getString("name"));

                                addressList.add(municipality);
                            }
                            // The collator follows the device's default locale, so titles sort by
                            // language rules rather than by char code: plain String comparison
                            // would put "Ústí" after every name starting with "Z", while the
                            // collator places it among the U names.
                            final Collator collator = Collator.getInstance();
                            Collections.sort(addressList, new Comparator<AfternoonAddress>() {
                                @Override
                                public int compare(AfternoonAddress o1, AfternoonAddress o2) {
                                    return collator.compare(o1.getTitle(), o2.getTitle());
                                }
                            });

                            // An empty result array still gives SUCCESS, with an empty list.
                            return new AfternoonAddressServiceResult(LoadStatus.SUCCESS, addressList);
                        }
                        break;
                    }
                    // A 401 marks the session as no longer valid; the body is not read.
                    case HttpURLConnection.HTTP_UNAUTHORIZED: {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new AfternoonAddressServiceResult(LoadStatus.INVALID_SESSION, null);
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
            // The connectivity check at this point decides between OFFLINE and EXCEPTION; the kind
            // of exception does not matter.
            if (isOffline(taskParamModel)) {
                return new AfternoonAddressServiceResult(LoadStatus.OFFLINE, null);
            }
            else {
                return new AfternoonAddressServiceResult(LoadStatus.EXCEPTION, null);
            }
        }
        // Reached for any status other than 200 or 401, and for a 200 whose body has no "result".
        return new AfternoonAddressServiceResult(LoadStatus.FAILED, null);
    }

    @Override
    protected void onPostExecute(AfternoonAddressServiceResult result) {
        if (mDelegate.get() != null) {
            // The constant 2 goes with every result of this task; the street task sends 4 to the
            // same delegate type.
            mDelegate.get().onAfternoonAddressTaskFinished(result.loadStatus, 2, result.addressList);
        }
    }

    @Override
    protected void onCancelled() {
        // A cancelled task reports CANCELED with no list, so the delegate is called back in this
        // case too.
        if (mDelegate.get() != null) {
            mDelegate.get().onAfternoonAddressTaskFinished(LoadStatus.CANCELED, 2, null);
        }
    }
}
