/*
 * Models a post office list response: a timestamp, an item count, and two nullable lists, active
 * offices and deleted postcodes, so either list may be absent.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json

class GetPostOfficesResponseModel(
        @Json(name = "timestamp")
        val timestamp: Long,
        @Json(name = "countitems")
        val countitems: Int,
        @Json(name = "active")
        val active: List<PostOfficeModel>?,
        @Json(name = "deleted")
        val deleted: List<GetPostOfficesDeletedModel>?
        )
