package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's InfoWindow, used only as a field type. */
public class InfoWindow {
}
