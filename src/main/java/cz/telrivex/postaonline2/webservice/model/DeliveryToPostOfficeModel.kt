/*
 * Wraps a single boolean stored under the JSON key storingPost, defaulting to false when the key
 * is missing.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryToPostOfficeModel(@Json(name = "storingPost")
                                val storingPost: Boolean = false
                                )
