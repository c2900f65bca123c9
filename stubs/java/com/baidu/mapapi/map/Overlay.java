package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Overlay: something BaiduMap.addOverlay put on the map. */
public class Overlay {
    BaiduMap mMap;

    public void remove() {
        mMap.mOverlays.remove(this);
    }
}
