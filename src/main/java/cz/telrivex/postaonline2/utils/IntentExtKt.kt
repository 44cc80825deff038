/*
 * Checks whether any installed activity resolves this Intent before it is started.
 */
@file:JvmName("IntentExtKt")
package cz.telrivex.postaonline2.utils

import android.content.Context
import android.content.Intent

fun Intent.canBeHandled(context: Context): Boolean =
    resolveActivity(context.packageManager) != null
