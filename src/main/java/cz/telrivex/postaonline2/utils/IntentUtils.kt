/*
 * Builds a view Intent for a geo URI that queries the given coordinates, each formatted with the
 * DoubleUtils coordinates formatter.
 */
package cz.telrivex.postaonline2.utils

import android.content.Intent
import android.net.Uri

object IntentUtils {

    @JvmStatic
    fun createGeoQueryIntent(latitude: Double, longitude: Double): Intent {
        val formatter = DoubleUtils.getCoordinatesFormatter()
        // The fixed 0,0 part leaves the location to the q query.
        val geo = "geo:0,0?q=${formatter.format(latitude)},${formatter.format(longitude)}"
        return Intent(Intent.ACTION_VIEW, Uri.parse(geo))
    }
}
