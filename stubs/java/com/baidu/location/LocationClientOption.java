package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption. Coordinates are passed on as the
 * phone gives them, whatever the coordinate type asked for.
 */
public class LocationClientOption {
    boolean mOpenGps;
    int mScanSpan;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    /** Below 1000 ms the client locates once per start or request. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }
}
