/*
 * Null-tolerant checks and shortcuts for strings and editable text.
 */
package cz.telrivex.postaonline2.utils

import android.text.Editable
import android.text.TextUtils
import android.util.Patterns

fun CharSequence?.isNullOrWhiteSpace() =
    this == null || this.all { it.code <= 32 }

fun String?.isNullOrWhiteSpace() =
    this == null || this.all { it.code <= 32 }

fun CharSequence?.isEmailValid() =
    this != null && !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.take30() =
    take(30)

fun Editable?.orEmpty(): String {
    return this?.toString() ?: ""
}
