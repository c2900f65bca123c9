package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Stroke (a polygon's outline), which is not drawn here. */
public class Stroke {
    public Stroke(int width, int color) {
    }
}
