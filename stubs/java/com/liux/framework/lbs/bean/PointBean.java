/*
 * Stand-in for the liux framework's map point: a title, an address, coordinates and the 6-digit
 * area code (adcode) of the district it lies in.
 */
package com.liux.framework.lbs.bean;

public class PointBean {
    private String title;
    private String address;
    private double lat;
    private double lon;
    private int code;

    public PointBean(String title, String address, double lat, double lon, int code) {
        this.title = title;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getCode() {
        return code;
    }
}
