// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps, play-services-maps, needs
// Google Play services, which Robolectric lacks): where GoogleMap.moveCamera puts the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /**
     * Unlike the real opaque update, it holds the target position itself.
     */
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
