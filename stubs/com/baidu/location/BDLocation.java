/* Stand-in for the Baidu location SDK's BDLocation: one fix of the framework's LocationManager, with its address from the Geocoder where asked. */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    /**
     * These type codes run from 1 to 5 here. In the Baidu SDK a GPS fix is 61 and a network fix
     * 161, so raw codes stored or compared elsewhere do not match.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;

    private final Location fix;
    private final String addrStr;

    BDLocation(Location fix, String addrStr) {
        this.fix = fix;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(fix.getTime()));
    }

    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public float getRadius() {
        return fix.getAccuracy();
    }

    public float getSpeed() {
        return fix.getSpeed();
    }

    public int getSatelliteNumber() {
        return fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites");
    }

    public double getAltitude() {
        return fix.getAltitude();
    }

    public float getDirection() {
        return fix.getBearing();
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return new Address(addrStr);
    }

    public String getLocationDescribe() {
        return addrStr;
    }

    public String getOperators() {
        return null;
    }

    public List<Poi> getPoiList() {
        return Collections.emptyList();
    }
}
