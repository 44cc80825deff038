/*
 * Reports installation details to the "appUpdate" method. On success it clears the pending-update
 * flag and stores the reported details. onRequestPrepare builds the POST body from an InstallInfo
 * created for this run. If no update query string is produced, the flag is cleared at once and
 * skipWithSuccess is set for the base task, and the body is left empty.
 */
package cz.telrivex.postaonline2.webservice.taskV2

import android.content.Context

import cz.telrivex.postaonline2.application.InstallInfo
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import okhttp3.Request

open class InstallationUpdateTaskV2(delegate: ResultDelegate?) :
    RegisteredAsyncTaskV2<InstallationUpdateTaskV2.ResponseModel>(delegate, ResponseModel::class.java) {

    /**
     * Assigned while the body is built and read again in handleSuccess, so storeToPreferences
     * saves the same info whose query string was sent.
     */
    private var installInfo: InstallInfo? = null

    override fun getMethodName(): String = "appUpdate"

    override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) {
        AsyncTaskUtil.preparePostConnection(requestBuilder, createPostContent(context), false)
    }

    private fun createPostContent(context: Context): String {
        installInfo = createInstallInfo(context)
        val postDataStr = installInfo?.getUpdateQueryString(context)
        if (postDataStr != null) {
            return postDataStr
        } else {
            // With nothing to report, the update flag is cleared before any request, just as a
            // successful send would clear it.
            preferences.appStateDoUpdate = false
            skipWithSuccess = true
        }

        return ""
    }

    override fun handleSuccess(responseString: String, context: Context) {
        preferences.appStateDoUpdate = false
        installInfo?.storeToPreferences()
    }

    fun executeOnCurrentThread(context: Context) = executeOnCurrentThreadV2(context)

    inner class ResponseModel

    interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
        fun onInstallationUpdateTaskFinished(loadStatus: LoadStatus?, resultModel: ResponseModel?)
    }

    /**
     * A delegate that does not implement ResultDelegate makes this cast throw.
     */
    override fun onTaskFinished(callback: BaseAsyncTaskV2.BaseResultDelegate?, loadStatus: LoadStatus?, resultModel: ResponseModel?) {
        (callback as ResultDelegate).onInstallationUpdateTaskFinished(loadStatus, resultModel)
    }
}
