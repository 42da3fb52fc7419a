// Stand-in for the Google Maps SDK: no tiles, no network; the map only logs what it would show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    // Null when the update changes only the zoom.
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
