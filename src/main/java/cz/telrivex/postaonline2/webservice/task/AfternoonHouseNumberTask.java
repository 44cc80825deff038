/*
 * Fetches the house numbers for either a municipality part or a street from the legacy server and
 * reports them sorted. After the registration check, the task sends a JSON-RPC "getNumberList"
 * call keyed by "idCityPart" when a district id is set, otherwise by "idStreet". It maps the
 * "result" array to AfternoonAddress entries. The reported task type follows the same choice: 6
 * for a district, 5 for a street. Success and cancellation use the same rule, so the delegate can
 * match a reply to its request. Status handling matches the district task: SUCCESS,
 * INVALID_SESSION, FAILED, OFFLINE or EXCEPTION.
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

public class AfternoonHouseNumberTask extends RegisteredAsyncTask<TaskParamModel, Void, AfternoonAddressServiceResult> {
    private final WeakReference<AfternoonAddressResultDelegate> mDelegate;
    /**
     * Takes precedence over mStreetId whenever it is non-null.
     */
    private final Integer mDistrictId;
    /**
     * Only used when mDistrictId is null. If both are null, intValue() throws a
     * NullPointerException inside the try, which is reported as EXCEPTION or OFFLINE.
     */
    private final Integer mStreetId;

    public AfternoonHouseNumberTask(AfternoonAddressResultDelegate delegate, Integer districtId, Integer streetId) {
        super();
        this.mDelegate = new WeakReference<>(delegate);
        this.mDistrictId = districtId;
        this.mStreetId = streetId;
    }

    @Override
    protected AfternoonAddressServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel param = params[0];
        // Registration must succeed before any request; otherwise its status is returned as is.
        LoadStatus registration = processRegistration(param);

        if (registration != LoadStatus.SUCCESS) {
            return new AfternoonAddressServiceResult(registration, null);
        }

        try {
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getLegacyServerURL().openConnection();

            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                String rpcRequest;
                // If both ids are given, the street id is ignored. For example, district 12 with
                // street 40 sends idCityPart=12.
                if (mDistrictId != null) {
                    ServerUrlParam parameter = new ServerUrlParam("idCityPart", mDistrictId.intValue());
                    rpcRequest = ServerUrlBuilder.buildRequestJSONRpc("getNumberList", parameter);
                } else {
                    ServerUrlParam parameter = new ServerUrlParam("idStreet", mStreetId.intValue());
                    rpcRequest = ServerUrlBuilder.buildRequestJSONRpc("getNumberList", parameter);
                }

                mUrlConnectionLogger.logRequest(mUrlConnection, rpcRequest);
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(rpcRequest);
                // The body is fully written and the writer closed before the response code is
                // requested.
                wr.close();

                int responseCode = mUrlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String resultJSON = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, resultJSON);
                    JSONObject taskResult = new JSONObject(resultJSON);

                    // A 200 reply without "result" leaves this block and ends at the FAILED return
                    // below.
                    if (taskResult.has("result")) {
                        List<AfternoonAddress> list = new ArrayList<>();
                        JSONArray houseNumberArray = taskResult.getJSONArray("result");

                        for (int i = 0; i < houseNumberArray.length(); i++) {
                            JSONObject o = (JSONObject) houseNumberArray.get(i);

                            AfternoonAddress afternoonAddress = new AfternoonAddress();
                            // Each entry must carry an integer "id" and a string "name"; otherwise
                            // JSONException is caught below.
                            afternoonAddress.setId(o.getInt("id"));
                            afternoonAddress.setTitle(o.getString("name"));
                            list.add(afternoonAddress);
                        }

                        // The locale-aware Collator sorts the number labels as text. For example,
                        // "10" sorts before "9", since the titles are compared as strings, not as
                        // numbers.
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
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new AfternoonAddressServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    // Any status code other than 200 or 401 is logged and falls through to FAILED.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                // Disconnects on every path out of the inner try, returns included.
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            Timber.e(e);

            // isOffline separates lost connectivity from other errors such as malformed JSON.
            if (isOffline(param)) {
                return new AfternoonAddressServiceResult(LoadStatus.OFFLINE, null);
            }
            return new AfternoonAddressServiceResult(LoadStatus.EXCEPTION, null);
        }
        // Shared exit for a 200 reply without "result" and for unhandled status codes.
        return new AfternoonAddressServiceResult(LoadStatus.FAILED, null);
    }

    @Override
    protected void onPostExecute(AfternoonAddressServiceResult result) {
        if (mDelegate.get() != null) {
            // The type is 6 for a district lookup and 5 for a street lookup, worked out from
            // mDistrictId just as the request was.
            mDelegate.get().onAfternoonAddressTaskFinished(result.loadStatus,
                    (mDistrictId != null) ? 6 : 5,
                    result.addressList);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onAfternoonAddressTaskFinished(LoadStatus.CANCELED,
                    (mDistrictId != null) ? 6 : 5,
                    null);
        }
    }
}
