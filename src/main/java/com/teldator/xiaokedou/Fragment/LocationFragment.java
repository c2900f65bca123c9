/*
 * Shows a Baidu map that follows a device's latest reported position, with text lines for its
 * address, source and time. The child position arrives two ways: getLastLoc fetches it over HTTP
 * at creation and on the locate button, and onEventMainThread takes it from a comma-separated
 * LocEvent. Both write mlat/mlan, replace the single marker mMarkerC built from the shared options
 * ooC, and pan the map there. Meanwhile the phone's own fix, delivered every 6000 ms while the
 * client runs, feeds the my-location layer through MyLocationListener, centerToChild and
 * postChildLoc, which pans back to the child once a child position is known. onStart/onStop start
 * and stop location updates and the orientation sensor, and the view's destroy, resume and pause
 * are passed on to the map view.
 */
package com.teldator.xiaokedou.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.teldator.xiaokedou.Bean.LastLocBean;
import com.teldator.xiaokedou.Interface.MyOrientationListener;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Receiver.LocEvent;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationFragment extends Fragment implements BaiduMap.OnMapLongClickListener {

    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private float mCurrentAccracy;
    private int mXDirection;
    private TextureMapView mMapView = null;
    private TextView mtv_loc;
    private TextView mtv_locway;
    private TextView mtv_loctime;
    private TextView mtv_devstate;

    /**
     * Mode applied each time centerToChild configures the my-location layer.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    private MyOrientationListener myOrientationListener;
    private volatile boolean isFristLocation = true;
    Marker mMarkerA;
    InfoWindow mInfoWindow;
    Marker mMarkerB;
    Marker mMarkerC;
    LatLng llC;


    BitmapDescriptor bdA;
    BitmapDescriptor bdB;
    BitmapDescriptor bdC;

    /**
     * Template for the child marker; its position is overwritten before each addOverlay, so it
     * only holds the last position set.
     */
    MarkerOptions ooC;

    private String[] mStyles = {"地图模式【正常】", "地图模式【跟随】", "地图模式【罗盘】"};

    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    private int mCurrentStyle = 0;

    /**
     * Latest child latitude and longitude; both at 0 means no child position has arrived yet,
     * which postChildLoc uses to fall back to the phone's own fix.
     */
    private double mlat = 0;
    private double mlan = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map SDK is initialized before the layout holding the TextureMapView is inflated.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        initView(view);
        Log.d("fragment", "loccreate");
        // Registered only after initView, so the text views and ooC exist before any event
        // arrives. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Loads the last stored position at once so the map does not wait for a pushed event.
        getLastLoc();
        return view;
    }
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    @Subscribe
    public void onEventMainThread(LocEvent msg) {
        // Any LocEvent, even one for another device, marks the device online in the shared
        // StaticUtils.devicestate.
        StaticUtils.devicestate = "设备在线中";
        mtv_devstate.setText(StaticUtils.devicestate);
        // Expects at least seven comma fields: tag "d", student code, longitude, latitude,
        // address, source, time. For "d,S1,113.9,22.5,A,B,T" with stored code S1 the map moves to
        // latitude 22.5, longitude 113.9; fewer fields throw ArrayIndexOutOfBoundsException and
        // non-numeric coordinates throw NumberFormatException.
        String[] names = msg.getMsg().split(",");
        if (names[0].equals("d") && names[1].equals(SpUtils.getPersistenceString(getActivity(), "user" + Common.userPos, "c_StuCode"))) {
            mtv_loc.setText("当前位置:" + names[4]);
            mtv_locway.setText("定位方式:" + names[5]);
            mtv_loctime.setText("定位时间:" + names[6]);
            mlat = Double.parseDouble(names[3]);
            mlan = Double.parseDouble(names[2]);
            llC = new LatLng(mlat, mlan);
            // Removing the previous marker first keeps exactly one child marker on the map.
            if (mMarkerC != null)
                mMarkerC.remove();
            ooC.position(llC);//必传参数
            mMarkerC = (Marker) (mBaiduMap.addOverlay(ooC));
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llC);
            mBaiduMap.animateMapStatus(u);
        }

    }

    /**
     * Order matters: text views and bitmaps first, then the map, location client and orientation
     * listener, and last ooC, which the event handler and getLastLoc both use.
     */
    private void initView(View view) {
        mtv_devstate = (TextView) view.findViewById(R.id.tv_devstate);
        mtv_loc = (TextView) view.findViewById(R.id.tv_loc);
        mtv_locway = (TextView) view.findViewById(R.id.tv_locway);
        mtv_loctime = (TextView) view.findViewById(R.id.tv_loctime);
        bdA = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_ver);
        bdB = BitmapDescriptorFactory
                .fromResource(R.drawable.parentloc_icon);
        bdC = BitmapDescriptorFactory
                .fromResource(R.drawable.childloc_icon);

        Button mbtn_loc = (Button) view.findViewById(R.id.btn_location);
        mbtn_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLastLoc();
            }
        });
        isFristLocation = true;
        mMapView = (TextureMapView) view.findViewById(R.id.id_bmapView);
        mBaiduMap = mMapView.getMap();
        // Starts at zoom 18; later updates only pan with newLatLng, so any zoom the user picks is
        // kept.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        mBaiduMap.setOnMapLongClickListener(this);
        mBaiduMap.setMapStatus(msu);

        initMyLocation();

        initOritationListener();

        initOverlay();
    }

    private void initOverlay() {
        // zIndex 9 draws the child marker over overlays with a lower index; the icon is bdC and
        // the position is set on each update.
        ooC = new MarkerOptions().icon(bdC)
                .zIndex(9).draggable(false);
    }

    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getActivity());
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                    }
                });
    }

    private void initMyLocation() {
        // Asks for GPS, coordinates of type bd09ll and a new fix every 6000 ms; the client only
        // starts in onStart.
        mLocationClient = new LocationClient(getActivity());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(6000);
        mLocationClient.setLocOption(option);
    }


    /**
     * Runs for every phone fix; the null check on mMapView stops work once onDestroyView has
     * released the map. A new icon and configuration are built each time, and true turns on
     * direction in the layer.
     */
    public void centerToChild(BDLocation location) {
        if (location == null || mMapView == null) {
            return;
        }

        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.parentloc_icon);
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
        postChildLoc(location);

    }

    /**
     * Gives the phone's fix to the my-location layer, then pans to that fix when no child position
     * is known (mlat and mlan both 0) or else back to the child position, so with the 6000 ms scan
     * span the map returns to the child about every six seconds.
     */
    public void postChildLoc(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if(mlan==0.000000&&mlat==0.000000){
            LatLng llb = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llb);
            mBaiduMap.animateMapStatus(u);
        }else{
            llC = new LatLng(mlat, mlan);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llC);
            mBaiduMap.animateMapStatus(u);
        }
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            centerToChild(location);
        }
    }

    /**
     * 定位到我的位置
     */
    private void center2myLoc() {
        LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }


    @Override
    public void onStart() {
        // 开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        // Skips start when the client is already running.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        // 开启方向传感器
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        // 关闭图层定位
        mBaiduMap.setMyLocationEnabled(false);
        // No fixes arrive while stopped, so the map is not recentered while the fragment is not
        // visible.
        mLocationClient.stop();
        // 关闭方向传感器
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("fra", "4");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the map is released, so no later LocEvent touches the text views or
        // map.
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        // This null is what the guard in centerToChild checks.
        mMapView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refreshes the status line from the shared StaticUtils.devicestate on every show or hide,
        // picking up changes made while hidden.
        mtv_devstate.setText(StaticUtils.devicestate);

    }

    /**
     * Rebuilds the view's current text with textSize pixels over start inclusive to end exclusive;
     * for "当前位置:X", start 0 and end 5 resize only the label. Indices beyond the text length make
     * setSpan throw IndexOutOfBoundsException.
     */
    public void setPartialSize(TextView tv, int start, int end, int textSize) {
        String s = tv.getText().toString();
        Spannable spannable = new SpannableString(s);
        spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    public void getLastLoc() {
        // The device code comes from the current user's preference group and is appended without
        // URL encoding.
        String ip = Common.ip_getlastloc + "?devcode=" + SpUtils.getPersistenceString(getActivity(), "user" + Common.userPos, "c_DevCode");
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network failures are only logged; the shown position and marker stay as they
                // were.
                Log.d("LocationFragment", e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d("LocationFragment", response);
                // A non-zero errcode leaves the screen unchanged; a body that is not valid JSON
                // makes Gson throw, and lat and lon must be numeric strings for parseDouble.
                LastLocBean lastLocBean = new Gson().fromJson(response, LastLocBean.class);
                if (lastLocBean.getErrcode() == 0) {
                    mtv_loc.setText("当前位置:" + lastLocBean.getGpsmsg().getAddress());
                    mtv_locway.setText("定位方式:" + lastLocBean.getGpsmsg().getSource());
                    mtv_loctime.setText("定位时间:" + lastLocBean.getGpsmsg().getCreatedate());
                    mlat = Double.parseDouble(lastLocBean.getGpsmsg().getLat());
                    mlan = Double.parseDouble(lastLocBean.getGpsmsg().getLon());
                    llC = new LatLng(mlat, mlan);
                    if (mMarkerC != null)
                        mMarkerC.remove();
                    ooC.position(llC);//必传参数
                    mMarkerC = (Marker) (mBaiduMap.addOverlay(ooC));
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llC);
                    mBaiduMap.animateMapStatus(u);
                }
            }
        });
    }

    /**
     * Factor applied to the coordinates inside the sine and cosine terms of transLatlan.
     */
    double x_pi = 52.35987755982988;

    /**
     * Takes the polar radius and angle of (lon, lat), nudges each slightly, then adds 0.0065 to
     * longitude and 0.006 to latitude; for (0, 0) it gives mlan 0.0065 and mlat 0.006. It writes
     * mlan and mlat instead of returning, which changes where postChildLoc pans.
     */
    public void transLatlan(double gg_lat, double gg_lon) {
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        mlan = z * Math.cos(theta) + 0.0065;
        mlat = z * Math.sin(theta) + 0.006;
    }
}
