package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (the renderer can't run here): it keeps the overlays,
 * the map status (centre and zoom), the my-location settings and the click listeners.
 */
public class BaiduMap {
    final List<Overlay> mOverlays = new ArrayList<>();
    private LatLng mCenter = new LatLng(0, 0);
    private float mZoom = 12;
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mMyLocationConfiguration;
    private MyLocationData mMyLocationData;
    OnMapClickListener mClickListener;
    OnMapLongClickListener mLongClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    public void clear() {
        mOverlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.mTarget != null) {
            mCenter = update.mTarget;
        }
        if (update.mZoom != null) {
            mZoom = update.mZoom;
        }
    }

    /** Moves at once: there is no renderer to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mLongClickListener = listener;
    }

    /** The point dx, dy pixels from the view's centre: 256 * 2^zoom pixels span 360 degrees. */
    LatLng fromScreen(float dx, float dy) {
        double degreesPerPixel = 360 / (256 * Math.pow(2, mZoom));
        return new LatLng(mCenter.latitude - dy * degreesPerPixel, mCenter.longitude + dx * degreesPerPixel);
    }
}
