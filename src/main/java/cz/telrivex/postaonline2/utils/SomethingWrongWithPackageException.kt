/*
 * An exception carrying an HTTP code and barcodes, which addCustomData copies into Crashlytics
 * keys.
 */
package cz.telrivex.postaonline2.utils

@Suppress("unused")
class SomethingWrongWithPackageException(
    val httpCode: Int, val barcodeList: List<String>, override val message: String,
) : IllegalStateException(message)
