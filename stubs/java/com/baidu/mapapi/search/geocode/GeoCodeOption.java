package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu search SDK's GeoCodeOption: the address to look up, and its city. */
public class GeoCodeOption {
    String mCity = "";
    String mAddress = "";

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }
}
