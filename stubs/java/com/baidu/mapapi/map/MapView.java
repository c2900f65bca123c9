package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView (a native renderer that can't run here): a plain View
 * that draws only a background and holds a BaiduMap. A tap hands the LatLng under it to the map's
 * click listener, a long press to its long-click listener.
 */
public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap();
    private float mDownX = Float.NaN;
    private float mDownY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDE8DC);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // NaN (no ACTION_DOWN seen) never counts as a tap
            if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                    < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                LatLng point = mMap.fromScreen(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    if (mMap.mClickListener != null) {
                        mMap.mClickListener.onMapClick(point);
                    }
                } else if (mMap.mLongClickListener != null) {
                    mMap.mLongClickListener.onMapLongClick(point);
                }
            }
            mDownX = Float.NaN;
        }
        return true;
    }
}
