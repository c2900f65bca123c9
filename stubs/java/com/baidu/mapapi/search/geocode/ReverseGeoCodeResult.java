/*
 * Fills in only city, from the geocoder's locality; the SDK's AddressComponent also gives
 * province, district and street.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's ReverseGeoCodeResult, made from what android.location.Geocoder found. */
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng mLocation;
    private final String mAddress;
    private final AddressComponent mAddressDetail = new AddressComponent();

    public static class AddressComponent {
        public String city;
    }

    ReverseGeoCodeResult(LatLng location, Address found) {
        error = found == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
        mLocation = location;
        mAddress = found == null ? null : found.getAddressLine(0);
        mAddressDetail.city = found == null ? null : found.getLocality();
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }
}
