/*
 * Holds one post office record from JSON; attributes is required, and the other five fields are
 * optional.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every optional field defaults to null, so an absent key and an explicit JSON null read the same.
 */
@JsonClass(generateAdapter = true)
class PostOfficeModel(
        @Json(name = "attributes")
        val attributes: PostOfficeAttributesModel,
        @Json(name = "openingHours")
        val openingHours: List<PostOfficeHoursModel>? = null,
        @Json(name = "deliveryToHand")
        val deliveryToHand: DeliveryToHandModel? = null,
        @Json(name = "deliveryToPostOffice")
        val deliveryToPostOffice: DeliveryToPostOfficeModel? = null,
        @Json(name = "receivedByPostOffice")
        val receivedByPostOffice: ReceivedByPostOfficeModel? = null,
        val notification: List<NotificationModel>? = null
)
