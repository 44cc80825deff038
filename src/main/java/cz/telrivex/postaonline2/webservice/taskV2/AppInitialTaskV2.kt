/*
 * Sends an empty POST to the "appinitial" method and passes the parsed response to a
 * ResultDelegate. onRequestPrepare first sets up the POST connection and then attaches an empty
 * form body. executeOnCurrentThread runs doInBackground on the caller's thread. onTaskFinished
 * casts the callback, so the delegate given to the constructor must implement ResultDelegate.
 */
package cz.telrivex.postaonline2.webservice.taskV2

import android.content.Context

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.io.Serializable

import okhttp3.FormBody
import okhttp3.Request

class AppInitialTaskV2(delegate: BaseAsyncTaskV2.BaseResultDelegate?, databaseHelper: DatabaseHelper) : RegisteredAsyncTaskV2<AppInitialTaskV2.ApiInitialResponseModel>(delegate, ApiInitialResponseModel::class.java) {
    override fun getMethodName(): String = "appinitial"

    public override fun onTaskFinished(callback: BaseAsyncTaskV2.BaseResultDelegate, loadStatus: LoadStatus, response: ApiInitialResponseModel?) {
        (callback as ResultDelegate).onAppInitialTaskFinished(loadStatus, response)
    }

    override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) {
        AsyncTaskUtil.preparePostConnection(requestBuilder, false)
        requestBuilder.post(FormBody.Builder().build())
    }

    fun executeOnCurrentThread(context: Context): Void? = doInBackground(TaskParamModel(context))

    interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
        fun onAppInitialTaskFinished(loadStatus: LoadStatus, model: ApiInitialResponseModel?)
    }

    /**
     * The constructor hands this class to the base task as the response type, so the response is
     * held as a list of untyped elements.
     */
    class ApiInitialResponseModel : ArrayList<Any>(), Serializable {
        companion object
    }
}
