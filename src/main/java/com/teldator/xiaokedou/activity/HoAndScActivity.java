/*
 * Lets the user pick a home point and a school point on a Baidu map, draws them as markers with a
 * polygon, and saves them to a server. On creation, getHas fetches any saved pair and draws it;
 * otherwise map taps set home first, then school. Both paths fill the shared list pts in the same
 * order (home, school, midpoint), and postHaS reads entries 0 and 1 from it. Separate reverse
 * geocoders write the tapped or loaded addresses into the two text fields, while the search
 * buttons only forward-geocode to recenter the map. The delete button empties the overlays and pts
 * so selection can start over.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Bean.SchAndHoBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the map click listener and as the geocode listener for mSearch, so both kinds of
 * callback land in this class's own methods.
 */
public class HoAndScActivity extends Activity implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener {


    private BaiduMap mBaiduMap;

    // UI相关
    private ImageView miv_right;
    private ImageView miv_searhome;
    private ImageView miv_searschool;
    private EditText med_home;
    private EditText med_school;
    private ImageView mivdel;
    private boolean ishidden;
    /**
     * Reverse-geocodes the home point only, so its result can be routed straight into the home
     * field.
     */
    private GeoCoder mSearchHome;
    private GeoCoder mSearchSchool;


    /**
     * Holds home, school and their midpoint in that order once both are chosen; size 3 means
     * selection is complete, and 0 means nothing is chosen.
     */
    List<LatLng> pts;
    private int totalcount;
    /**
     * Counts taps since the last delete: 1 places home, 2 places school, and higher values place
     * nothing.
     */
    private int curcount;

    /**
     * Used as the second endpoint when the midpoint is computed.
     */
    Marker mMarkerB;
    Marker mMarkerC;
    Marker mMarkerA;

    /**
     * Only forward geocoding is issued on this coder, from the two search buttons.
     */
    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    private TextureMapView mMapView = null;

    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;


    BitmapDescriptor bdhome;


    BitmapDescriptor bdschool;

    InfoWindow mInfoWindow;

    LoginDialog loginDialog;

             @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The layout contains a TextureMapView, so the SDK is initialised before setContentView
        // inflates it.
        SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_ho_and_sc);
        AppManager.getAppManager().addActivity(this);
         // Shown before getHas starts; each of its callbacks dismisses it, whether the request
         // succeeds or fails.
         dialogProgress =new DialogProgress(this,"正在加载中");
        dialogProgress.show();
        initView();
         getHas();
	}

    private void initView() {
        mSearchHome = GeoCoder.newInstance();
        mSearchSchool = GeoCoder.newInstance();
        mSearchHome.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Result of the reverse geocode issued when the home marker is placed or loaded.
            med_home.setText(result.getAddress());
            }

        });
        mSearchSchool.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Result of the reverse geocode issued when the school marker is placed or loaded.
            med_school.setText(result.getAddress());
            }

        });
        loginDialog = new LoginDialog(this);
        miv_right = (ImageView) findViewById(R.id.iv_check);
        med_home = (EditText) findViewById(R.id.ed_home);
        med_school = (EditText) findViewById(R.id.ed_school);
        miv_searhome = (ImageView) findViewById(R.id.iv_seahome);
        miv_searschool = (ImageView) findViewById(R.id.iv_seaschool);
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

        ishidden=true;
        pts = new ArrayList<LatLng>();
        totalcount=2;
        bdschool = BitmapDescriptorFactory
                .fromResource(R.drawable.loc_school);
        bdhome = BitmapDescriptorFactory
                .fromResource(R.drawable.loc_home);
        mMapView = (TextureMapView) findViewById(R.id.id_bmapView);
        mBaiduMap = mMapView.getMap();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Zoom 18 is applied once here; later recentering calls keep this zoom because they only
        // change the centre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);//设置缩放级别
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setMapStatus(msu);

        // 删除按钮：清空地图上的标注并重新开始选点
        mivdel=(ImageView)findViewById(R.id.iv_delete);
        mivdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every overlay, including both markers and the polygon.
                mMapView.getMap().clear();
                mBaiduMap.setOnMapClickListener(HoAndScActivity.this);
                // Resetting to 0 makes the next tap place the home marker again, and emptying pts
                // lifts the size-3 block in onMapClick.
                curcount=0;
                pts.clear();
            }
        });
        miv_searhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast only warns; the geocode below still runs, and it moves the map without
                // touching pts.
                if(pts.size()==3){
                    StaticUtils.showToast(HoAndScActivity.this,"请先点击删除，再点击地图");
                }
                // Searches for the typed home address; onGetGeoCodeResult then recenters the map
                // on the first match.
                mSearch.geocode(new GeoCodeOption().city("").address(med_home.getText().toString().trim()));

            }
        });
        miv_searschool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pts.size()==3){
                    StaticUtils.showToast(HoAndScActivity.this,"请先点击删除，再点击地图选择位置");
                }

                mSearch.geocode(new GeoCodeOption().city("").address(med_school.getText().toString().trim()));

            }
        });
        miv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // postHaS reads pts.get(0) and pts.get(1), so at least home and school must exist
                // before sending.
                if(pts.size()<2){
                    StaticUtils.showToast(HoAndScActivity.this,"请选择家里和学校的位置");
                }else {
                    dialogProgress.show();
                    postHaS();
                }
            }
        });
    }


    /**
     * Places home on the first tap and school on the second, then closes the shape with a
     * midpoint.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // After the second tap, or after a saved pair loads, pts holds three points, so further
        // taps only warn until delete is pressed.
        if(pts.size()==3){
            StaticUtils.showToast(HoAndScActivity.this,"请先点击删除，再点击地图选择位置");
        }else {

            // Incremented before the branch, so the first tap after a reset sees 1 and the second
            // sees 2.
            curcount++;
            LatLng ll = new LatLng(latLng.latitude, latLng.longitude);
            if (curcount == 1){
                OverlayOptions ooA = new MarkerOptions().position(ll).icon(bdhome)
                        .zIndex(9).draggable(false);
                mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
                mSearchHome.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                // Home is added first so it ends up at index 0, the index postHaS sends as the
                // home location.
                pts.add(ll);

            } else if (curcount == 2){


                OverlayOptions ooB = new MarkerOptions().position(ll).icon(bdschool)
                        .zIndex(9).draggable(false);
                mMarkerB = (Marker) (mBaiduMap.addOverlay(ooB));
                pts.add(ll);
                // Address lookup for the school field; its result arrives asynchronously.
                mSearchSchool.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

                // Averages each coordinate. For example, home at (22.50, 113.90) and school at
                // (22.54, 113.96) give a midpoint of (22.52, 113.93).
                LatLng llm=new LatLng((mMarkerA.getPosition().latitude+mMarkerB.getPosition().latitude)/2,(mMarkerA.getPosition().longitude+mMarkerB.getPosition().longitude)/2);

                // The midpoint becomes the third entry, so pts now has the size 3 that blocks
                // further taps.
                pts.add(llm);
                OverlayOptions ooPolygon = new PolygonOptions().points(pts)
                        .stroke(new Stroke(4, 0xAA51F180)).fillColor(0xAA51F180);
                mBaiduMap.addOverlay(ooPolygon);


            }


      }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves the POI tap unconsumed by this listener.
        return false;
    }
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		super.onStop();
	}

    @Override
    public void onDestroy() {
        // The map view must be destroyed before the reference is dropped; the activity's
        // search coders are released with it.
        mMapView.onDestroy();
        mSearch.destroy();
        mSearchHome.destroy();
        mSearchSchool.destroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    /**
     * 设置 tv 中 [start, end) 区间的文字大小
     * @param textsize  文字大小 px
     */
    public void setPartialSize(TextView tv,int start,int end,int textsize) {

        String s = tv.getText().toString();
        Spannable spannable = new SpannableString(s);
        spannable.setSpan(new AbsoluteSizeSpan(textsize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code other than NO_ERROR means no match, and the map does not
        // move.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            StaticUtils.showToast(this,"抱歉，未能找到结果");
        } else {
            // Only the map centre changes; no marker or point is added.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        }
    }

    /**
     * Handles reverse lookups sent through mSearch. It fills the home field only while that field
     * is blank and always overwrites the school field.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this,"抱歉，未能找到结果",Toast.LENGTH_LONG).show();
        } else {
            String strInfo = String.format("纬度：%f 经度：%f",
                    result.getLocation().latitude, result.getLocation().longitude);
            if(med_home.getText().toString().trim().equals("")){
                med_home.setText(result.getAddress());
            }
            med_school.setText(result.getAddress());
        }
    }



    /**
     * Sends both points as "longitude,latitude" strings, which is the order getHas expects when it
     * parses them back.
     */
    public void postHaS(){
        Log.d("HoAndScActivity", pts.get(0).longitude + "," + pts.get(0).latitude);
        Log.d("HoAndScActivity",pts.get(1).longitude+","+pts.get(1).latitude);
        // The session id is read from the "user0" store, while the member code comes from the
        // store indexed by Common.userPos.
        OkHttpUtils.post()
                .url(Common.ip_sethoandsch)
                .addParams("sessionid", SpUtils.getPersistenceString(this,"user0", "sessionID"))
                .addParams("usercode", SpUtils.getPersistenceString(this,"user"+Common.userPos, "c_MemberCode"))
                .addParams("homelocation", pts.get(0).longitude + "," + pts.get(0).latitude)
                .addParams("schoolocation", pts.get(1).longitude + "," + pts.get(1).latitude)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The dialog shown by the confirm button is closed on failure, as well as on
                // success.
                dialogProgress.dismiss();
                Log.d("HoAndScActivity", e.toString());
                StaticUtils.showToast(HoAndScActivity.this,"请检查网络");
            }

            @Override
            public void onResponse(String response) {
                dialogProgress.dismiss();
                Log.d("HoAndScActivity", response);
                ResponedBean responedBean= new Gson().fromJson(response,ResponedBean.class);
                // Errcode "0" means saved and "1" opens the login dialog; any other code shows the
                // server's message.
                if(responedBean.getErrcode().equals("0")){
                    StaticUtils.showToast(HoAndScActivity.this,"保存成功");
                }else if(responedBean.getErrcode().equals("1")){
                    loginDialog.show();
                }else{
                    StaticUtils.showToast(HoAndScActivity.this,responedBean.getErrmsg());
                }

            }
        });
    }
   DialogProgress dialogProgress;
    /**
     * Loads the saved pair on start-up and draws it the same way the tap flow does, then centres
     * the map on the midpoint.
     */
    public void getHas(){
        // The member code is appended to the URL as is, with no encoding.
        String ip=Common.ip_gethoandsch+"?usercode="+SpUtils.getPersistenceString(this,"user"+Common.userPos,"c_MemberCode");
        OkHttpUtils.get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialogProgress.dismiss();
                        Log.d("HoAndScActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogProgress.dismiss();
                        Log.d("HoAndScActivity", response);
                        SchAndHoBean schAndHoBean=new Gson().fromJson(response,SchAndHoBean.class);
                        // This bean's errcode is compared as a number, unlike the string errcode
                        // checked in postHaS.
                        if(schAndHoBean.getErrcode()==0){
                            // Both strings must be non-empty; if either is empty, nothing is drawn
                            // and pts stays empty, so map taps work normally.
                            if(!schAndHoBean.getHomelocation().equals("")&&!schAndHoBean.getSchoolocation().equals("")){
                                //xx.xxxx,Y.yyyyy 经度x.xxxx 纬度y.yyyy
                                //mBaidu二个参数 纬度 经度
                                String[] home=schAndHoBean.getHomelocation().split(",");
                                // The stored string is "lng,lat", but LatLng takes latitude first.
                                // For example, "113.9,22.5" becomes LatLng(22.5, 113.9).
                                LatLng hollpt=new LatLng(Double.parseDouble(home[1]),Double.parseDouble(home[0]));
                                // Same order as the tap flow (home, school, midpoint), so postHaS
                                // and the size-3 check behave the same after a load.
                                pts.add(hollpt);
                                String[] sch=schAndHoBean.getSchoolocation().split(",");
                                LatLng scollpt=new LatLng(Double.parseDouble(sch[1]),Double.parseDouble(sch[0]));
                                pts.add(scollpt);
                                LatLng llm=new LatLng((hollpt.latitude+scollpt.latitude)/2,(hollpt.longitude+scollpt.longitude)/2);
                                pts.add(llm);

                                OverlayOptions ooA = new MarkerOptions().position(hollpt).icon(bdhome)
                                        .zIndex(9).draggable(false);
                                mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));


                                OverlayOptions ooB = new MarkerOptions().position(scollpt).icon(bdschool)
                                        .zIndex(9).draggable(false);
                                mMarkerB = (Marker) (mBaiduMap.addOverlay(ooB));

                                OverlayOptions ooPolygon = new PolygonOptions().points(pts)
                                        .stroke(new Stroke(4, 0xAA51F180)).fillColor(0xAA51F180);
                                mBaiduMap.addOverlay(ooPolygon);
                                MapStatusUpdate u = MapStatusUpdateFactory
                                        .newLatLng(llm);
                                // Animates to the midpoint so that both markers sit around the
                                // centre at the current zoom.
                                mBaiduMap.animateMapStatus(u);

                               // Fills both address fields through the dedicated geocoders,
                               // exactly as a manual tap would.
                               mSearchHome.reverseGeoCode(new ReverseGeoCodeOption().location(hollpt));
                               mSearchSchool.reverseGeoCode(new ReverseGeoCodeOption().location(scollpt));
                            }

                        }else{
                            StaticUtils.showToast(HoAndScActivity.this,schAndHoBean.getErrmsg());
                        }
                    }
                });
    }




}
