/*
 * Static wrappers that forward directly to a class-keyed cache lookup and a FileSystemException
 * constructor, plus an empty method; they keep no state of their own.
 */
package okhttp3

import java.nio.file.FileSystemException
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

/** @suppress */
public object HeadersApiModelOutline0 {
    @JvmStatic
    public fun getCached(cache: `ClassValueCtorCache$cache$1`, type: Class<*>): Any? {
        return cache.get(type)
    }

    @JvmStatic
    public fun newFileSystemException(file: String?, other: String?, reason: String?): FileSystemException {
        // Every argument may be null, as the JDK constructor allows.
        return FileSystemException(file, other, reason)
    }

    @JvmStatic
    public fun noOp() {
    }
}
