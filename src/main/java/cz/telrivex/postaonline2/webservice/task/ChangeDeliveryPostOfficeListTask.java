/*
 * Fetches the post codes of the offices allowed for a package type from the "zdoPostOfficeList" v3
 * endpoint. Unlike the JSON tasks, it sends packageTypeId as a parameter string built by
 * ServerUrlBuilder.buildPostParams and reads the reply as a JSON array of strings. The list, or a
 * failure status, goes back to a weakly held delegate together with the package type id.
 */
package cz.telrivex.postaonline2.webservice.task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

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

import timber.log.Timber;

public class ChangeDeliveryPostOfficeListTask extends RegisteredAsyncTask<TaskParamModel, Void, ChangeDeliveryPostOfficeListTask.ServiceResult> {

	public interface ResultDelegate {
		void onChangeDeliveryPostOfficeListTaskFinished(LoadStatus loadStatus, String packageTypeId,  ArrayList<String> data);
	}

	private final WeakReference<ResultDelegate> mDelegate;
	private final String mPackageTypeId;

	public ChangeDeliveryPostOfficeListTask(ResultDelegate delegate, String packageTypeId) {
		super();

		mDelegate = new WeakReference<>(delegate);
		mPackageTypeId = packageTypeId;
	}

	/* Async task BEGIN */
	@Override protected ServiceResult doInBackground(TaskParamModel... params) {
		String request;
		String response;

		// Only params[0] is used; the task must be executed with at least one TaskParamModel.
		TaskParamModel taskParam = params[0];

		LoadStatus loadStatus = processRegistration(taskParam);
		// A failed registration ends the task before any connection is opened.
		if (loadStatus != LoadStatus.SUCCESS) {
			return new ServiceResult(loadStatus, null);
		}

		try {
			mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("zdoPostOfficeList", "v3").openConnection();

			try {
				AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

				// The body is the parameter string for packageTypeId, not a JSON object.
				request = ServerUrlBuilder.buildPostParams(new ServerUrlParam("packageTypeId", mPackageTypeId));

				mUrlConnectionLogger.logRequest(mUrlConnection, request);

				OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
				wr.write(request);
				wr.close();

				int responseCode = mUrlConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					response = AsyncTaskUtil.getResponseString(mUrlConnection);

					mUrlConnectionLogger.logResponse(mUrlConnection, response);
					ArrayList<String> postOfficeList = new ArrayList<String>();
					// The reply must be a top-level JSON array; for example ["11000","60200"]
					// gives a list of two strings. An empty array gives an empty list, not null.
					JSONArray jsonArray = new JSONArray(response);
					for (int i = 0; i < jsonArray.length(); i++) {
						postOfficeList.add(jsonArray.getString(i));
					}
					return new ServiceResult(LoadStatus.SUCCESS, postOfficeList);
				} else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
					mUrlConnectionLogger.logResponse(mUrlConnection, null);
					return new ServiceResult(LoadStatus.INVALID_SESSION, null);

				} else {
					mUrlConnectionLogger.logResponse(mUrlConnection, null);
					return new ServiceResult(LoadStatus.FAILED, null);
				}

			} finally {
				// Disconnects on every return from the inner try.
				mUrlConnection.disconnect();
			}

		} catch (Exception e) {
			// The offline check runs before logging, so offline failures are neither logged nor
			// sent to Crashlytics.
			if (isOffline(taskParam))
				return new ServiceResult(LoadStatus.OFFLINE, null);

			Timber.e(e);
			FirebaseCrashlytics.getInstance().recordException(e);
			return new ServiceResult(LoadStatus.EXCEPTION, null);
		}
	}

	/**
	 * The list from postCodeList is passed with the package type id the task was created with.
	 */
	@Override protected void onPostExecute(ServiceResult result) {
		if (mDelegate.get() != null)
			mDelegate.get().onChangeDeliveryPostOfficeListTaskFinished(result.loadStatus, mPackageTypeId, result.postCodeList);
	}

	@Override protected void onCancelled() {
		// Cancellation reports CANCELED with a null list.
		if (mDelegate.get() != null)
			mDelegate.get().onChangeDeliveryPostOfficeListTaskFinished(LoadStatus.CANCELED, mPackageTypeId, null);
	}

	/**
	 * postCodeList is non-null only when loadStatus is SUCCESS.
	 */
	public class ServiceResult {

		LoadStatus loadStatus;
		ArrayList<String> postCodeList;

		public ServiceResult(LoadStatus loadStatus,  ArrayList<String> postCodeList) {
			this.loadStatus = loadStatus;
			this.postCodeList = postCodeList;
		}
	}
}
