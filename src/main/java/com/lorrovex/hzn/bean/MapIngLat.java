/*
 * Holds one point. No setters exist, so a point keeps the values it was built with.
 */
package com.lorrovex.hzn.bean;

/** 区域的一个点（经度、纬度） */
public class MapIngLat {
    private double lng;
    private double lat;

    /**
     * The argument order is longitude, then latitude.
     */
    public MapIngLat(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
