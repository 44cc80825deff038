/*
 * Holds one day's opening hours as up to three since/to string pairs, each an open interval. The
 * day is read from the JSON key "name", and the keys to1 to to3 fill until1 to until3.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json

class PostOfficeHoursModel(@Json(name = "name") val day: PostOfficeHoursDayOfWeek? = null,
                           @Json(name = "since1") val since1: String? = null,
                           @Json(name = "since2") val since2: String? = null,
                           @Json(name = "since3") val since3: String? = null,
                           @Json(name = "to1") val until1: String? = null,
                           @Json(name = "to2") val until2: String? = null,
                           @Json(name = "to3") val until3: String? = null)
