/*
 * Loads the streets for the district id given at construction and passes them to a weakly held
 * delegate. It runs the same sequence as the municipality lookup: a registration check, a JSON-RPC
 * getStreetList post to the legacy server, conversion of each result entry to an AfternoonAddress,
 * then a locale-aware sort by title. Failures come back as a LoadStatus with a null list. Both
 * completion callbacks forward the status together with the fixed value 4.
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
 * Task for getting street options for afternoon delivery.
 */
public class AfternoonStreetTask extends RegisteredAsyncTask<TaskParamModel, Void, AfternoonAddressServiceResult> {

    private final WeakReference<AfternoonAddressResultDelegate> mDelegate;

    /**
     * Sent as the "id" parameter of getStreetList; the value is not checked here.
     */
    private final int mDistrictId;

    /**
     * Constructor.
     *
     * @param delegate Delegate for receiving load result.
     */

    public AfternoonStreetTask(AfternoonAddressResultDelegate delegate, int districtId) {
        mDelegate = new WeakReference<>(delegate);
        mDistrictId = districtId;
    }
    @Override
    protected AfternoonAddressServiceResult doInBackground(TaskParamModel... arrTaskParamModel) {
        TaskParamModel taskParamModel = arrTaskParamModel[0];

        // Try to connect to server and retrieve result
        LoadStatus loadStatus = processRegistration(taskParamModel);
        // Any non-SUCCESS registration status is returned as the result without contacting the
        // server.
        if (loadStatus != LoadStatus.SUCCESS) {
            return new AfternoonAddressServiceResult(loadStatus, null);
        }

        try {
            // Setup request
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getLegacyServerURL().openConnection();
            try {
                // The second argument is true here, where the municipality lookup passes false.
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);
                String request = ServerUrlBuilder.buildRequestJSONRpc("getStreetList", new ServerUrlParam("id", mDistrictId));

                // Send the request
                mUrlConnectionLogger.logRequest(mUrlConnection, request);
                OutputStreamWriter requestWriter = new OutputStreamWriter(mUrlConnection.getOutputStream());
                requestWriter.write(request);
                // The body must be fully written and closed before the response code is requested.
                requestWriter.close();

                // Parse response
                switch (mUrlConnection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK: {
                        String responseText = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseText);

                        JSONObject jsonObject = new JSONObject(responseText);

                        // Without a "result" key the switch breaks and the method falls through to
                        // FAILED.
                        if (jsonObject.has("result")) {
                            List<AfternoonAddress> addressList = new ArrayList<>();
                            JSONArray streetArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < streetArray.length(); i++) {
                                // The cast and the getInt/getString reads throw on a malformed
                                // entry, which discards the whole response and yields OFFLINE or
                                // EXCEPTION.
                                JSONObject jsonStreet = (JSONObject)(streetArray.get(i));

                                AfternoonAddress street = new AfternoonAddress();
                                street.setId(jsonStreet.getInt("id"));
                                street.setTitle(jsonStreet.getString("name"));

                                addressList.add(street);
                            }
                            // Collator.getInstance uses the default locale, so accented titles
                            // sort next to their base letters instead of after "Z", where
                            // char-code order would put them.
                            final Collator collator = Collator.getInstance();
                            Collections.sort(addressList, new Comparator<AfternoonAddress>() {
                                @Override
                                public int compare(AfternoonAddress o1, AfternoonAddress o2) {
                                    return collator.compare(o1.getTitle(), o2.getTitle());
                                }
                            });

                            // Zero streets still count as SUCCESS, with an empty list.
                            return new AfternoonAddressServiceResult(LoadStatus.SUCCESS, addressList);
                        }
                        break;
                    }
                    case HttpURLConnection.HTTP_UNAUTHORIZED: {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new AfternoonAddressServiceResult(LoadStatus.INVALID_SESSION, null);
                    }
                    // Other statuses are neither logged nor read; they lead to FAILED once the
                    // finally block has disconnected.
                    default: {
                        break;
                    }
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            Timber.e(e);
            // The connectivity check, not the exception type, chooses between OFFLINE and
            // EXCEPTION.
            if (isOffline(taskParamModel)) {
                return new AfternoonAddressServiceResult(LoadStatus.OFFLINE, null);
            }
            else {
                return new AfternoonAddressServiceResult(LoadStatus.EXCEPTION, null);
            }
        }
        return new AfternoonAddressServiceResult(LoadStatus.FAILED, null);
    }

    @Override
    protected void onPostExecute(AfternoonAddressServiceResult result) {
        if (mDelegate.get() != null) {
            // Nothing is delivered if the delegate has been collected; otherwise it gets the
            // status, the value 4 and the list, which is null unless the load succeeded.
            mDelegate.get().onAfternoonAddressTaskFinished(result.loadStatus, 4, result.addressList);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Cancellation is reported as CANCELED with the same value 4 and no list.
            mDelegate.get().onAfternoonAddressTaskFinished(LoadStatus.CANCELED, 4, null);
        }
    }
}
