/*
 * Searches post codes through a JSON-RPC call to the legacy server URL on a background thread and
 * returns a list of FindPostcodeItem to a weakly held delegate. The constructor stores the search
 * criteria, any of which may be absent. doInBackground runs the inherited registration check and
 * sends only the criteria that are present, under the findPostCode method. On HTTP 200 it copies
 * each entry of the result array into an item. Registration failure, 401, other codes, a missing
 * result key and exceptions each give a status with a null list, delivered through onPostExecute,
 * while cancellation reports CANCELED from onCancelled.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.FindPostcodeItem;
import cz.telrivex.postaonline2.utils.StringUtils;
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
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Task pro vyhledani PSC
 *
 */
public class FindPostcodeTask extends RegisteredAsyncTask<TaskParamModel, Void, FindPostcodeTask.ServiceResult> {
    /**
     * Delegat volany po skonceni tasku
     */
    public interface ResultDelegate {
        /**
         * itemList is non-null only for SUCCESS, and it is then empty when the server returns an
         * empty result array.
         */
        void onFindPostcodeTaskFinished(LoadStatus loadStatus, List<FindPostcodeItem> itemList);
    }

    /**
     * Vysledek tasku
     */
    public class ServiceResult {
        LoadStatus loadStatus;
        List<FindPostcodeItem> itemList;

        public ServiceResult(LoadStatus loadStatus, List<FindPostcodeItem> itemList) {
            this.loadStatus = loadStatus;
            this.itemList = itemList;
        }
    }

    // nazev JSON-RPC metody pro vyhledani PSC
    private static final String FIND_POST_CODE_URL = "findPostCode";

    /**
     * Held weakly so the task does not keep the delegate alive; a collected delegate simply gets
     * no callback.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    private final String mSearch;
    private final String mStreet;
    private final String mHouseNumber;
    private final String mDistrict;
    /**
     * Any criterion may be null. Null values, and for the strings also whitespace-only values, are
     * left out of the request rather than sent empty.
     */
    private final Integer mCountyId;

    /**
     * The parameter order differs from the field order: countyId comes second, before district,
     * street and houseNumber.
     */
    public FindPostcodeTask(ResultDelegate delegate, String search, Integer countyId, String district, String street,
                            String houseNumber) {
        super();

        mDelegate = new WeakReference<>(delegate);
        mSearch = search;
        mCountyId = countyId;
        mDistrict = district;
        mStreet = street;
        mHouseNumber = houseNumber;
    }

    /**
     * Runs off the main thread; a non-SUCCESS registration status is returned unchanged before any
     * connection is opened.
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

        try {
            // Otevreni spojeni
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getLegacyServerURL().openConnection();
            try {
                // inicializace spojeni
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                // sestaveni pozadavku
                List<ServerUrlParam> paramList = new ArrayList<>();
                // Criteria are appended in a fixed order. For example, search "Brno" with countyId
                // null and the other strings blank gives a single cityOrPart parameter, while
                // countyId 5 with street "Husova" and nothing else gives idDistrict followed by
                // nameStreet.
                if (mCountyId != null) {
                    paramList.add(new ServerUrlParam("idDistrict", mCountyId));
                }
                if (!StringUtils.isNullOrWhiteSpace(mSearch)) {
                    paramList.add(new ServerUrlParam("cityOrPart", mSearch));
                }
                if (!StringUtils.isNullOrWhiteSpace(mDistrict)) {
                    paramList.add(new ServerUrlParam("cityPart", mDistrict));
                }
                if (!StringUtils.isNullOrWhiteSpace(mStreet)) {
                    paramList.add(new ServerUrlParam("nameStreet", mStreet));
                }
                if (!StringUtils.isNullOrWhiteSpace(mHouseNumber)) {
                    paramList.add(new ServerUrlParam("number", mHouseNumber));
                }
                // Wraps the collected parameters in a JSON-RPC request that names the findPostCode
                // method.
                String content = ServerUrlBuilder.buildRequestJSONRpc(FIND_POST_CODE_URL, paramList);

                // Zalogovat pozadavek
                mUrlConnectionLogger.logRequest(mUrlConnection, content);

                // zapis parametru
                final OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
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

                    // A 200 reply without a result key skips this block and ends as FAILED; a
                    // result that is not an array throws and is handled by the catch.
                    if (jsonObject.has("result")) {
                        List<FindPostcodeItem> responseModel = new ArrayList<>();

                        JSONArray resultArray = jsonObject.getJSONArray("result");
                        for (int item = 0; item < resultArray.length(); item++) {
                            JSONObject modelObject = resultArray.getJSONObject(item);
                            FindPostcodeItem findPostcodeItem = new FindPostcodeItem();
                            // Each of the six fields is read with StringUtils.readNullableString
                            // from its server key, and items are appended in the array's order.
                            findPostcodeItem.setCounty(StringUtils.readNullableString(modelObject, "nameRegion"));
                            findPostcodeItem.setMunicipality(StringUtils.readNullableString(modelObject, "nameCity"));
                            findPostcodeItem.setDistrict(StringUtils.readNullableString(modelObject, "nameCityPart"));
                            findPostcodeItem.setStreet(StringUtils.readNullableString(modelObject, "nameStreet"));
                            findPostcodeItem.setHouseNumber(StringUtils.readNullableString(modelObject, "number"));
                            findPostcodeItem.setPostcode(StringUtils.readNullableString(modelObject, "postCode"));

                            responseModel.add(findPostcodeItem);
                        }

                        return new ServiceResult(LoadStatus.SUCCESS, responseModel);
                    }
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) { // 401 - neplatna session
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    // byl ukoncen session s chybou
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    // Other status codes are only logged and lead to FAILED after the connection
                    // is closed.
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception ex) {
            // Connection and JSON errors both end here; the inherited isOffline check picks
            // OFFLINE over EXCEPTION.
            Timber.e(ex);
            if (isOffline(paramModel)) {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }

        // Reached after a code other than 200 or 401, or after a 200 reply without a result key.
        return new ServiceResult(LoadStatus.FAILED, null);
    }

    /**
     * Runs on the main thread after a non-cancelled run and passes on the status and list.
     */
    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onFindPostcodeTaskFinished(result.loadStatus, result.itemList);
        }
    }

    /**
     * Replaces onPostExecute for a cancelled task, reporting CANCELED with a null list.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onFindPostcodeTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
