// Stand-in for com.google.android.gms.maps.Projection (Google Maps, play-services-maps, needs
// Google Play services, which Robolectric lacks): the region that a map of the given size in dp
// shows around the camera, in the Web Mercator projection, where the world is 256 dp wide at zoom
// 0 and twice as wide at each further level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public VisibleRegion getVisibleRegion() {
        double world = 256 * Math.pow(2, camera.zoom);
        double x = (camera.target.longitude + 180) / 360 * world;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new VisibleRegion(LatLngBounds.builder()
                .include(toLatLng(x - widthDp / 2, y + heightDp / 2, world))
                .include(toLatLng(x + widthDp / 2, y - heightDp / 2, world))
                .build());
    }

    private static LatLng toLatLng(double x, double y, double world) {
        // Longitude is clamped to ±180, so a region crossing the antimeridian gets cut bounds,
        // where the real map's bounds wrap around.
        double longitude = Math.max(-180, Math.min(180, x / world * 360 - 180));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(latitude, longitude);
    }
}
