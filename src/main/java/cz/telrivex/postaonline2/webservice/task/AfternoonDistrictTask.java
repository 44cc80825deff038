/*
 * Fetches the named parts of one municipality from the legacy server and reports them sorted, with
 * task type 3. After the registration check, the task sends a JSON-RPC "getCityPartList" call
 * carrying the municipality id. It turns each {id, name} in the "result" array into an
 * AfternoonAddress. A 200 reply with a result gives SUCCESS and 401 gives INVALID_SESSION. A 200
 * reply without "result", or any other status code, falls through to FAILED. Thrown errors become
 * OFFLINE or EXCEPTION depending on connectivity.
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

public class AfternoonDistrictTask extends RegisteredAsyncTask<TaskParamModel, Void, AfternoonAddressServiceResult> {
    private final WeakReference<AfternoonAddressResultDelegate> mDelegate;
    /**
     * Sent as the "id" parameter of the RPC call.
     */
    private final int mMunicipalityId;

    public AfternoonDistrictTask(AfternoonAddressResultDelegate delegate, int municipalityId) {
        super();
        this.mDelegate = new WeakReference<>(delegate);
        this.mMunicipalityId = municipalityId;
    }

    @Override
    protected AfternoonAddressServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel param = params[0];
        // A non-success registration status is returned unchanged, with no request made.
        LoadStatus registration = processRegistration(param);

        if (registration != LoadStatus.SUCCESS) {
            return new AfternoonAddressServiceResult(registration, null);
        }

        try {
            // Uses the legacy endpoint with a JSON-RPC body, unlike the form POST in the
            // validation task.
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getLegacyServerURL().openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                // Send request data
                ServerUrlParam parameter = new ServerUrlParam("id", mMunicipalityId);
                String rpcRequest = ServerUrlBuilder.buildRequestJSONRpc("getCityPartList", parameter);

                mUrlConnectionLogger.logRequest(mUrlConnection, rpcRequest);
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(rpcRequest);
                // The writer is closed before the response code is read, so the request body is
                // complete before the server replies.
                wr.close();

                int responseCode = mUrlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String resultJSON = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, resultJSON);
                    JSONObject taskResult = new JSONObject(resultJSON);

                    // A reply without "result", such as a JSON-RPC error object, skips this block
                    // and ends at the FAILED return at the bottom.
                    if (taskResult.has("result")) {
                        List<AfternoonAddress> list = new ArrayList<>();
                        // An element missing "id" or "name" throws JSONException and is reported
                        // through the catch block.
                        JSONArray districtArray = taskResult.getJSONArray("result");

                        for (int i = 0; i < districtArray.length(); i++) {
                            JSONObject o = (JSONObject) districtArray.get(i);

                            AfternoonAddress afternoonAddress = new AfternoonAddress();
                            afternoonAddress.setId(o.getInt("id"));
                            afternoonAddress.setTitle(o.getString("name"));
                            list.add(afternoonAddress);
                        }

                        // Sorted with the default-locale Collator so that accented names follow
                        // language order, not code-point order.
                        final Collator collator = Collator.getInstance();
                        Collections.sort(list, new Comparator<AfternoonAddress>() {
                            @Override
                            public int compare(AfternoonAddress address, AfternoonAddress other) {
                                return collator.compare(address.getTitle(), other.getTitle());
                            }
                        });

                        return new AfternoonAddressServiceResult(LoadStatus.SUCCESS, list);
                    }
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 is the only status code with its own outcome; it tells the delegate
                    // the session is no longer valid.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new AfternoonAddressServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    // Other status codes are only logged, then fall through, after the finally
                    // block disconnects, to the FAILED return.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            // Failures here are recorded through the connection logger instead of Timber, before
            // the offline check picks OFFLINE or EXCEPTION.
            mUrlConnectionLogger.logResponse(mUrlConnection, null);

            if (isOffline(param)) {
                return new AfternoonAddressServiceResult(LoadStatus.OFFLINE, null);
            }
            return new AfternoonAddressServiceResult(LoadStatus.EXCEPTION, null);
        }
        // Reached by a 200 reply without "result" and by any status other than 200 or 401.
        return new AfternoonAddressServiceResult(LoadStatus.FAILED, null);
    }

    @Override
    protected void onPostExecute(AfternoonAddressServiceResult result) {
        if (mDelegate.get() != null) {
            // Task type 3 identifies this lookup; cancellation below reports the same type.
            mDelegate.get().onAfternoonAddressTaskFinished(result.loadStatus, 3, result.addressList);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onAfternoonAddressTaskFinished(LoadStatus.CANCELED, 3, null);
        }
    }
}
