/*
 * Gives an enum constant the JSON string it is read and written as.
 */
package cz.telrivex.postaonline2.moshi.adapters

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EnumValue(val value: String)
