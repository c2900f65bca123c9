package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the phone's positioning, a device): while
 * started it gives the listeners the last known position of android.location.LocationManager
 * (gps if opened, then network) on the main thread, at start and every scan span, and on request.
 */
public class LocationClient {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LocationManager mLocationManager;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            locate();
            if (mOption.mScanSpan >= 1000) {
                mMainHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mMainHandler.post(mScan);
        }
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mScan);
    }

    /** Returns 0 when a position is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                locate();
            }
        });
        return 0;
    }

    private void locate() {
        Location last = mOption.mOpenGps
                ? mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        if (last == null) {
            last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (mStarted && last != null) {
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(new BDLocation(last));
            }
        }
    }
}
