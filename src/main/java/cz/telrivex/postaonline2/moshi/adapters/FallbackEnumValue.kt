/*
 * Marks the enum constant returned for unmatched or wrong-typed JSON values.
 */
package cz.telrivex.postaonline2.moshi.adapters

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FallbackEnumValue
