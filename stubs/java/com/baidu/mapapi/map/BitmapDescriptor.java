package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: an icon, which is not drawn here. */
public class BitmapDescriptor {
}
