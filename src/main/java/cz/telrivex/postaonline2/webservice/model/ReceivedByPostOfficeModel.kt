/*
 * Holds three flags for what a post office receives; each is false when its key is absent from the
 * JSON.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceivedByPostOfficeModel(
        @Json(name = "receivingPostEntries")
        val receivingPostEntries: Boolean = false,
        @Json(name = "receivingParcels")
        val receivingParcels: Boolean = false,
        @Json(name = "receivingPaymentBills")
        val receivingPaymentBills: Boolean = false
)
