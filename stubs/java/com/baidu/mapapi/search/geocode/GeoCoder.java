package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (a server that can't be had here): it hands each
 * look-up on to android.location.Geocoder and gives its first answer to the listener on the main
 * thread; no answer, or a geocoder error, gives a result whose error is RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Geocoder mGeocoder = new Geocoder(SDKInitializer.getContext());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        mGeocoder.getFromLocationName(option.mCity + option.mAddress, 1, new Answer() {
            @Override
            void deliver(OnGetGeoCoderResultListener listener, Address found) {
                listener.onGetGeoCodeResult(new GeoCodeResult(found));
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.mLocation;
        mGeocoder.getFromLocation(point.latitude, point.longitude, 1, new Answer() {
            @Override
            void deliver(OnGetGeoCoderResultListener listener, Address found) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(point, found));
            }
        });
        return true;
    }

    /** After this no answer reaches the listener. */
    public void destroy() {
        mListener = null;
    }

    /** Takes the geocoder's answer, on whatever thread it comes, to the listener on the main thread. */
    private abstract class Answer implements Geocoder.GeocodeListener {
        abstract void deliver(OnGetGeoCoderResultListener listener, Address found);

        @Override
        public void onGeocode(List<Address> addresses) {
            post(addresses.isEmpty() ? null : addresses.get(0));
        }

        @Override
        public void onError(String errorMessage) {
            post(null);
        }

        private void post(final Address found) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        deliver(mListener, found);
                    }
                }
            });
        }
    }
}
