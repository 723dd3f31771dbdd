/* Stand-in for the Baidu map SDK's PolylineOptions: a line through points. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int width, color;

    public PolylineOptions points(List<LatLng> points) {
        // Any list is copied here, while the Baidu SDK throws IllegalArgumentException for fewer
        // than two points.
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
