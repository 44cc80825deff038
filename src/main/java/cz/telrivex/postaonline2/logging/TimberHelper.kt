/*
 * Rebuilds Timber's set of trees from scratch on every call, based on the build type and the file
 * logging flag.
 */
package cz.telrivex.postaonline2.logging

import android.content.Context
import cz.telrivex.postaonline2.BuildConfig
import timber.log.Timber

/**
 * Sets up Timber's trees: the logcat tree in debug builds, and the file tree while file logging
 * is on. Called at start-up and again whenever the file logging switch changes.
 */
object TimberHelper {

    @JvmStatic
    fun plantTrees(context: Context, fileLoggingEnabled: Boolean) {
        // Replaces the trees planted by an earlier call, so switching twice never logs twice.
        Timber.uprootAll()
        // Logcat output appears only in debug builds, whatever the flag says.
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        if (fileLoggingEnabled) {
            Timber.plant(FileTree(context))
        }
    }
}
