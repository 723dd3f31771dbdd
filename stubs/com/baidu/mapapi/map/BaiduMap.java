/* Stand-in for the Baidu map SDK's BaiduMap: the map's centre and zoom, its overlays and its tap listener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    LatLng center = new LatLng(0, 0);
    float zoom = 12;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private OnMapClickListener clickListener;
    private boolean myLocationEnabled;

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) center = update.target;
        if (update.zoom != null) zoom = update.zoom;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    void click(LatLng latLng) {
        // Only onMapClick is ever called here. The Baidu SDK calls onMapPoiClick instead when the
        // tap lands on a map POI.
        if (clickListener != null) clickListener.onMapClick(latLng);
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
