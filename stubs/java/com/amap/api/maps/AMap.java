/*
 * Stand-in for AMap's map controller: keeps the camera and the markers and has the view show them.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final TextureMapView view;
    CameraUpdate camera;
    final List<Marker> markers = new ArrayList<>();

    AMap(TextureMapView view) {
        this.view = view;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options.getPosition(), view::show);
        markers.add(m);
        view.show();
        return m;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        view.show();
    }
}
