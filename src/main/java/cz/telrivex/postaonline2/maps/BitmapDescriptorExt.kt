/*
 * Adapts an Android Bitmap into a Google Maps BitmapDescriptor through BitmapDescriptorFactory, so
 * it can be used as a marker icon.
 */
package cz.telrivex.postaonline2.maps

import android.graphics.Bitmap

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun Bitmap.toBitmapDescriptor(): BitmapDescriptor {
    return BitmapDescriptorFactory.fromBitmap(this)
}
