/*
 * Loads the starting state of a delivery change for one package from the "zdoInit" v3 endpoint. It
 * posts packageCode, pin and language as JSON, reads the reply field by field into a
 * ChangeDeliveryInitModel, and adds the storing post office's name from the local database when
 * the code matches a stored office. The status and model go to a weakly held delegate from
 * onPostExecute or onCancelled. Failures that are not explained by being offline are also recorded
 * to Firebase Crashlytics.
 */
package cz.telrivex.postaonline2.webservice.task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryInitStateEnum;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryInitModel;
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

public class ChangeDeliveryInitTask extends RegisteredAsyncTask<TaskParamModel, Void, ChangeDeliveryInitTask.ServiceResult> {

	public interface ResultDelegate {
		void onChangeDeliveryInitTaskFinished(LoadStatus loadStatus, String packageCode, ChangeDeliveryInitModel data);
	}

	private final WeakReference<ResultDelegate> mDelegate;
	/**
	 * Used only inside doInBackground, to look up the storing post office's name.
	 */
	private final DatabaseHelper mDatabaseHelper;

	private final String mPackageCode;
	private final String mPin;
	private final String mLanguage;

	public ChangeDeliveryInitTask(ResultDelegate delegate, DatabaseHelper databaseHelper, String packageCode, String pin, String language) {
		super();

		mDelegate = new WeakReference<>(delegate);
		mDatabaseHelper = databaseHelper;

		mPackageCode = packageCode;
		mPin = pin;
		mLanguage = language;
	}

	private JSONObject createRequestJSON() throws JSONException {
		JSONObject packageJSON = new JSONObject();

		packageJSON.put("packageCode", mPackageCode);
		packageJSON.put("pin", mPin);
		packageJSON.put("language", mLanguage);

		return packageJSON;
	}

	/* Async task BEGIN */
	@Override protected ServiceResult doInBackground(TaskParamModel... params) {
		String request;
		String response;

		// Only the first parameter is read; at least one must be passed to execute.
		TaskParamModel taskParam = params[0];

		LoadStatus loadStatus = processRegistration(taskParam);
		if (loadStatus != LoadStatus.SUCCESS) {
			return new ServiceResult(loadStatus, null);
		}

		try {
			mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("zdoInit", "v3").openConnection();

			try {
				AsyncTaskUtil.preparePostConnection(mUrlConnection, true);

				JSONObject jsonObjSend = createRequestJSON();
				request = jsonObjSend.toString();

				mUrlConnectionLogger.logRequest(mUrlConnection, request);

				OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
				wr.write(request);
				wr.close();

				int responseCode = mUrlConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					response = AsyncTaskUtil.getResponseString(mUrlConnection);

					mUrlConnectionLogger.logResponse(mUrlConnection, response);
					JSONObject jsonObject = new JSONObject(response);
					ChangeDeliveryInitModel changeDeliveryInitModel = new ChangeDeliveryInitModel();
					// Dates in the reply are read as yyyy-MM-dd; Locale.US keeps parsing
					// independent of the device's language.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

					changeDeliveryInitModel.deliveryOption = StringUtils.readInteger(jsonObject, "deliveryOption");
					changeDeliveryInitModel.storingPostCode = StringUtils.readNullableString(jsonObject, "storingPostCode");
					changeDeliveryInitModel.deliveryDate = StringUtils.readDate(jsonObject,"deliveryDate",dateFormat);
					// Unlike the three StringUtils reads above, getString and getInt throw
					// JSONException when a key is missing or has the wrong type, so any such reply
					// ends in the catch as OFFLINE or EXCEPTION rather than SUCCESS.
					changeDeliveryInitModel.packageTypeId = jsonObject.getString("packageTypeId");

					changeDeliveryInitModel.storeDayCountCurrent = jsonObject.getInt("storeDayCountCurrent");
					changeDeliveryInitModel.storeDayCountProlong = jsonObject.getInt("storeDayCountProlong");
					changeDeliveryInitModel.storeDayType = jsonObject.getInt("storeDayType");

					// The numeric initStatus is mapped to a ChangeDeliveryInitStateEnum by its
					// parse method.
					changeDeliveryInitModel.initState = ChangeDeliveryInitStateEnum.parse(jsonObject.getInt("initStatus"));
					changeDeliveryInitModel.initMessage = jsonObject.getString("initMessage");

					// The lookup runs only when the reply named a storing post office; if no row
					// matches, storingPostName stays unset while the result still counts as
					// SUCCESS.
					if (changeDeliveryInitModel.storingPostCode != null) {
						PostOfficeEntity postOfficeEntity = mDatabaseHelper.getPostOfficeDao().findPostOfficeByPostcode(changeDeliveryInitModel.storingPostCode);
						if (postOfficeEntity != null) {
							changeDeliveryInitModel.storingPostName = postOfficeEntity.getName();
						}
					}

					return new ServiceResult(LoadStatus.SUCCESS, changeDeliveryInitModel);

				} else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
					mUrlConnectionLogger.logResponse(mUrlConnection, null);
					return new ServiceResult(LoadStatus.INVALID_SESSION, null);

				} else {
					// Non-OK and non-401 statuses are logged without a body and reported as
					// FAILED.
					mUrlConnectionLogger.logResponse(mUrlConnection, null);
					return new ServiceResult(LoadStatus.FAILED, null);
				}

			} finally {
				// Releases the connection on every return path from the inner try.
				mUrlConnection.disconnect();
			}

		} catch (Exception e) {
			Timber.e(e);
			// Offline failures return before the Crashlytics call, so only other exceptions are
			// recorded there.
			if (isOffline(taskParam))
				return new ServiceResult(LoadStatus.OFFLINE, null);

			FirebaseCrashlytics.getInstance().recordException(e);
			return new ServiceResult(LoadStatus.EXCEPTION, null);
		}
	}

	/**
	 * The package code comes from the constructor, so the delegate can tell which package the
	 * result is for.
	 */
	@Override protected void onPostExecute(ServiceResult result) {
		if (mDelegate.get() != null)
			mDelegate.get().onChangeDeliveryInitTaskFinished(result.loadStatus, mPackageCode, result.model);
	}

	/**
	 * Cancellation is reported as CANCELED with a null model.
	 */
	@Override protected void onCancelled() {
		if (mDelegate.get() != null)
			mDelegate.get().onChangeDeliveryInitTaskFinished(LoadStatus.CANCELED, mPackageCode, null);
	}

	/**
	 * Pairs the status with the parsed model, which is non-null only on SUCCESS.
	 */
	public class ServiceResult {

		LoadStatus loadStatus;
		ChangeDeliveryInitModel model;

		public ServiceResult(LoadStatus loadStatus, ChangeDeliveryInitModel model) {
			this.loadStatus = loadStatus;
			this.model = model;
		}
	}
}
