/*
 * Pairs a post office picture's thumbnail and full image strings, either of which may be absent.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostOfficeImageModel(@Json(name = "thumbnail") val thumbnail: String? = null, @Json(name = "image") val image: String? = null)
