/*
 * Holds the postCode of one entry in a response's deleted list; the field is non-null and has no
 * default.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json

class GetPostOfficesDeletedModel(
        @Json(name = "postCode")
        val postCode: String
        )
