/*
 * Turns a post office type into a marker bitmap. PostOfficeTypeHelper picks a drawable resource,
 * and getOrCreateBitmap rasterizes it with VectorUtils once, then reuses the result from a shared
 * cache.
 */
package cz.telrivex.postaonline2.maps

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.DrawableRes
import androidx.collection.LruCache

import cz.telrivex.postaonline2.infrastructure.PostOfficeTypeHelper
import cz.telrivex.postaonline2.utils.VectorUtils
import cz.telrivex.postaonline2.webservice.model.PostOfficeType

object PostOfficeMarkerBitmapProvider {

    /**
     * Keyed by drawable resource id and holds at most 10 bitmaps. When an eleventh is added, the
     * least recently used one is dropped.
     */
    private val markerResIdToBitmapMapping = LruCache<Int, Bitmap>(10)

    fun getPostOfficeMarker(context: Context, postOfficeType: PostOfficeType): Bitmap {
        return getOrCreateBitmap(context, PostOfficeTypeHelper.getMapMarkerIconResource(postOfficeType))
    }

    private fun getOrCreateBitmap(context: Context, @DrawableRes drawableResId : Int): Bitmap {
        var bitmap = markerResIdToBitmapMapping.get(drawableResId)
        if (bitmap == null) {
            bitmap = VectorUtils.vectorDrawableToBitmap(context, drawableResId)
            markerResIdToBitmapMapping.put(drawableResId, bitmap)
        }
        return bitmap
    }
}
