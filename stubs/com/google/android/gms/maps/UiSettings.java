// Stand-in for the Google Maps SDK: no tiles, no network; the map only logs what it would show.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        // No controls are drawn.
    }

    public void setZoomControlsEnabled(boolean enabled) {
        // No controls are drawn.
    }
}
