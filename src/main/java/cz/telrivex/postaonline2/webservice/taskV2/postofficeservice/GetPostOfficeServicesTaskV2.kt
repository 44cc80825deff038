/*
 * Requests the services offered for one postcode, sending only the postcode in the POST body. The
 * base task calls getMethodName and getMethodVersion to address the call and onRequestPrepare to
 * build the request. It then calls onTaskFinished with the load status and the decoded model,
 * which may be null.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import android.content.Context

import cz.telrivex.postaonline2.webservice.taskV2.BaseAsyncTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.RegisteredAsyncTaskV2
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.net.ProtocolException

import okhttp3.Request

class GetPostOfficeServicesTaskV2(
	delegate: ResultDelegate?,
	val postCode: String
) : RegisteredAsyncTaskV2<GetPostOfficeServicesTaskV2ResponseModel>(delegate, GetPostOfficeServicesTaskV2ResponseModel::class.java) {
	private val methodVersion = "v3"

	override fun getMethodName() = "getPostOfficeServices"
	override fun getMethodVersion() = methodVersion

	/**
	 * A delegate that does not implement this task's ResultDelegate makes this cast throw
	 * ClassCastException.
	 */
	override fun onTaskFinished(
		callback: BaseAsyncTaskV2.BaseResultDelegate,
		loadStatus: LoadStatus,
		response: GetPostOfficeServicesTaskV2ResponseModel?
	) = (callback as ResultDelegate).onGetPostOfficeServicesTaskFinished(loadStatus, response)

	private fun createPostContent() = post("psc" to postCode)

	@Throws(ProtocolException::class)
	override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) =
		AsyncTaskUtil.preparePostConnection(requestBuilder, createPostContent(), true)

	interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
		fun onGetPostOfficeServicesTaskFinished(loadStatus: LoadStatus, responseModel: GetPostOfficeServicesTaskV2ResponseModel?)
	}
}
