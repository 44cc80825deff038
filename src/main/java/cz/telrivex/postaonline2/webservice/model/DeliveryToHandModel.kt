/*
 * Wraps a single boolean stored under the JSON key receives; the constructor default is false when
 * the key is missing.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryToHandModel(@Json(name = "receives")
                          val receives: Boolean = false
                          )
