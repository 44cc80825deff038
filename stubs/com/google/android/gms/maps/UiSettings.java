// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps, play-services-maps, needs
// Google Play services, which Robolectric lacks): the map's own controls, of which the placeholder
// map shows none.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled = true;

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
