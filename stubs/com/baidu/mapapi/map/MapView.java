/*
 * Stand-in for the Baidu map SDK's MapView, a renderer that is not rebuilt here: a plain view that
 * holds its BaiduMap (status and overlays) and turns a tap into the point under it, reckoned from
 * the map's centre and zoom (256-pixel tiles); it draws no map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double degreesPerPixel = 360 / (256 * Math.pow(2, map.zoom));
            LatLng center = map.center;
            map.click(new LatLng(center.latitude - (event.getY() - getHeight() / 2f) * degreesPerPixel,
                    center.longitude + (event.getX() - getWidth() / 2f) * degreesPerPixel));
        }
        return super.onTouchEvent(event);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
