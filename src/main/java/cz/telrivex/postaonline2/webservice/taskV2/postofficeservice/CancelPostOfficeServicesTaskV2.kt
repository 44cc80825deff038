/*
 * Sends a POST with the postcode, service id, email, date and PIN code to the versioned
 * web-service method and hands the decoded reply to a ResultDelegate. The base task drives the
 * flow: it asks for the method name and version, calls onRequestPrepare to build the request body,
 * then calls onTaskFinished with the load status and the model, which may be null.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import android.content.Context

import cz.telrivex.postaonline2.webservice.taskV2.BaseAsyncTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.RegisteredAsyncTaskV2
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.net.ProtocolException

import okhttp3.Request

class CancelPostOfficeServicesTaskV2(delegate: ResultDelegate?,
                                        val psc: String = "",
                                        val serviceId: Int = 0,
                                        val email: String = "",
                                        val date: String = "",
                                        val pinCode: String = ""
) : RegisteredAsyncTaskV2<CancelPostOfficeServicesTaskV2ResponseModel>(delegate, CancelPostOfficeServicesTaskV2ResponseModel::class.java) {
	private val methodVersion = "v3"

	override fun getMethodName() = "getPostOfficeServices"
	override fun getMethodVersion() = methodVersion

	/**
	 * The cast holds only while the callback is a ResultDelegate; any other delegate type throws
	 * ClassCastException here.
	 */
	override fun onTaskFinished(callback: BaseAsyncTaskV2.BaseResultDelegate, loadStatus: LoadStatus, response: CancelPostOfficeServicesTaskV2ResponseModel?) = (callback as ResultDelegate).onCancelPostOfficeServicesTaskFinished(loadStatus, response)

	/**
	 * serviceId is sent as decimal text, so 12 becomes "12".
	 */
	private fun createPostContent() = post("psc" to psc, "serviceId" to serviceId.toString(), "email" to email, "date" to date, "pinCode" to pinCode)

	@Throws(ProtocolException::class)
	override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) = AsyncTaskUtil.preparePostConnection(requestBuilder, createPostContent(), true)

	interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
		fun onCancelPostOfficeServicesTaskFinished(loadStatus: LoadStatus, model: CancelPostOfficeServicesTaskV2ResponseModel?)
	}
}
