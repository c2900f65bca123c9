package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's GeoCodeResult, made from what android.location.Geocoder found. */
public class GeoCodeResult extends SearchResult {
    private final LatLng mLocation;

    GeoCodeResult(Address found) {
        error = found == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
        mLocation = found == null ? null : new LatLng(found.getLatitude(), found.getLongitude());
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
