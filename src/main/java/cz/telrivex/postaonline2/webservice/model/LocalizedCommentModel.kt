/*
 * Pairs an optional language code with an optional comment text. Both default to null, and
 * LocalizedCommentModelExt finds comments by matching lang.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocalizedCommentModel(@Json(name = "lang")
                            val lang: String? = null,
                            @Json(name = "comment")
                            val comment: String? = null
                            )
