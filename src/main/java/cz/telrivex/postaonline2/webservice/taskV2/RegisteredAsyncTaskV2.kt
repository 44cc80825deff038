/*
 * Runs a server call in the background only after making sure the app holds an installation ID,
 * then turns the HTTP outcome into a LoadStatus. handleDoInBackground first calls
 * processRegistration, which, under an app-wide lock, posts install info to appInstall when no ID
 * is held and stores the returned iid in preferences and in PostOfficeOnlineApp. Only when that
 * returns SUCCESS does it build the request from getCallUrl and let the subclass fill it in
 * onRequestPrepare. It then executes the request and hands a 200 body to handleSuccess or a
 * non-2xx body to handleError. Subclasses may also override the parser, the URL version and error
 * handling.
 */
package cz.telrivex.postaonline2.webservice.taskV2

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.telrivex.postaonline2.application.InstallInfo
import cz.telrivex.postaonline2.application.PostOfficeOnlineApp
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.utils.logNonFatalException
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder

import java.net.HttpURLConnection
import java.net.URL

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import timber.log.Timber

/**
 * resultModelClass is the type the default handleSuccess parses a 200 response body into.
 */
abstract class RegisteredAsyncTaskV2<ResultModel>(delegate: BaseAsyncTaskV2.BaseResultDelegate?, val resultModelClass: Class<ResultModel>) :
		BaseAsyncTaskV2<ResultModel>(delegate) {

	protected val preferences: Preferences = KoinJavaUtils.get(Preferences::class.java)
	protected open fun getMethodVersion() = "v2"
	/**
	 * When true once onRequestPrepare has returned, the task ends with SUCCESS without sending the
	 * request; registration still runs before that check.
	 */
	var skipWithSuccess = false

	companion object {
		/**
		 * Shared default parser returned by gson(), built once on first use for all tasks.
		 */
		val generalGson: Gson by lazy { GsonBuilder().create() }
		val INIT_UPDATE_MEDIA_TYPE: MediaType = "application/x-www-form-urlencoded".toMediaType()

		@JvmStatic
		fun createInstallInfo(context: Context): InstallInfo {

			val task: Task<String> = FirebaseMessaging.getInstance().token
			val gcmId = Tasks.await(task)

			return InstallInfo(context, gcmId)
		}
	}

	private val okHttpClient = KoinJavaUtils.get(OkHttpClient::class.java)

	override fun handleDoInBackground(paramModel: TaskParamModel) {

		val registrationStatus = processRegistration(paramModel)

		// Any non-success registration result, such as OFFLINE or INVALID_SESSION, becomes the
		// task's result and the real call is not made.
		if (registrationStatus != LoadStatus.SUCCESS) {

			loadStatus = registrationStatus
			return
		}

		try {
			val context = paramModel.context

			val url = getCallUrl()
			val requestBuilder = Request.Builder()
			requestBuilder.url(url)
			onRequestPrepare(requestBuilder, context)

			// Checked only after onRequestPrepare, so the subclass can decide while preparing the
			// request.
			if (skipWithSuccess) {
				loadStatus = LoadStatus.SUCCESS
				return
			}

			val requestInstallation = requestBuilder.build()
			val response = okHttpClient.newCall(requestInstallation).execute()

			val responseCode = response.code

			when (responseCode) {
				HttpURLConnection.HTTP_OK -> {
					val responseString = AsyncTaskUtil.getResponseString(response)
					// SUCCESS is set before parsing so that a throw from handleSuccess lowers it
					// to EXCEPTION.
					loadStatus = LoadStatus.SUCCESS

					try {
						handleSuccess(responseString!!, context)
					} catch (e: Exception) {
						Timber.w(e, "Error occurred in handleSuccess().")
						loadStatus = LoadStatus.EXCEPTION
					}
					return
				}
				HttpURLConnection.HTTP_UNAUTHORIZED -> {
					// Unauthorized
					loadStatus = LoadStatus.INVALID_SESSION
					return
				}
				else ->
					if (!response.isSuccessful) {
						// Only non-2xx codes other than 401 reach handleError; a true return keeps
						// whatever loadStatus it left, while false falls through to FAILED.
						val errorResponseString = AsyncTaskUtil.getResponseString(response)

						val handled = handleError(response.code, errorResponseString!!)

						if (handled)
							return
					}
			}
		} catch (e: Exception) {
			logNonFatalException(e)
			// Failures from building the URL, preparing or executing the request are split by
			// isOffline: no connectivity gives OFFLINE, anything else EXCEPTION.
			loadStatus = if (isOffline(paramModel)) LoadStatus.OFFLINE else {
				Timber.e(e)
				LoadStatus.EXCEPTION
			}

			return
		}

		// Reached for 2xx codes other than 200, for example 204, and for errors handleError did
		// not claim.
		loadStatus = LoadStatus.FAILED

	}

	@Throws(Exception::class)
	protected abstract fun onRequestPrepare(requestBuilder: Request.Builder, context: Context)

	@Throws(Exception::class)
	protected open fun handleSuccess(responseString: String, context: Context) {
		resultModel = gson()
				.fromJson(responseString, resultModelClass)

	}

	open fun getCallUrl(): URL {
		return ServerUrlBuilder.getServerURL(methodName, getMethodVersion())
	}

	fun processRegistration(paramModel: TaskParamModel): LoadStatus {

		// Concurrent tasks wait on this lock, so only one appInstall call runs at a time, and
		// tasks that enter afterwards see the stored ID and return SUCCESS at once.
		synchronized(PostOfficeOnlineApp.registrationLock) {
			Timber.d(this.toString())

			//check Installation Id
			if (PostOfficeOnlineApp.installationId == null) {

				//Installation Id is missing. Call appInstall and get the Installation Id.
				try {
					Timber.d("Call appInstall")
					val url = ServerUrlBuilder.getServerURL("appInstall")
					mUrlConnection = url.openConnection()

					try {
						val requestBuilder: Request.Builder = Request.Builder()
						requestBuilder.url(url)

						requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")

						val context = paramModel.context

						val installInfo = createInstallInfo(context)

						// The install info goes out as a form-encoded query string, matching the
						// Content-Type header and the body media type.
						val content = installInfo.getQueryString()
						requestBuilder.post(content!!.toRequestBody(INIT_UPDATE_MEDIA_TYPE))

						val requestInstallation = requestBuilder.build()

						val response = okHttpClient.newCall(requestInstallation).execute()

						val responseCode = response.code

						when (responseCode) {
							HttpURLConnection.HTTP_OK -> {
								val responseString = AsyncTaskUtil.getResponseString(response)

								val json = JSONObject(responseString)
								// A 200 response without an iid key falls through to FAILED.
								if (json.has("iid")) {
									//new Installation Id was aquired
									val installationId = json.getString("iid")
									Timber.d("Gained InstallID = %s", installationId)
									preferences.preferencesInstallationId = installationId
									// Setting the in-memory ID checked at the top of this method
									// makes later tasks skip registration.
									PostOfficeOnlineApp.installationId = installationId
									installInfo.storeToPreferences()

									return LoadStatus.SUCCESS
								}
							}
							HttpURLConnection.HTTP_UNAUTHORIZED ->
								// Unauthorized
								return LoadStatus.INVALID_SESSION
						}

						//Response error from registration call.
						if (mUrlConnection is HttpURLConnection) {
							Timber.d((mUrlConnection as HttpURLConnection).responseMessage)
						}
					} finally {
						if (mUrlConnection is HttpURLConnection) {
							(mUrlConnection as HttpURLConnection).disconnect()
						}
					}
				} catch (e: Exception) {
					logNonFatalException(e)

					return if (isOffline(paramModel))
						LoadStatus.OFFLINE
					else {
						Timber.e(e)
						LoadStatus.EXCEPTION
					}
				}

				//Installation Id was not received.
				return LoadStatus.FAILED

			} else {
				Timber.d("InstallID = %s", PostOfficeOnlineApp.installationId)
				return LoadStatus.SUCCESS
			}
		}
	}

	protected open fun gson(): Gson {
		return generalGson
	}

	/**
	 * Serializes the pairs as a JSON object; with duplicate keys toMap keeps the last one, so
	 * ("a","1") and ("a","2") give {"a":"2"}.
	 */
	protected fun post(vararg params: Pair<String, String>) = gson().toJson(params.toMap()) ?: ""

	@Throws(Exception::class)
	protected open fun handleError(responseCode: Int, responseBody: String): Boolean {
		return false
	}
}
