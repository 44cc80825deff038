/*
 * Holds a message type and two message texts read from the keys message_cs and message_en; all
 * three strings default to empty.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json

data class NotificationModel(
    val messageType: String = "",
    @Json(name = "message_cs") val messageCs: String = "",
    @Json(name = "message_en") val messageEn: String = ""
)
