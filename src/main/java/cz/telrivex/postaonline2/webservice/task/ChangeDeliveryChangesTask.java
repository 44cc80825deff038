/*
 * Sends a package's delivery-change request as a JSON POST to the "zdoChanges" v3 endpoint on a
 * background thread, then reports the outcome to a weakly held delegate. doInBackground first
 * passes processRegistration, then builds the body with createRequestJSON, posts it, and turns the
 * HTTP status or any exception into a LoadStatus inside a ServiceResult. The raw request and
 * response text travel back with the parsed model only on success. onPostExecute and onCancelled
 * deliver the final callback, keyed by the package code from the parameter model.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesModel;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesParamModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChangeDeliveryChangesTask extends RegisteredAsyncTask<TaskParamModel, Void, ChangeDeliveryChangesTask.ServiceResult> {

	public interface ResultDelegate {
		void onChangeDeliveryChangeTaskFinished(LoadStatus loadStatus, String packageCode, ChangeDeliveryChangesModel data, String request, String response);
	}

	/**
	 * Held weakly so the running task does not keep the caller alive; both callbacks are skipped
	 * once the delegate has been collected.
	 */
	private final WeakReference<ResultDelegate> mDelegate;
	private final ChangeDeliveryChangesParamModel mParamModel;

	public ChangeDeliveryChangesTask(ResultDelegate delegate, ChangeDeliveryChangesParamModel paramModel) {
		super();

		mDelegate = new WeakReference<>(delegate);
		mParamModel = paramModel;
	}

	/**
	 * Builds the request body from mParamModel: packageCode and pin are always put, while every
	 * other key is added only when its field is set or true.
	 */
	private JSONObject createRequestJSON() throws JSONException {
		JSONObject packageJSON = new JSONObject();

		//required values
		packageJSON.put("packageCode", mParamModel.packageCode);
		packageJSON.put("pin", mParamModel.pin);

		//optional values
		if (mParamModel.address != null)
			packageJSON.put("address", mParamModel.address);
		// The post code travels under the key "post", not "postCode".
		if (mParamModel.postCode != null)
			packageJSON.put("post", mParamModel.postCode);


		//deliveryOption
		if (mParamModel.deliveryOption != null)
			packageJSON.put("deliveryOption", mParamModel.deliveryOption);

		//deliveryDate
		if (mParamModel.deliveryAsap)
			packageJSON.put("deliveryDate", "ASAP");

		// Runs after the ASAP branch and put replaces an existing key, so when deliveryAsap is
		// true and a deliveryDate is set, the formatted date overwrites "ASAP".
		if (mParamModel.deliveryDate != null)
			packageJSON.put("deliveryDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(mParamModel.deliveryDate));

		//deliveryDateOption
		if (mParamModel.deliveryDateOption != null)
			packageJSON.put("deliveryDateOption", mParamModel.deliveryDateOption);

		// These flags are written only when true; a false flag leaves its key out of the body.
		if (mParamModel.prolongDeposit)
			packageJSON.put("prolongDeposit", true);

		if (mParamModel.repeatDelivery)
			packageJSON.put("repeatDelivery", true);

		if (mParamModel.deliverStored)
			packageJSON.put("deliverStored", true);

		if (mParamModel.storeToPost)
			packageJSON.put("storeToPost", true);

		return packageJSON;
	}

	/* Async task BEGIN */
	@Override protected ServiceResult doInBackground(TaskParamModel... params) {
		String request = null;
		String response;

		// Only the first parameter is used, so execute must be given at least one TaskParamModel.
		TaskParamModel taskParam = params[0];

		// Registration must succeed before any network call; its failing status is returned as is,
		// with no model or texts.
		LoadStatus loadStatus = processRegistration(taskParam);
		if (loadStatus != LoadStatus.SUCCESS) {
			return new ServiceResult(loadStatus, null, null, null);
		}

		try {
			mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("zdoChanges", "v3").openConnection();

			try {
				AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

				JSONObject jsonObjSend = createRequestJSON();
				request = jsonObjSend.toString();

				mUrlConnectionLogger.logRequest(mUrlConnection, request);

				// Closing the writer flushes the body before getResponseCode reads the server's
				// answer.
				OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
				wr.write(request);
				wr.close();

				int responseCode = mUrlConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					response = AsyncTaskUtil.getResponseString(mUrlConnection);

					mUrlConnectionLogger.logResponse(mUrlConnection, response);
					// If the model cannot be built from the response and throws, the catch below
					// turns this into OFFLINE or EXCEPTION.
					ChangeDeliveryChangesModel changeDeliveryChangesModel = new ChangeDeliveryChangesModel(response);

					return new ServiceResult(LoadStatus.SUCCESS, changeDeliveryChangesModel, request, response);

				} else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
					mUrlConnectionLogger.logResponse(mUrlConnection, null);
					return new ServiceResult(LoadStatus.INVALID_SESSION, null, null, null);

				} else {
					return new ServiceResult(LoadStatus.FAILED, null, null, null);
				}

			} finally {
				// Runs on every path, including the returns inside the try, so the connection is
				// always released.
				mUrlConnection.disconnect();
			}

		} catch (Exception e) {
			Timber.e(e);
			// After any failure, isOffline decides whether the caller sees OFFLINE or the generic
			// EXCEPTION.
			if (isOffline(taskParam))
				return new ServiceResult(LoadStatus.OFFLINE, null, null, null);

			return new ServiceResult(LoadStatus.EXCEPTION, null, null, null);
		}
	}

	@Override protected void onPostExecute(ServiceResult result) {
		if (mDelegate.get() != null)
			mDelegate.get().onChangeDeliveryChangeTaskFinished(result.loadStatus, mParamModel.packageCode, result.model, result.request, result.response);
	}

	/**
	 * A cancelled task still calls the delegate, with CANCELED and no model, request or response.
	 */
	@Override protected void onCancelled() {
		if (mDelegate.get() != null)
			mDelegate.get().onChangeDeliveryChangeTaskFinished(LoadStatus.CANCELED, mParamModel.packageCode, null, null, null);
	}

	/**
	 * Carries the status to onPostExecute; model, request and response are non-null only for
	 * SUCCESS.
	 */
	public class ServiceResult {

		LoadStatus loadStatus;
		ChangeDeliveryChangesModel model;
		String request;
		String response;

		public ServiceResult(LoadStatus loadStatus, ChangeDeliveryChangesModel model, String request, String response) {
			this.loadStatus = loadStatus;
			this.model = model;
			this.request = request;
			this.response = response;
		}
	}
}
