/*
 * Builds MarkerOptions for one post office from its coordinates, name and address text, with an
 * icon from PostOfficeMarkerBitmapProvider for its office type.
 */
package cz.telrivex.postaonline2.maps

import android.content.Context

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import cz.telrivex.postaonline2.model.PostOffice

object MarkerOptionsUtils {

    @JvmStatic fun getPostOfficeMarkerOptions(context : Context, postOffice: PostOffice): MarkerOptions {
        // A null latitude or longitude throws a NullPointerException here.
        return MarkerOptions()
            .position(LatLng(postOffice.latitude!!, postOffice.longitude!!))
            .title(postOffice.name)
            .snippet(postOffice.addressString)
            .icon(PostOfficeMarkerBitmapProvider.getPostOfficeMarker(context, postOffice.officeType).toBitmapDescriptor())
    }
}
