/*
 * Requests the days and their booking status for one postcode and service, and returns them as a
 * list of DateSlot. The base task builds the POST body through onRequestPrepare, decodes the reply
 * with the Gson returned by gson(), then reports through onTaskFinished to the ResultDelegate.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.telrivex.postaonline2.webservice.taskV2.BaseAsyncTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.RegisteredAsyncTaskV2
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.net.ProtocolException

import okhttp3.Request

class GetPostOfficeServicesDaysTaskV2(
	delegate: ResultDelegate?,
	private val postCode: String,
	private val serviceId: Int
) : RegisteredAsyncTaskV2<GetPostOfficeServicesDaysTaskV2ResponseModel>(delegate, GetPostOfficeServicesDaysTaskV2ResponseModel::class.java) {
	private val methodVersion = "v3"

	override fun getMethodName() = "getPostOfficeServicesDays"
	override fun getMethodVersion() = methodVersion

	override fun onTaskFinished(
		callback: BaseAsyncTaskV2.BaseResultDelegate,
		loadStatus: LoadStatus,
		response: GetPostOfficeServicesDaysTaskV2ResponseModel?
	) = (callback as ResultDelegate).onGetPostOfficeServicesDaysTaskFinished(loadStatus, response)

	private fun createPostContent() = post("psc" to postCode, "serviceId" to serviceId.toString())

	@Throws(ProtocolException::class)
	override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) =
		AsyncTaskUtil.preparePostConnection(requestBuilder, createPostContent(), true)

	/**
	 * Overriding the parser makes day strings in yyyy-MM-dd form decode into the Date of each
	 * DateSlot.
	 */
	override fun gson(): Gson {
		return gson
	}

	interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
		fun onGetPostOfficeServicesDaysTaskFinished(
			loadStatus: LoadStatus,
			responseModel: GetPostOfficeServicesDaysTaskV2ResponseModel?
		)
	}

	companion object {
		/**
		 * Built once on first use and shared by every instance of this task; a Gson instance may
		 * be used from several threads.
		 */
		val gson by lazy {
			GsonBuilder().setDateFormat("yyyy-MM-dd").create()
		}
	}
}
