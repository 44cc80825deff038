/*
 * Pads a map's bottom by how far a bottom sheet overlaps its container.
 */
package cz.telrivex.postaonline2.fragment.common

import android.view.View
import com.google.android.gms.maps.GoogleMap
import cz.telrivex.postaonline2.utils.ViewWorkUtils

object PostOfficeListMapHelper {

    @JvmStatic
    fun setMapPadding(map: GoogleMap?, mapContainer: View?, bottomSheetView: View?) {
        if (map != null && mapContainer != null && bottomSheetView != null) {
            val locationBottomSheet = ViewWorkUtils.getLocationOnScreen(bottomSheetView)
            val locationMap = ViewWorkUtils.getLocationOnScreen(mapContainer)
            // Container bottom minus sheet top: a map at y 100 with height 800 and a sheet at y
            // 600 gives 300 px of padding.
            val y = locationMap.y + mapContainer.measuredHeight - locationBottomSheet.y
            map.setPadding(0, 0, 0, y)
        }
    }
}
