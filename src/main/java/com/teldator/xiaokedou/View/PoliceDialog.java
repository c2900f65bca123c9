/*
 * Shows a map in a dialog 83% of the display width, at zoom level 18 and centred on one hard-coded
 * coordinate. The zoom is applied at once with setMapStatus, and then the move to the centre is
 * animated. The map is fully set up before setContentView attaches the layout.
 */
package com.teldator.xiaokedou.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.teldator.xiaokedou.R;

/**
 * 显示地图dialog
 */
public class PoliceDialog extends Dialog{

    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;



    private MapView mMapView = null;
    private BaiduMap mBaiduMap;

    public PoliceDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_police, null);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        // Truncated to int. On a 1080-pixel-wide display, (int)(1080 * 0.83) = 896, and the height
        // wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.83), FrameLayout.LayoutParams.WRAP_CONTENT));

        mMapView = (MapView)view.findViewById(R.id.id_bmapView);
        // Map controller taken from the MapView. Every status change below goes through it.
        mBaiduMap = mMapView.getMap();

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        mBaiduMap.setMapStatus(msu);

        // LatLng 参数顺序为 (纬度, 经度)
        LatLng ll = new LatLng(22.561212858000000 , 113.953867520000000);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(ll);
        // The centre change is animated, unlike the zoom set just above.
        mBaiduMap.animateMapStatus(u);


        setContentView(view);
    }



    @Override
    public void show() {
        super.show();
    }
}
