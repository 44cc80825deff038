/*
 * Two reified Gson parsers. fromJsonV2 keeps generic arguments such as list element types by using
 * a TypeToken, while fromJsonV3 passes the raw class, so any type arguments are erased.
 */
package cz.telrivex.postaonline2.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T : Any> Gson.fromJsonV2(json: String): T =
    fromJson(
        json,
        object : TypeToken<T>() {}.type,
    )

inline fun <reified T : Any> Gson.fromJsonV3(json: String): T =
    fromJson(
        json,
        T::class.java,
    )
