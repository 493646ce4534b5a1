// Stand-in for Google Maps' GoogleMap: no tiles are drawn; it keeps the camera and the markers it is
// given (getMarkers is for tests).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2);
    private final List<Marker> mMarkers = new ArrayList<>();

    public void moveCamera(CameraUpdate update) {
        mCamera = update.position;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }
}
