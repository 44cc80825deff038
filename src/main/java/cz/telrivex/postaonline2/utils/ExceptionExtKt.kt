/*
 * Reports caught throwables to Firebase Crashlytics as non-fatal events and provides small
 * exception helpers. logNonFatalException first attaches custom keys through addCustomData, then
 * records the throwable and uploads. withoutCrash sends any Exception thrown by its block down
 * that path, while withoutCrashAndLog discards it. findException walks a cause chain looking for
 * an exact class match.
 */
@file:JvmName("ExceptionExtKt")
package cz.telrivex.postaonline2.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun logNonFatalException(exception: Throwable) {
    // Keys are set before recordException so that the recorded event carries them.
    // sendUnsentReports then asks Crashlytics to upload pending reports.
    FirebaseCrashlytics.getInstance().apply {
        // add data
        addCustomData(exception)

        // send exception
        recordException(exception)
        sendUnsentReports()
    }
}

private fun FirebaseCrashlytics.addCustomData(exception: Throwable) {
    // This is wrapped so that a missing frame or any other Exception here cannot stop the report
    // itself. If the indexing fails, the package keys below are skipped too.
    withoutCrashAndLog {
        // stack trace
        Throwable().fillInStackTrace().apply {
            // These are frames 5 to 7 of a stack captured at this point, not of the reported
            // exception. A stack shorter than eight frames throws here.
            val stackTrace5 = stackTrace[5].toString()
            val stackTrace6 = stackTrace[6].toString()
            val stackTrace7 = stackTrace[7].toString()
            // The same keys are overwritten on each call, so they hold the values from the latest
            // report.
            setCustomKey("stackTrace5", stackTrace5)
            setCustomKey("stackTrace6", stackTrace6)
            setCustomKey("stackTrace7", stackTrace7)
        }

        // SomethingWrongWithPackageException
        if (exception is SomethingWrongWithPackageException) {
            setCustomKey("code", exception.httpCode)
            setCustomKey("barcodeList", exception.barcodeList.joinToString(separator = ","))
            setCustomKey("responseString", exception.message)
        }
    }
}

fun <T : Throwable> findException(
    exceptionType: Class<T>,
    throwable: Throwable,
): T? {
    return when {
        // The classes must be equal, so a subclass of exceptionType does not match. The search
        // moves down the cause chain until it finds a match or reaches a null cause.
        throwable.javaClass == exceptionType -> {
            throwable as T
        }
        throwable.cause != null -> {
            findException(
                exceptionType = exceptionType,
                throwable = throwable.cause!!,
            )
        }
        else -> null
    }
}

inline fun <reified T : Throwable> findException(
    throwable: Throwable,
): T? {
    return findException(
        T::class.java,
        throwable
    )
}

/**
 * The catch receives the same object that was thrown, so the receiver itself is returned.
 */
fun Throwable.throwAndCatch(): Throwable {
    try {
        throw this
    } catch (e: Throwable) {
        return e
    }
}

fun throwAndCatchException(inputE: Throwable): Throwable {
    try {
        throw inputE
    } catch (e: Throwable) {
        return e
    }
}

fun throwAndLogNonFatalException(e: Throwable) {
    try {
        throw e
    } catch (e1: Throwable) {
        logNonFatalException(e1)
    }
}

fun withoutCrash(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        logNonFatalException(e)
    }
}

fun withoutCrashAndLog(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // exception is swallowed
    }
}
