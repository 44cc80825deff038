// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps, play-services-maps,
// needs Google Play services, which Robolectric lacks): a marker's picture. Nothing draws it here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
