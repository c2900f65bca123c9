/*
 * Lets the user mark a polygon on a Baidu map by tapping points on it. The six selector buttons go
 * through selectPoint, which highlights one button and stores the wanted vertex count (4 to 9) in
 * point. Each tap in onMapClick adds a marker and appends to pts. Once curcount reaches point, the
 * map click listener is removed and a filled polygon is drawn from pts. The delete button wipes
 * the overlays, re-registers the listener and resets both counters. The check button turns pts
 * into a coordinate string for SafeRegSetActivity. A typed address can be geocoded to move the
 * map, and the map view's lifecycle follows the activity's.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全区域
 * Screen for drawing a polygon region on the map. The user picks a vertex count of 4 to 9,
 * taps that many points, and the points are sent on as a string.
 */
public class SafeRegionActivity extends Activity implements BaiduMap.OnMapClickListener,View.OnClickListener,OnGetGeoCoderResultListener {

    /**
     * Created and given this activity as result listener in initView, used by the search button,
     * and released in onDestroy.
     */
    GeoCoder mSearch = null;
    private TextureMapView mMapView = null;
    private BaiduMap mBaiduMap;
    // 定位相关
    private LocationClient mLocationClient;
    /**
     * Read by center2myLoc to build the point the map is animated to.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private float mCurrentAccracy;
    // UI相关
    private MyLocationConfiguration.LocationMode mCurrentMode=MyLocationConfiguration.LocationMode.NORMAL;
    private volatile boolean isFristLocation=true;
    private String[] mStyles = new String[] { "地图模式【正常】", "地图模式【跟随】", "地图模式【罗盘】" };
    private int mCurrentStyle = 0;
    Marker mMarkerC;
    /**
     * Each tap replaces this reference, so it only ever points at the newest marker; earlier
     * markers stay on the map until the delete button clears it.
     */
    Marker mMarkerA;
    Marker mMarkerB;
    InfoWindow mInfoWindow;
    /**
     * Loaded once in initView and reused for every tapped point's marker.
     */
    BitmapDescriptor bdA;
    BitmapDescriptor bdschool;
    BitmapDescriptor bdhome;
    /**
     * Loaded once in initView for the arrow texture list that onMapClick builds.
     */
    BitmapDescriptor arrow;
    private ImageView miv_sear;//地点搜索
    private EditText med_loc;//输入的地点
    private ImageView mivdel;//清空选点
    private ImageView mivcheck;//确认选点
    private TextView mtv_list;//列表
    private TextView iv_week1;//4点
    private TextView iv_week2;//5点
    private TextView iv_week3;//6点
    private TextView iv_week4;//7点
    private TextView iv_week5;//8点
    private TextView iv_week6;//9点
    /**
     * Vertex count the user must tap, 4 to 9. It is written only by selectPoint, and onCreate
     * starts it at 4.
     */
    private int point;//选择点集合数
    private boolean ishidden;

    /**
     * Taps since the last clear. It grows in step with pts and is reset with it by the delete
     * button.
     */
    private int curcount;
    private int totalcount;
    /**
     * Tapped coordinates in tap order. The polygon's edges and the string sent by the check button
     * both follow this order.
     */
    List<LatLng> pts;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before the layout containing the TextureMapView is inflated,
        // because the map view needs the SDK ready when it is created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_safe_region);
        AppManager.getAppManager().addActivity(this);
        // initView must run first, because selectPoint styles the six buttons that initView looks
        // up. selectPoint(4) then highlights the first button and sets point to 4.
        initView();
        selectPoint(4);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //地点
        med_loc=(EditText)findViewById(R.id.ed_loc);
        miv_sear=(ImageView) findViewById(R.id.iv_seach);
        // Geocodes the trimmed text from the input field. The answer arrives asynchronously in
        // onGetGeoCodeResult.
        miv_sear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Geo搜索
                mSearch.geocode(new GeoCodeOption()
                        .city("")
                        .address(med_loc.getText().toString().trim()));
            }
        });
        //后退按钮
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_week1 = (TextView) findViewById(R.id.iv_week1);
        iv_week1.setOnClickListener(this);
        iv_week2 = (TextView) findViewById(R.id.iv_week2);
        iv_week2.setOnClickListener(this);
        iv_week3 = (TextView) findViewById(R.id.iv_week3);
        iv_week3.setOnClickListener(this);
        iv_week4 = (TextView) findViewById(R.id.iv_week4);
        iv_week4.setOnClickListener(this);
        iv_week5 = (TextView) findViewById(R.id.iv_week5);
        iv_week5.setOnClickListener(this);
        iv_week6 = (TextView) findViewById(R.id.iv_week6);
        iv_week6.setOnClickListener(this);
        mtv_list=(TextView)findViewById(R.id.tv_list);
        // Opens SafeListActivity without passing any extras.
        mtv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafeRegionActivity.this,SafeListActivity.class);
                startActivity(intent);
            }
        });
        ishidden=true;//是否收缩
        // pts is created here, before the map click listener is registered below, so onMapClick
        // never sees it null.
        pts = new ArrayList<LatLng>();
        bdA = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        bdschool = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_ver);
        bdhome = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_vergreen);
        arrow = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_maparrow);

        //初始化当前MapView
        isFristLocation =true;
        mMapView = (TextureMapView) findViewById(R.id.id_bmapView);
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        // Starts the map at zoom level 18.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        // onMapClick removes this listener once enough points are tapped, and the delete button
        // registers it again.
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setMapStatus(msu);

        // 初始化搜索
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        mivdel=(ImageView) findViewById(R.id.iv_delete);
        mivcheck=(ImageView)findViewById(R.id.iv_check);

        // clear() removes every overlay, both the markers and the polygon. The listener is set
        // again because onMapClick may have removed it. curcount and pts are reset so the next tap
        // starts a new shape.
        mivdel.setOnClickListener(new View.OnClickListener() {//清空已选的点
            @Override
            public void onClick(View v) {
                mMapView.getMap().clear();
                mBaiduMap.setOnMapClickListener(SafeRegionActivity.this);
                curcount=0;
                pts.clear();
            }
        });
        mivcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least point taps. For example, with point 5 and only 3 taps, the toast
                // asks for 5 points and nothing is sent.
                if(pts.size()<point){
                    StaticUtils.showToast(SafeRegionActivity.this,"请选择"+point+"个点");
                }else {
                    // Joins each point as "longitude,latitude;" with longitude first, and the last
                    // pair also ends with ";". Two taps at (lat 39.9, lng 116.4) and (lat 39.8,
                    // lng 116.5) give "116.4,39.9;116.5,39.8;".
                    String llmes="";
                    for (int i = 0; i < pts.size(); i++) {
                        llmes=llmes+pts.get(i).longitude+","+pts.get(i).latitude+";";
                    }
                    Intent intent=new Intent(SafeRegionActivity.this,SafeRegSetActivity.class);
                    // SafeRegSetActivity receives the string under the key "llmes".
                    intent.putExtra("llmes",llmes);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    public void onMapClick(LatLng latLng) {
        Log.d("lat", latLng.latitude+"//"+latLng.longitude);
        // Copies the tapped coordinates into a new LatLng, which is used for the marker and stored
        // in pts.
        LatLng ll = new LatLng(latLng.latitude,latLng.longitude);
        OverlayOptions ooA = new MarkerOptions().position(ll).icon(bdA)
                .zIndex(9).draggable(false);
        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
        curcount++;
        pts.add(ll);
        // The comparison is >= and not ==, so lowering the count after tapping closes the shape on
        // the next tap. For example, after 5 taps with 9 selected, choosing 4 and tapping once
        // more gives curcount 6, which is at least 4, so a 6-vertex polygon is drawn.
        if(curcount>=point) {
            // With the listener removed, further taps add no points until the delete button
            // restores it.
            mBaiduMap.setOnMapClickListener(null);
            // The stroke is 15 wide, and the stroke and fill use the same color.
            OverlayOptions ooPolygon = new PolygonOptions().points(pts)
                    .stroke(new Stroke(15, 0xAA51F180)).fillColor(0xAA51F180);
            List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
            textureList.add(arrow);
            List<Integer> textureIndexs = new ArrayList<>();
            textureIndexs.add(0);
            new PolylineOptions().width(20)
                    .points(pts).textureIndex(textureIndexs).customTextureList(textureList);
            // Only the polygon options are added to the map here.
            mBaiduMap.addOverlay(ooPolygon);
        }
    }
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returns false for every POI tap, and no point is recorded for it.
        return false;
    }

    /**
     * 把地图移动到当前位置
     */
    private void center2myLoc()
    {
        LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(ll);
        // Animates the map to the new center rather than jumping there.
        mBaiduMap.animateMapStatus(u);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        // 取消定位
        mBaiduMap.setMyLocationEnabled(false);
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is given the activity's destroy so it can release its resources. It is then
        // nulled, and it is not touched again after this. The geocoder is released with it.
        mMapView.onDestroy();
        mMapView= null;
        mSearch.destroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume()，实现地图生命管理
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命管理
        mMapView.onPause();
    }
    /**
     * Rebuilds the view's current text as a SpannableString, so any earlier styling is dropped. An
     * AbsoluteSizeSpan in pixels is then applied to [start, end). For the text "4点", start 0, end
     * 1 and size 30, only "4" is drawn at 30px. Because the span is exclusive at both ends, text
     * inserted at either edge does not take the size. A range outside the text makes setSpan
     * throw.
     */
    public void setPartialSize(TextView tv, int start, int end, int textSize) {
        String s = tv.getText().toString();
        Spannable spannable = new SpannableString(s);
        spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        // The six selector buttons map to counts 4 through 9, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.iv_week1:
                selectPoint(4);
                break;
            case R.id.iv_week2:
                selectPoint(5);
                break;
            case R.id.iv_week3:
                selectPoint(6);
                break;
            case R.id.iv_week4:
                selectPoint(7);
                break;
            case R.id.iv_week5:
                selectPoint(8);
                break;
            case R.id.iv_week6:
                selectPoint(9);
                break;
        }
    }

    /**
     * 点击哪个点
     * @param spoint
     */
    private void selectPoint(int spoint){
        // The chosen button gets white text on the icon_bg_timegre background and the other five
        // get black text on icon_bg_timewhi, then point is stored. A value outside 4 to 9 changes
        // nothing. Points already tapped are kept, so the new count only takes effect on the next
        // tap.
        switch (spoint) {
            case 4:
                iv_week1.setTextColor(getResources().getColor(R.color.bgwhite));
                iv_week1.setBackgroundResource(R.drawable.icon_bg_timegre);
                iv_week2.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week2.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week3.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week3.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week4.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week4.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week5.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week5.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week6.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week6.setBackgroundResource(R.drawable.icon_bg_timewhi);
                point=4;
                break;
            case 5:
                iv_week1.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week1.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week2.setTextColor(getResources().getColor(R.color.bgwhite));
                iv_week2.setBackgroundResource(R.drawable.icon_bg_timegre);
                iv_week3.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week3.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week4.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week4.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week5.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week5.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week6.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week6.setBackgroundResource(R.drawable.icon_bg_timewhi);
                point=5;
                break;
            case 6:
                iv_week1.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week1.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week2.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week2.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week3.setTextColor(getResources().getColor(R.color.bgwhite));
                iv_week3.setBackgroundResource(R.drawable.icon_bg_timegre);
                iv_week4.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week4.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week5.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week5.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week6.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week6.setBackgroundResource(R.drawable.icon_bg_timewhi);
                point=6;
                break;
            case 7:
                iv_week1.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week1.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week2.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week2.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week3.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week3.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week4.setTextColor(getResources().getColor(R.color.bgwhite));
                iv_week4.setBackgroundResource(R.drawable.icon_bg_timegre);
                iv_week5.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week5.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week6.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week6.setBackgroundResource(R.drawable.icon_bg_timewhi);
                point=7;
                break;
            case 8:
                iv_week1.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week1.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week2.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week2.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week3.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week3.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week4.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week4.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week5.setTextColor(getResources().getColor(R.color.bgwhite));
                iv_week5.setBackgroundResource(R.drawable.icon_bg_timegre);
                iv_week6.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week6.setBackgroundResource(R.drawable.icon_bg_timewhi);
                point=8;
                break;
            case 9:
                iv_week1.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week1.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week2.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week2.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week3.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week3.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week4.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week4.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week5.setTextColor(getResources().getColor(R.color.bgblack));
                iv_week5.setBackgroundResource(R.drawable.icon_bg_timewhi);
                iv_week6.setTextColor(getResources().getColor(R.color.bgwhite));
                iv_week6.setBackgroundResource(R.drawable.icon_bg_timegre);
                point=9;
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code shows a toast, and the map stays where it is.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            StaticUtils.showToast(this,"抱歉，未能找到结果");
            return;
        }
        // Recenters on the found location without animation and keeps the current zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
