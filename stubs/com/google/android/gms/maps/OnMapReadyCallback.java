// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps, play-services-maps,
// needs Google Play services, which Robolectric lacks).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
