/*
 * Holds the single-thread executor that runs package update tasks one at a time.
 */
@file:JvmName("PackageListUpdateServiceKt")

package cz.telrivex.postaonline2.service

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
