package com.baidu.location;

import android.location.Location;

/** Stand-in for the Baidu location SDK's BDLocation: a position android.location.LocationManager gave. */
public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    BDLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
