/*
 * Asks the server whether the user may be asked for an app review and reports the boolean answer
 * to a ResultDelegate. handle starts the task only when the stored rating data says a rating is
 * ready to show. The request is a POST carrying the shared server parameters, and a negative
 * answer resets the stored rating origin when one is set.
 */
package cz.telrivex.postaonline2.webservice.taskV2

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import cz.telrivex.postaonline2.preferences.getUserRating
import cz.telrivex.postaonline2.preferences.resetOrigin
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder

import java.io.Serializable

import okhttp3.Request

class UserRatingTaskV2(delegate: ResultDelegate?): RegisteredAsyncTaskV2<UserRatingTaskV2.UserRatingTaskResponseModel>(delegate, UserRatingTaskResponseModel::class.java) {

	override fun getMethodName(): String {
		return "isReviewPermitted"
	}

	/**
	 * A null result model, as after a failed call or one skipped by skipWithSuccess, is reported
	 * as false.
	 */
	override fun onTaskFinished(delegate: BaseResultDelegate, loadStatus: LoadStatus, resultModel: UserRatingTaskResponseModel?) {
		Log.d("DEBUGG", "USERRATING onTaskFinished")
		(delegate as ResultDelegate).onUserRatingTaskV2Finished(loadStatus, resultModel?.status ?: false)
	}

	fun handle(context: Context) {
		val userRatingDataModel = preferences.getUserRating()
		val readyToShowRating = userRatingDataModel.readyToShowRating(preferences)

		if (!readyToShowRating) return

		execute(TaskParamModel(context))
	}

	private fun createPostContent(): String {

		return ServerUrlBuilder.buildPostParams()
	}


	override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) {
		AsyncTaskUtil.preparePostConnection(requestBuilder,
				createPostContent(), false)
	}

	override fun handleSuccess(responseString: String, context: Context) {
		// Parses with a new plain Gson instead of gson(); a body without a status field leaves
		// status false.
		resultModel = Gson().fromJson(responseString, UserRatingTaskResponseModel::class.java)

		if (preferences.debugUserRatingTesting) {
			Thread.sleep(3000) // Just to see results for debugging.
		}

		resultModel?.let {
			// Origin 0 counts as nothing to reset, so resetOrigin runs only when review is denied
			// and the origin is nonzero.
			if (!it.status && preferences.getUserRating().origin != 0) {
				preferences.resetOrigin()
			}
		}
	}

	class UserRatingTaskResponseModel : Serializable {
		var status: Boolean = false
	}

	interface ResultDelegate: BaseAsyncTaskV2.BaseResultDelegate {
		fun onUserRatingTaskV2Finished(loadStatus: LoadStatus, status: Boolean)
	}
}
