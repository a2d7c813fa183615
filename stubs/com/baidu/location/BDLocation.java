/*
 * Stand-in for the Baidu location SDK's BDLocation (proprietary, not served): a fix from the
 * platform's location service. The platform gives no address or Baidu city code, so those stay
 * empty and the callers reverse-geocode the coordinates (BaiduMapAgent.deCode).
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;

    public BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy of the fix in metres. */
    public float getRadius() {
        return radius;
    }

    /** The platform's fix carries no address. */
    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }

    /** Baidu's own city numbering, which the platform does not have. */
    public String getCityCode() {
        return null;
    }
}
