package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu search SDK's geocoder listener; the stand-in GeoCoder calls it on the main thread. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
