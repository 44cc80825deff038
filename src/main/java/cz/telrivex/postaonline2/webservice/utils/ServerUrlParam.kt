/*
 * Each secondary constructor fills the field for its own type and sets the others to empty values:
 * null, an empty list or 0. A reader therefore checks paramType first and then uses only the
 * matching field.
 */
package cz.telrivex.postaonline2.webservice.utils

/**
 * One request parameter for [ServerUrlBuilder]: a string (paramType 0), a list of strings sent as
 * `name[]` values (paramType 1) or a number (paramType 2).
 */
class ServerUrlParam private constructor(
    val paramType: Int,
    val paramName: String,
    val stringValue: String?,
    val stringListValue: List<String?>,
    val longValue: Long
) {
    constructor(paramName: String, stringValue: String?) :
            this(TYPE_STRING, paramName, stringValue, emptyList(), 0L)

    /**
     * Items in the list may be null; nothing here filters them out or checks them.
     */
    constructor(paramName: String, stringListValue: List<String?>) :
            this(TYPE_STRING_LIST, paramName, null, stringListValue, 0L)

    constructor(paramName: String, longValue: Long) :
            this(TYPE_LONG, paramName, null, emptyList(), longValue)

    companion object {
        const val TYPE_STRING = 0
        const val TYPE_STRING_LIST = 1
        const val TYPE_LONG = 2
    }
}
