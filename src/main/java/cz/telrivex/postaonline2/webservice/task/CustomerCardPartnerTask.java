/*
 * Fetches the name and image URL of a partner card by partner id, then downloads that image into
 * the app's private files directory. doInBackground checks the inherited registration and calls
 * loadFromService. Only when that returns a model with a URL does it call downloadImage, and
 * success means the file was written. Only a LoadStatus reaches the delegate, so consumers must
 * read the image from the file named after the partner id.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.CustomerCardPartnerModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import timber.log.Timber;

public class CustomerCardPartnerTask extends RegisteredAsyncTask<TaskParamModel, Void, CustomerCardPartnerTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    private final int mPartnerId;

    public CustomerCardPartnerTask(ResultDelegate callback, int partnerId) {
        mDelegate = new WeakReference<>(callback);
        mPartnerId = partnerId;
    }

    /**
     * Posts partner_id and returns a model holding name and imageUrl. A non-200 reply or a blank
     * body yields null, which the caller reports as FAILED; a 401 is not singled out here. A reply
     * missing either key throws JSONException, and that, like connection errors, propagates to
     * doInBackground.
     */
    private CustomerCardPartnerModel loadFromService() throws Exception {
        URL url;
        OutputStreamWriter writer;
        CustomerCardPartnerModel model;

        url = ServerUrlBuilder.getServerURL("getPartnerClientCard");
        mUrlConnection = (HttpURLConnection) url.openConnection();

        try {
            AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

            String postParams = ServerUrlBuilder.buildPostParams(
                    new ServerUrlParam("partner_id", String.valueOf(mPartnerId)));

            mUrlConnectionLogger.logRequest(mUrlConnection, postParams);
            writer = new OutputStreamWriter(mUrlConnection.getOutputStream());
            writer.write(postParams);
            writer.close();

            int responseCode = mUrlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String responseText = AsyncTaskUtil.getResponseString(mUrlConnection);
                mUrlConnectionLogger.logResponse(mUrlConnection, responseText);

                if (StringUtils.isNullOrWhiteSpace(responseText)) {
                    return null;
                }

                JSONObject jsonResponse = new JSONObject(responseText);
                model = new CustomerCardPartnerModel();
                model.setName(jsonResponse.getString("name"));
                model.setUrl(jsonResponse.getString("imageUrl"));
            } else {
                mUrlConnectionLogger.logResponse(mUrlConnection, null);
                model = null;
            }
        } finally {
            mUrlConnection.disconnect();
        }

        return model;
    }

    /**
     * Fetches the URL with a GET request and writes the body to a file in the getFilesDir
     * directory named partner_card_ plus the id, so partner id 42 gives partner_card_42. Any
     * earlier file of that name is replaced. Exceptions are caught and logged here, so a failed
     * download returns false and ends as FAILED, never OFFLINE or EXCEPTION.
     */
    private boolean downloadImage(Context context, String url) throws Exception {
        HttpURLConnection urlConnection = (HttpURLConnection)new URL(url).openConnection();

        try {
            urlConnection.connect();
            mUrlConnectionLogger.logRequest(mUrlConnection, null);
            int responseCode = urlConnection.getResponseCode();
            mUrlConnectionLogger.logResponse(mUrlConnection, null);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                String partnerCardName = "partner_card_" + mPartnerId;
                File destFile = new File(context.getFilesDir(), partnerCardName);
                OutputStream outputStream = new FileOutputStream(destFile);

                // Copies in 20 KiB (20480-byte) chunks until read returns -1 at end of stream; a
                // return of 0 also ends the copy.
                byte[] buffer = new byte[20 * 1024];
                while (true) {
                    int len = urlConnection.getInputStream().read(buffer);
                    if (len <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                }

                urlConnection.getInputStream().close();
                outputStream.flush();
                outputStream.close();
                return true;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            urlConnection.disconnect();
        }

        return false;
    }

    /**
     * Success requires all three steps: a null model, a null image URL or a failed download each
     * falls through to FAILED. Only exceptions from registration-free work in loadFromService
     * reach the catch, because downloadImage handles its own.
     */
    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParam) {
        TaskParamModel param = taskParam[0];

        LoadStatus loadStatus = processRegistration(param);
        if (loadStatus != LoadStatus.SUCCESS) {
            return new ServiceResult(loadStatus);
        }

        try {
            CustomerCardPartnerModel cardPartnerModel = loadFromService();
            if (cardPartnerModel != null && cardPartnerModel.getUrl() != null) {
                boolean downloaded = downloadImage(param.context, cardPartnerModel.getUrl());
                if (downloaded) {
                    return new ServiceResult(LoadStatus.SUCCESS);
                }
            }
        } catch (Exception ex) {
            if (isOffline(param)) {
                return new ServiceResult(LoadStatus.OFFLINE);
            }
            Timber.e(ex);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }

        return new ServiceResult(LoadStatus.FAILED);
    }

    /**
     * Delivers only the load status; on SUCCESS the image is already on disk under the partner-id
     * file name.
     */
    @Override
    protected void onPostExecute(CustomerCardPartnerTask.ServiceResult result) {
        if (mDelegate.get() != null)
            mDelegate.get().onCustomerCardPartnerTaskFinished(result.loadStatus);
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null)
            mDelegate.get().onCustomerCardPartnerTaskFinished(LoadStatus.CANCELED);
    }

    public interface ResultDelegate {
        void onCustomerCardPartnerTaskFinished(LoadStatus status);
    }

    /**
     * Synchronous variant that runs on the calling thread, returns the result and skips the
     * delegate. It performs network and file I/O, so it needs a background thread.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }

    public class ServiceResult {
        public LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }
}
