/*
 * Stand-in for AMap's marker: a position; moving it redraws the map stand-in.
 */
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private final Runnable onMove;

    public Marker(LatLng position, Runnable onMove) {
        this.position = position;
        this.onMove = onMove;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onMove.run();
    }

    public LatLng getPosition() {
        return position;
    }
}
