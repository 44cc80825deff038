/*
 * Provides a number format for map coordinates that does not depend on the device locale; each
 * call builds a new formatter, so callers never share one.
 */
package cz.telrivex.postaonline2.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object DoubleUtils {

    /**
     * Formats coordinates for geo URIs: a dot as decimal separator, no grouping and up to six
     * decimal places, e.g. 50.087465.
     */
    @JvmStatic
    fun getCoordinatesFormatter(): DecimalFormat =
        DecimalFormat("0.######", DecimalFormatSymbols(Locale.US))
}
