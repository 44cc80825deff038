/*
 * Helpers for app file storage, built around a _TEMP directory under the cache dir.
 * getCustomTempDir creates that directory on demand, and deleteCustomTempDir empties it.
 */
package cz.telrivex.postaonline2.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.IOException

fun File.assureDir(): File {
    if (!exists()) mkdir()
    return this
}

fun File.deleteChildrenRecursively() {
    // listFiles is null when this is not a directory or cannot be read, and then nothing is
    // deleted. The directory itself always stays.
    listFiles()?.forEach {
        it.deleteRecursively()
    }
}

fun getDir(
    parentFile: File,
    childString: String,
): File {
    return File(
        parentFile,
        childString,
    ).apply {
        if (!exists()) mkdir()
    }
}

fun Context.getCustomTempDir() =
    getDir(cacheDir, "_TEMP")

fun String.toFileInCustomTempDir(context: Context) =
    File(context.getCustomTempDir(), this)

fun File.isPdf(): Boolean {
    val buffer = ByteArray(4)
    val magicNumber = byteArrayOf(0x25, 0x50, 0x44, 0x46)

    return try {
        // Returns false when fewer than four bytes can be read or when they differ from
        // magicNumber.
        FileInputStream(this).use { fis -> fis.read(buffer, 0, 4) == 4 && buffer.contentEquals(magicNumber) }
    } catch (e: IOException) {
        // File does not exist or cannot be read
        false
    }
}

fun Context.deleteCustomTempDir() {
    getCustomTempDir().deleteChildrenRecursively()
}
