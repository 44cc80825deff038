/*
 * Fetches the municipalities matching a name query from the server in the background and hands the
 * result to a caller-supplied delegate. doInBackground first runs the inherited registration step.
 * It then POSTs the query as the "nazev" parameter, parses the JSON reply into MunicipalityModel
 * objects, sorts them and wraps them with a LoadStatus in a ServiceResult. onPostExecute forwards
 * that result, and onCancelled a CANCELED status, to the delegate, together with the original
 * query, as long as the delegate has not been garbage collected.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.MunicipalityModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupMunicipalityListTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupMunicipalityListTask.ServiceResult> {
    /* Parameters */
    private final String mQuery;
    /* Callback */
    private final WeakReference<ResultDelegate> mDelegate;

    /**
     * The delegate is held only weakly, so the running task does not keep it alive; once it has
     * been collected, no callback is made.
     */
    public PickupMunicipalityListTask(ResultDelegate delegate, String query) {
        mDelegate = new WeakReference<>(delegate);
        mQuery = query;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... paramModel) {
        // At least one TaskParamModel is expected; only the first is read, and it is used for both
        // the registration step and the offline check.
        TaskParamModel taskParam = paramModel[0];
        /* Process registration */
        LoadStatus registrationStatus = processRegistration(taskParam);
        // Any status other than SUCCESS from registration is reported as-is with a null list, and
        // no request is sent.
        if (registrationStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(registrationStatus, null);
        }
        /* Process registered web service */
        try {
            /* Set url */
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("sasVratObceProPscANazev").openConnection();
            // The inner finally disconnects on every outcome, including parse failures, before the
            // outer catch turns the exception into a status.
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                /* Create params */
                String urlParams = ServerUrlBuilder.buildPostParams(new ServerUrlParam("nazev", mQuery));
                mUrlConnectionLogger.logRequest(mUrlConnection, urlParams);

                /* Send params */
                OutputStreamWriter writer = new OutputStreamWriter(mUrlConnection.getOutputStream());
                writer.write(urlParams);
                // Closing the writer flushes the encoded parameters into the request body before
                // getResponseCode sends the request and reads the status.
                writer.close();

                // Only 200 leads to parsing, 401 maps to INVALID_SESSION, and every other status
                // maps to FAILED; the last two carry a null list.
                if (mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    /* Read result to string */
                    String response = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, response);

                    /* Parse as JSON and process result */
                    JSONObject jsonObject = new JSONObject(response);
                    // The data sits inside the "sasResponse5" wrapper; if that key is missing, a
                    // JSONException is thrown and the catch turns it into OFFLINE or EXCEPTION.
                    jsonObject = jsonObject.getJSONObject("sasResponse5");

                    ArrayList<MunicipalityModel> municipalities = new ArrayList<>();

                    // A reply without "sasData" means no matches rather than an error: it yields
                    // SUCCESS with an empty, non-null list.
                    if (jsonObject.has("sasData")) {
                        /* Process municipality list */
                        JSONArray municipalityArray = jsonObject.getJSONArray("sasData");
                        for (int i = 0; i < municipalityArray.length(); i++) {
                            // Each entry must hold kraj, okres, obec and castObce objects and a
                            // psc string; a single missing key throws and discards the whole list.
                            // Only the title is kept for the region, while the other three objects
                            // also supply an id.
                            JSONObject object = (JSONObject) municipalityArray.get(i);
                            JSONObject region = object.getJSONObject("kraj");
                            JSONObject county = object.getJSONObject("okres");
                            JSONObject municipality = object.getJSONObject("obec");
                            JSONObject district = object.getJSONObject("castObce");

                            MunicipalityModel municipalityModel = new MunicipalityModel();
                            municipalityModel.setRegionTitle(region.getString("nazev"));
                            municipalityModel.setCountyId(county.getInt("id"));
                            municipalityModel.setCountyTitle(county.getString("nazev"));
                            municipalityModel.setMunicipalityId(municipality.getInt("id"));
                            municipalityModel.setMunicipalityTitle(municipality.getString("nazev"));
                            municipalityModel.setDistrictId(district.getInt("id"));
                            municipalityModel.setDistrictTitle(district.getString("nazev"));
                            municipalityModel.setPostcode(object.getString("psc"));

                            /* Add object into list */
                            municipalities.add(municipalityModel);
                        }
                    }
                    // Results reach the delegate in the order defined by
                    // MunicipalityModel.MunicipalityComparator, not in server order.
                    Collections.sort(municipalities, new MunicipalityModel.MunicipalityComparator());

                    return new ServiceResult(LoadStatus.SUCCESS, municipalities);
                } else if (mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    /* LogIn problem */
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    /* Connection problem */
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    return new ServiceResult(LoadStatus.FAILED, null);
                }
            } finally {
                mUrlConnection.disconnect();
            }
        } catch (Exception e) {
            // I/O, cast and JSON failures all land here; isOffline chooses between OFFLINE and
            // EXCEPTION, and both come with a null list.
            Timber.e(e);
            /* Just offline -> no exception */
            if (isOffline(taskParam)) {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        // The query is echoed back so the caller can match the reply to the request that produced
        // it.
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupMunicipalityListTaskFinished(serviceResult.loadStatus, mQuery, serviceResult.municipalityList);
        }
    }

    /**
     * Cancellation reports CANCELED with a null list, never a partial result.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupMunicipalityListTaskFinished(LoadStatus.CANCELED, mQuery, null);
        }
    }

    /**
     * The list is non-null only when the status is SUCCESS, because every other return path builds
     * its ServiceResult with null.
     */
    public interface ResultDelegate {
        void onPickupMunicipalityListTaskFinished(LoadStatus result, String query, ArrayList<MunicipalityModel> municipalityModelList);
    }

    /**
     * Carries the status and list from the background thread to onPostExecute.
     */
    public class ServiceResult {
        final LoadStatus loadStatus;
        final ArrayList<MunicipalityModel> municipalityList;

        public ServiceResult(LoadStatus loadStatus, ArrayList<MunicipalityModel> municipalityList) {
            this.loadStatus = loadStatus;
            this.municipalityList = municipalityList;
        }
    }
}
