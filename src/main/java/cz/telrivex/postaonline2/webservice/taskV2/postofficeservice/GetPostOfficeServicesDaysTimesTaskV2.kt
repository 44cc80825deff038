/*
 * Requests the bookable time slots of one day for a postcode and service, sending the date as text
 * made by toApiFormat. The reply carries a time step and a list of time slots. Its times are
 * parsed by an hour:minute Gson, and the result reaches the ResultDelegate through onTaskFinished.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.telrivex.postaonline2.utils.toApiFormat
import cz.telrivex.postaonline2.webservice.taskV2.BaseAsyncTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.RegisteredAsyncTaskV2
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.net.ProtocolException
import java.util.Date

import okhttp3.Request

class GetPostOfficeServicesDaysTimesTaskV2(
	delegate: ResultDelegate?,
	val postCode: String,
	val serviceId: Int,
	val date: Date
) : RegisteredAsyncTaskV2<GetPostOfficeServicesDaysTimesTaskV2ResponseModel>(delegate, GetPostOfficeServicesDaysTimesTaskV2ResponseModel::class.java) {
	private val methodVersion = "v3"

	override fun getMethodName() = "getPostOfficeServicesDaysTimes"
	override fun getMethodVersion() = methodVersion

	override fun onTaskFinished(
		callback: BaseAsyncTaskV2.BaseResultDelegate,
		loadStatus: LoadStatus,
		response: GetPostOfficeServicesDaysTimesTaskV2ResponseModel?
	) = (callback as ResultDelegate).onGetPostOfficeServicesDaysTimesTaskFinished(loadStatus, response)

	private fun createPostContent() = post("psc" to postCode, "serviceId" to serviceId.toString(), "date" to date.toApiFormat())

	@Throws(ProtocolException::class)
	override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) =
		AsyncTaskUtil.preparePostConnection(requestBuilder, createPostContent(), true)

	/**
	 * Only hours and minutes are read, so each parsed Date falls on the epoch day in the default
	 * time zone. toSpecialTimeSlot reads it back in that same zone, so "09:30" gives 9 and 30.
	 */
	override fun gson(): Gson {
		return gson
	}

	interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
		fun onGetPostOfficeServicesDaysTimesTaskFinished(
			loadStatus: LoadStatus,
			responseModel: GetPostOfficeServicesDaysTimesTaskV2ResponseModel?
		)
	}

	companion object {
		/**
		 * This parser is kept apart from the days task's parser because the two replies use
		 * different date patterns.
		 */
		val gson by lazy {
			GsonBuilder().setDateFormat("HH:mm").create()
		}
	}
}
