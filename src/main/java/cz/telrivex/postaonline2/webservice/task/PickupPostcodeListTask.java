/*
 * Looks up postcodes through the server's sccVratitPsc endpoint, either by postcode or by
 * place-name prefix. After the inherited registration step, doInBackground posts form parameters
 * and parses the sccPscData array into PostcodeModel entries. It returns them in a ServiceResult.
 * onPostExecute passes them with the original query to a weakly held ResultDelegate, and
 * onCancelled reports CANCELED.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.PostcodeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupPostcodeListTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupPostcodeListTask.ServiceResult> {
    public class ServiceResult {
        final LoadStatus loadStatus;
        final ArrayList<PostcodeModel> postcodeList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<PostcodeModel> postcodeList) {
            this.loadStatus = loadStatus;
            this.postcodeList = postcodeList;
        }
    }

    public interface ResultDelegate {
        void onPickupPostcodeListTaskFinished(LoadStatus loadStatus, String query, ArrayList<PostcodeModel> postcodeList);
    }

    private final String mQuery;
    /**
     * When true, mQuery is sent to the server as the postcode and every returned row is kept. When
     * false, no postcode is sent, and mQuery is instead matched locally against place names.
     */
    private final boolean mIsPostcode;
    private final WeakReference<ResultDelegate> mDelegate;

    public PickupPostcodeListTask(ResultDelegate delegate, String query, boolean isPostcode) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mQuery = query;
        this.mIsPostcode = isPostcode;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel task = params[0];

        // Registration must succeed first, or its status is returned without any request.
        LoadStatus regStatus = processRegistration(task);
        if (regStatus != LoadStatus.SUCCESS)
            return new ServiceResult(regStatus, null);

        try {
            this.mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("sccVratitPsc").openConnection();
            try {
                AsyncTaskUtil.preparePostConnection(this.mUrlConnection, false);

                // Form parameters rather than JSON; the psc parameter carries the query only in
                // postcode mode and is empty otherwise.
                String postData = ServerUrlBuilder.buildPostParams(
                        new ServerUrlParam("typPsc", "2"),
                        new ServerUrlParam("psc", mIsPostcode ? mQuery : ""),
                        new ServerUrlParam("idRegionu", "-1"));
                mUrlConnectionLogger.logRequest(mUrlConnection, postData);

                OutputStreamWriter wr = new OutputStreamWriter(this.mUrlConnection.getOutputStream());
                wr.write(postData);
                wr.close();

                int responseCode = this.mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, responseString);
                    ArrayList<PostcodeModel> postcodeModels = new ArrayList<>();
                    JSONObject object = new JSONObject(responseString);
                    if (object.has("sccPscData")) {
                        JSONArray postcodeArray = object.getJSONArray("sccPscData");
                        // The query and each place name are normalized and lower-cased the same
                        // way before comparing, so the prefix match ignores case.
                        String lowerQuery = StringUtils.normalize(mQuery).toLowerCase();
                        for (int i = 0; i < postcodeArray.length(); i++) {
                            JSONObject postcodeJSON = (JSONObject) postcodeArray.get(i);
                            String title = StringUtils.normalize(postcodeJSON.getString("nazevPsc")).toLowerCase();
                            // Example in name mode: query "Br" becomes "br", so a row named "Brno"
                            // ("brno") is kept and one named "Praha" is not.
                            if (mIsPostcode || title.startsWith(lowerQuery)) {
                                PostcodeModel postcodeModel = new PostcodeModel();
                                postcodeModel.setPostcode(postcodeJSON.getString("psc"));
                                // The stored title is the name as received, not the normalized
                                // form used for matching.
                                postcodeModel.setTitle(postcodeJSON.getString("nazevPsc"));
                                postcodeModels.add(postcodeModel);
                            }
                        }
                    }
                    // A response without sccPscData yields SUCCESS with an empty list.
                    return new ServiceResult(LoadStatus.SUCCESS, postcodeModels);
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                }
            } finally {
                this.mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            // JSON or network errors, including a row missing psc or nazevPsc, end as OFFLINE or
            // EXCEPTION depending on the inherited isOffline check.
            Timber.e(e);
            if (isOffline(task))
                return new ServiceResult(LoadStatus.OFFLINE, null);
            else
                return new ServiceResult(LoadStatus.EXCEPTION, null);
        }

        // Reached only for statuses other than 200 and 401, after the connection has been
        // disconnected.
        return new ServiceResult(LoadStatus.FAILED, null);
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            // mQuery is passed back with the result, so the receiver learns which search this list
            // answers.
            mDelegate.get().onPickupPostcodeListTaskFinished(result.loadStatus, mQuery, result.postcodeList);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Reports CANCELED with the query and no list, in place of onPostExecute.
            mDelegate.get().onPickupPostcodeListTaskFinished(LoadStatus.CANCELED, mQuery, null);
        }
    }
}
