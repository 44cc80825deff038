// Stand-in for com.google.android.gms.maps.model.AdvancedMarkerOptions (Google Maps,
// play-services-maps, needs Google Play services, which Robolectric lacks). Only a name:
// android-maps-utils' MarkerManager has an addMarker for it, which the JVM's verifier checks
// against MarkerOptions; the app makes none.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
