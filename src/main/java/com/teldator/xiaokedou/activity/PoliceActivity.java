/*
 * Pops up an alert showing a message, a time and a map marker, all taken from the comma-separated
 * mess string in the starting intent. The Baidu map SDK is initialised first. Then the dialog
 * layout is inflated and set on a transparent window that spans the full width and wraps its
 * height. The map view's resume, pause and destroy calls are driven from the activity's own
 * lifecycle methods. Check opens MessageActivity and closes the popup, while close only finishes
 * it.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;

public class PoliceActivity extends Activity {
    private TextureMapView mMapView = null;
    private BaiduMap mBaiduMap;
    private TextView mtv_mes;
    private TextView mtv_time;
    private Button mbtn_check;
    private Button mbtn_close;
    BitmapDescriptor bdchild;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialisation runs before the layout holding the TextureMapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        Window window = this.getWindow();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_police_dia,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        AppManager.getAppManager().addActivity(this);
        initView();
    }



    private void initView() {
        mtv_mes = (TextView) findViewById(R.id.tv_mes);
        mtv_time=(TextView)findViewById(R.id.tv_time);
        mbtn_check = (Button) findViewById(R.id.btn_check);
        mbtn_close=(Button)findViewById(R.id.btn_close);
        // Fields are read by position: 8 is the message, 6 the time, 3 the latitude and 2 the
        // longitude. The string therefore needs at least nine comma-separated parts.
        String []policemes=getIntent().getStringExtra("mess").split(",");

        mtv_mes.setText(policemes[8].toString().trim());
        mtv_time.setText(policemes[6]);
        mbtn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PoliceActivity.this,MessageActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMapView = (TextureMapView) findViewById(R.id.id_bmapView);
        mBaiduMap = mMapView.getMap();
        // Zoom level 18 is set first, and the animation below then centres the map on the marker
        // at that zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        mBaiduMap.setMapStatus(msu);

        bdchild = BitmapDescriptorFactory.fromResource(R.drawable.childloc_icon);
        MarkerOptions ooC = new MarkerOptions().icon(bdchild).zIndex(9).draggable(false);
        // LatLng takes latitude then longitude, which is why field 3 comes before field 2. A
        // non-numeric field makes parseDouble throw.
        LatLng ll = new LatLng(Double.parseDouble(policemes[3]), Double.parseDouble(policemes[2]));
        ooC.position(ll);
        Marker marker = (Marker) mBaiduMap.addOverlay(ooC);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);

    }
    /**
     * 管理生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView=null;
    }
}
