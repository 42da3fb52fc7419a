// Stand-in for the Google Maps SDK: no tiles, no network; the map only logs what it would show.
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private static final String TAG = "GoogleMap";

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget;
    private float cameraZoom;

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No device location: nothing to show.
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        Log.i(TAG, "addMarker title=" + marker.getTitle() + " position=" + format(marker.getPosition()));
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // No animation: the camera jumps straight to the end state.
        apply(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        cameraZoom = update.zoom;
        Log.i(TAG, "camera target=" + format(cameraTarget) + " zoom=" + cameraZoom);
    }

    private static String format(LatLng latLng) {
        if (latLng == null) {
            return "none";
        }
        return latLng.latitude + "," + latLng.longitude;
    }
}
