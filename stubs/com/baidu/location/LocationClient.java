/*
 * Stand-in for the Baidu location SDK's LocationClient: fixes from the framework's LocationManager
 * (GPS when the option opens it, else the network), every scanSpan milliseconds or once, handed
 * to the registered listeners on the main thread.
 */
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener fixes = this::deliver;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (started) return;
        started = true;
        manager.requestLocationUpdates(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                option.getScanSpan(), 0, fixes, Looper.getMainLooper());
    }

    public void stop() {
        started = false;
        manager.removeUpdates(fixes);
    }

    /** Hands on the last known fix at once, if there is one. */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // The Baidu SDK's requestLocation asks its service for a new fix, which comes later
        // through the listeners. This stub only passes on the cached fix, at once, and sends
        // nothing when there is none.
        Location last = manager.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        if (last != null) deliver(last);
    }

    private void deliver(Location fix) {
        // Only a span of 0 ends after one fix here, and any other span goes to LocationManager as
        // the interval. The Baidu SDK also treats a span under 1000 ms as a single fix.
        if (option.getScanSpan() == 0) stop();
        String address = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) address = found.get(0).getAddressLine(0);
            } catch (Exception e) {
                // no address for this fix
            }
        }
        BDLocation location = new BDLocation(fix, address);
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
    }
}
