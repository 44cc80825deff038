/*
 * Adds a Future helper that blocks for the result and returns null whenever get throws.
 */
@file:JvmName("ArLaunchersTaskV2Kt")

package cz.telrivex.postaonline2.webservice.taskV2.ar

import java.util.concurrent.Future

internal fun <V> Future<V>.getOrNull(): V? = try { get() } catch (e: Exception) { null }
