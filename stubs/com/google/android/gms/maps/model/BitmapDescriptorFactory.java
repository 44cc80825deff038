// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps,
// play-services-maps, needs Google Play services, which Robolectric lacks).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
