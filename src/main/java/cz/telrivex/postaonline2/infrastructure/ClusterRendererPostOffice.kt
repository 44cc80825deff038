/*
 * Draws each single post-office marker on the map with its own icon, title and snippet, while
 * clusters keep the default look.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions

import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import cz.telrivex.postaonline2.model.PostOfficeMarker

/**
 * The context is kept as a field because each marker's icon is looked up from it when the marker
 * is rendered, not when the renderer is created.
 */
class ClusterRendererPostOffice(private val context: Context,
                                map: GoogleMap,
                                clusterManager: ClusterManager<PostOfficeMarker>)
    : DefaultClusterRenderer<PostOfficeMarker>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: PostOfficeMarker, markerOptions: MarkerOptions) {
        markerOptions.icon(item.getIcon(context))
        markerOptions.snippet(item.snippet)
        markerOptions.title(item.title)
        // Called after the options are filled, so the base renderer gets its turn with the custom
        // icon, title and snippet already set.
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

}
