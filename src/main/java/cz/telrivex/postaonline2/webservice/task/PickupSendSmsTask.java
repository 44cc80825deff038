/*
 * Asks the server to send an SMS to one phone number and reports what the server answered.
 * doInBackground passes registration, then posts a JSON body holding a single message for
 * mPhoneNumber. It maps a 200 reply into a PickupSendSmsModel. The delegate receives the status,
 * the model (only with SUCCESS) and the same phone number through the main-thread callbacks.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.PickupSendSmsModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sending SMS with VerificationCode to target number.
 */

public class PickupSendSmsTask extends RegisteredAsyncTask<TaskParamModel, Void,
        PickupSendSmsTask.ServiceResult>
{
    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Sent as the message receiver and handed back to the delegate unchanged in every callback,
     * cancellation included.
     */
    private final String mPhoneNumber;

    public PickupSendSmsTask(ResultDelegate delegate, String phoneNumber)
    {
        mDelegate = new WeakReference<>(delegate);
        mPhoneNumber = phoneNumber;
    }

    /**
     * The message array always holds exactly one entry with a fixed uniqueId of 1; only the
     * receiver differs between calls.
     */
    private JSONObject createRequestJSON()
            throws JSONException
    {
        JSONObject obj = new JSONObject();

        obj.put("notifyType", "DEFAULT");

        JSONObject smsObj = new JSONObject();
        smsObj.put("receiver", mPhoneNumber);
        smsObj.put("uniqueId", 1);

        JSONArray smsArray = new JSONArray();
        smsArray.put(smsObj);

        obj.put("smsSmsMessage", smsArray);

        return obj;
    }

    /**
     * On failed registration it returns that status at once. Otherwise it makes one POST: 200
     * gives SUCCESS, 401 gives INVALID_SESSION, any other status gives FAILED, and thrown errors
     * give OFFLINE or EXCEPTION depending on isOffline(model).
     */
    protected ServiceResult doInBackground(TaskParamModel... params)
    {
        TaskParamModel model = params[0];

        LoadStatus registrationStatus = processRegistration(model);

        if (registrationStatus != LoadStatus.SUCCESS)
        {
            return new ServiceResult(registrationStatus, null);
        }

        try
        {
            mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("smsSendSms")
                    .openConnection();

            try
            {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

                // Prepare POST body
                String dataString = createRequestJSON().toString();

                mUrlConnectionLogger.logRequest(mUrlConnection, dataString);

                OutputStreamWriter outStream = new OutputStreamWriter(mUrlConnection.getOutputStream());
                outStream.write(dataString);
                outStream.close();

                int responseCode = mUrlConnection.getResponseCode();

                switch (responseCode)
                {
                    case HttpURLConnection.HTTP_OK:
                    {
                        String responseString = AsyncTaskUtil.getResponseString(mUrlConnection);
                        mUrlConnectionLogger.logResponse(mUrlConnection, responseString);

                        JSONObject jsonObj = new JSONObject(responseString);

                        PickupSendSmsModel sendSmsModel = new PickupSendSmsModel();
                        // The opt readers keep a partial reply from failing: a missing flag reads
                        // as false and a missing id or code reads as null, so a 200 reply of "{}"
                        // still yields SUCCESS with an empty model.
                        sendSmsModel.setAccepted(jsonObj.optBoolean("accepted", false));
                        sendSmsModel.setSent(jsonObj.optBoolean("sent", false));
                        sendSmsModel.setSmsHash(jsonObj.optString("verifySmsId", null));
                        sendSmsModel.setSmsCode(jsonObj.optString("verifySmsCode", null));

                        return new ServiceResult(LoadStatus.SUCCESS, sendSmsModel);
                    }

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                    {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        return new ServiceResult(LoadStatus.INVALID_SESSION, null);
                    }

                    default:
                    {
                        mUrlConnectionLogger.logResponse(mUrlConnection, null);
                        // Leaves the switch so the finally disconnects before the FAILED result
                        // below is returned.
                        break;
                    }
                }
            }
            finally
            {
                mUrlConnection.disconnect();
            }

            return new ServiceResult(LoadStatus.FAILED, null);
        }
        catch (Exception e)
        {
            Timber.e(e);

            if (isOffline(model))
            {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            else
            {
                return new ServiceResult(LoadStatus.EXCEPTION, null);
            }
        }
    }

    /**
     * Skipped when the delegate has been collected; sendSmsModel is null for every status except
     * SUCCESS.
     */
    protected void onPostExecute(ServiceResult result)
    {
        if (mDelegate.get() != null)
        {
            mDelegate.get().onPickupSendSmsTaskFinished(result.loadStatus, result.sendSmsModel,
                    mPhoneNumber);
        }
    }

    protected void onCancelled()
    {
        if (mDelegate.get() != null)
        {
            mDelegate.get().onPickupSendSmsTaskFinished(LoadStatus.CANCELED, null, mPhoneNumber);
        }
    }

    public interface ResultDelegate
    {
        void onPickupSendSmsTaskFinished(LoadStatus loadStatus, PickupSendSmsModel sendSmsModel,
                                         String phoneNumber);
    }

    /**
     * Pairs the status with the parsed reply for onPostExecute.
     */
    public class ServiceResult
    {
        final LoadStatus loadStatus;
        final PickupSendSmsModel sendSmsModel;

        public ServiceResult(LoadStatus loadStatus, PickupSendSmsModel sendSmsModel)
        {
            this.loadStatus = loadStatus;
            this.sendSmsModel = sendSmsModel;
        }
    }
}
