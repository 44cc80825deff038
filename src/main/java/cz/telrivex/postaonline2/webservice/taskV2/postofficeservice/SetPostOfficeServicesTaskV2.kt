/*
 * Submits a booking for one post office service as a POST request and reports the outcome through
 * ResultDelegate. createPostContent turns the constructor fields into name–value pairs.
 * onRequestPrepare passes those pairs to AsyncTaskUtil.preparePostConnection. The response model
 * class is handed to RegisteredAsyncTaskV2, and onTaskFinished forwards the load status and the
 * possibly null model to the caller.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import android.content.Context
import cz.telrivex.postaonline2.utils.toApiFormat
import cz.telrivex.postaonline2.webservice.taskV2.BaseAsyncTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.RegisteredAsyncTaskV2
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.net.ProtocolException
import java.util.Date
import okhttp3.Request

class SetPostOfficeServicesTaskV2(
    serviceResultDelegate: ResultDelegate,
    val psc: String = "",
    val serviceId: Int = 0,
    val email: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val date: Date = Date(),
    val time: String = "",
    val cellphone: String = ""
) : RegisteredAsyncTaskV2<SetPostOfficeServicesTaskV2ResponseModel>(serviceResultDelegate, SetPostOfficeServicesTaskV2ResponseModel::class.java) {

    override fun getMethodName(): String = "setPostOfficeService"

    override fun getMethodVersion(): String = "v3"

    /**
     * The cast throws ClassCastException if callback does not implement ResultDelegate.
     */
    override fun onTaskFinished(callback: BaseAsyncTaskV2.BaseResultDelegate, loadStatus: LoadStatus, response: SetPostOfficeServicesTaskV2ResponseModel?) {
        (callback as ResultDelegate).onSetPostOfficeServicesTaskFinished(loadStatus, response)
    }

    /**
     * serviceId is sent as decimal text and date through toApiFormat. Every other field is sent as
     * given, so any field left at its default goes out as an empty string.
     */
    private fun createPostContent(): String {
        return post(
                "psc" to this.psc,
                "serviceId" to this.serviceId.toString(),
                "email" to this.email,
                "firstname" to this.firstname,
                "lastname" to this.lastname,
                "date" to this.date.toApiFormat(),
                "time" to this.time,
                "cellphone" to this.cellphone
        )
    }

    @Throws(ProtocolException::class)
    override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) = AsyncTaskUtil.preparePostConnection(requestBuilder, createPostContent(), true)

    interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
        fun onSetPostOfficeServicesTaskFinished(loadStatus: LoadStatus, responseModel: SetPostOfficeServicesTaskV2ResponseModel?)
    }
}
