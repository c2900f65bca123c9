/*
 * Builds a home screen for the currently selected child account, reading that account's stored
 * fields through SpUtils under the key "user"+Common.userPos and filling in the date, name,
 * avatar, message count, today's in and out clock times and the last reported address. Location
 * drives the weather: the Baidu LocationClient hands each fix to MyLocationListener, which asks
 * the GeoCoder for a reverse geocode, and onGetReverseGeoCodeResult passes the city to
 * postWeather, which stops the client once weather is shown. EventBus events update the battery,
 * address and message count while the view exists. Choosing another account changes Common.userPos
 * and repeats the clock-time and address requests.
 */
package com.teldator.xiaokedou.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.teldator.xiaokedou.Bean.LastLocBean;
import com.teldator.xiaokedou.Bean.LoginBean;
import com.teldator.xiaokedou.Bean.RuleTimeBean;
import com.teldator.xiaokedou.Bean.WeatherBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Receiver.LocEvent;
import com.teldator.xiaokedou.Receiver.PoliceEvent;
import com.teldator.xiaokedou.Receiver.PowerEvent;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.DateUtils;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.activity.ClockRecordActivity;
import com.teldator.xiaokedou.activity.MainActivity;
import com.teldator.xiaokedou.activity.MessageActivity;
import com.teldator.xiaokedou.adapter.PopNameAdapter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnGetGeoCoderResultListener so that the reverse geocode results started by
 * MyLocationListener come back to this fragment; onCreateView registers it on mSearch.
 */
public class HomePageFragment extends Fragment implements OnGetGeoCoderResultListener {
    /**
     * Created in initMyLocation and started in onCreateView; it is stopped after a successful
     * weather response and in onStop.
     */
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    /**
     * Stays null until onCreateView creates it; every reverse geocode request from
     * MyLocationListener goes through it.
     */
    GeoCoder mSearch = null;
    /**
     * Holds the leave-school label built in getRuleTime; when a response has rules but none of
     * type "out", the value from the previous response (or null at first) is shown again.
     */
    private String leasch_time;
    private TextView mtv_loc,mtv_wealoc,mtv_weastatu,mtv_weatem,mtv_battery,mtv_gosch,mtv_leasch;
    private ImageView miv_wea,miv_arrow;
    private AutoLinearLayout mly_homebg;
    private TextView mtv_time;
    private TextView mtvclockrecord;
    private TextView mtvname;
    private CircleImageView mivbigcir,mivsmacir;
    private AutoRelativeLayout mly_lefticon,mly_choname,mly_title,mly_clorec;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Filled once with maps keyed "name" when the popup is first built, and read by that popup's
     * item click.
     */
    private List<HashMap<String,Object>> mreasontypes;
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Built lazily on the first showReasonPopupWindow call and reused afterwards, so the name list
     * keeps the accounts that existed then.
     */
    PopupWindow popupReasonWindow;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * The account switch dialog, created once in initView; changeUser replaces its content each
     * time it opens.
     */
    MaterialDialog alert;
    private TextView mtvmes;
    private int mesnum=0;
    /**
     * Shown by the clock record click and dismissed by either getRuleTime callback; the first
     * getRuleTime call from onCreateView dismisses it without it ever having been shown.
     */
    private DialogProgress dialogProgress;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("fra","1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Baidu SDK is initialised with the application context before GeoCoder.newInstance is
        // called below.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View view=inflater.inflate(R.layout.fragment_home_page,container,false);
        initView(view);
        // The count comes from StaticUtils.mesnum, a shared counter that the event subscribers and
        // onStart also read.
        mtvmes.setText(StaticUtils.mesnum+"");
        // Registered only after the views exist, since the subscribers write to them. This
        // registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // initMyLocation creates mLocationClient, so it has to run before requestLocation and
        // isStarted are called on it.
        initMyLocation();
        mLocationClient.requestLocation();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        dialogProgress=new DialogProgress(getActivity(),"正在加载中");
        // Both requests use the account selected by Common.userPos at this moment.
        getRuleTime();
        getLastLoc();
        // The client is started only if it is not already running.
        if (!mLocationClient.isStarted()){
            mLocationClient.start();
        }
        return view;
    }

    @Subscribe
    public void onEventMainThread(LocEvent event){

        // The event message is a comma-separated record; it is used only when its first field is
        // "d" and its second matches the current account's stored c_StuCode, and then field 7 is
        // shown as the battery and field 4 as the address, so such a message needs at least eight
        // fields.
        String[] names=event.getMsg().split(",");
        if (names[0].equals("d") && names[1].equals(SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_StuCode"))){
            mtv_battery.setText("  "+names[7]);
            mtv_loc.setText("现在正在"+names[4]);
        }
    }

    @Subscribe
    public void onEventMainThread(PowerEvent event){
        // Power and police events carry nothing used here; they only refresh the badge from the
        // shared counter.
        mtvmes.setText(StaticUtils.mesnum+"");

    }

    @Subscribe
    public void onEventMainThread(PoliceEvent event){
        mtvmes.setText(StaticUtils.mesnum+"");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Looks up every view and wires the click handlers; the name, arrow and title views, as well
     * as mtvmes, are only usable after this runs.
     */
    private void initView(View view) {
        mly_clorec = (AutoRelativeLayout) view.findViewById(R.id.ly_clorec);
        mly_clorec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is dismissed when getRuleTime is answered or fails.
                dialogProgress.show();
                getRuleTime();
            }
        });
        mtv_loc=(TextView)view.findViewById(R.id.tv_loc) ;
        mtv_gosch=(TextView)view.findViewById(R.id.tv_gosch) ;
        mtv_leasch=(TextView)view.findViewById(R.id.tv_leasch) ;
        mtv_wealoc=(TextView)view.findViewById(R.id.tv_wea_location) ;
        mtv_weastatu=(TextView)view.findViewById(R.id.tv_wea_status) ;
        mtv_weatem=(TextView)view.findViewById(R.id.tv_wea_tem) ;
        miv_wea=(ImageView) view.findViewById(R.id.iv_weather);
        mtv_battery=(TextView)view.findViewById(R.id.tv_battery) ;
        alert=new MaterialDialog(getActivity()).setTitle("切换用户");
        // Each click that opens changeUser turns the arrow down, and this listener turns it back
        // up however the dialog closes.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                miv_arrow.setBackgroundResource(R.drawable.arrow_up);
            }
        });
        miv_arrow=(ImageView)view.findViewById(R.id.iv_arrow);
        mly_choname=(AutoRelativeLayout)view.findViewById(R.id.ly_choname);
        miv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miv_arrow.setBackgroundResource(R.drawable.arrow_down);
                changeUser();
            }
        });
        mly_choname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miv_arrow.setBackgroundResource(R.drawable.arrow_down);
                changeUser();
            }
        });

        mly_title=(AutoRelativeLayout)view.findViewById(R.id.ly_title);
        mtv_time=(TextView)view.findViewById(R.id.tv_time);

        Calendar c = Calendar.getInstance();//得到的日历
        int year = c.get(Calendar.YEAR);//当前年
        int month =c.get(Calendar.MONTH);//当前月
        int date = c.get(Calendar.DATE);//当前日

        // Calendar.MONTH counts from 0, so 1 is added for display and for DateUtils.getWeekDay;
        // month index 0 is shown as 1.
        mtv_time.setText(year+"-"+(month+1)+"-"+date+" "+DateUtils.getWeekDay(year, month+1, date));



        mly_homebg=(AutoLinearLayout)view.findViewById(R.id.ly_homebg);
        // The background comes from getDrawable, which decodes it in the smaller RGB_565 format.
        mly_homebg.setBackground(getDrawable());
        mtvclockrecord=(TextView)view.findViewById(R.id.tv_clockrecord);
        mly_lefticon=(AutoRelativeLayout)view.findViewById(R.id.ly_lefticon);
        mtvname=(TextView) view.findViewById(R.id.tv_name);

        mtvname.setText(SpUtils.getPersistenceString(getActivity(),"user"+ Common.userPos,"c_StuName"));
        mivsmacir=(CircleImageView) view.findViewById(R.id.iv_smacir);
        mivbigcir=(CircleImageView)view.findViewById(R.id.iv_bigcir);
        mtvmes=(TextView)view.findViewById(R.id.tv_mes);
        mtvclockrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ClockRecordActivity.class);
                startActivity(intent);
            }
        });
        mtvmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),MessageActivity.class);
                startActivity(intent);
            }
        });
        // The host activity must be a MainActivity, since its side menu is opened from the left
        // icon.
        final MainActivity mainActivity=(MainActivity)getActivity();
        mly_lefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.getMenu().showMenu();
            }
        });
        mtvname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miv_arrow.setBackgroundResource(R.drawable.arrow_down);
                changeUser();
            }
        });
    }

    /**
     * Name and avatar are reloaded on every resume because Common.userPos may have changed while
     * the fragment was not visible; an empty stored c_Photo gives the default avatar, otherwise
     * ImageLoader loads the URL into both circles with memory and disk caching.
     */
    @Override
    public void onResume() {
        Log.d("Activity","resume");
        Log.d("Activity",Common.userPos+SpUtils.getPersistenceString(getActivity(),"user"+ Common.userPos,"c_StuName"));
        mtvname.setText(SpUtils.getPersistenceString(getActivity(),"user"+ Common.userPos,"c_StuName"));
        if (SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_Photo").equals("")){
            mivsmacir.setImageResource(R.drawable.avatar_icon);
            mivbigcir.setImageResource(R.drawable.avatar_icon);
        }else {
            DisplayImageOptions options=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_Photo"),mivsmacir,options);
            ImageLoader.getInstance().displayImage(SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_Photo"),mivbigcir,options);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the message badge from the shared counter each time the fragment starts.
        mtvmes.setText(StaticUtils.mesnum+"");
        super.onStart();
    }

    /**
     * The number of entries is the size of the message list in the LoginBean stored as JSON under
     * "user0"/"usermes", and entry j shows the name stored under "user"+j, so a list position maps
     * straight to an account index.
     */
    private void changeUser(){
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        LoginBean userBean=new Gson().fromJson(SpUtils.getPersistenceString(getActivity(),"user0","usermes"),LoginBean.class);
        for (int j=0;j<userBean.getMessage().size();j++){
            arrayAdapter.add(SpUtils.getPersistenceString(getActivity(),"user"+j,"c_StuName"));
        }
        final ListView listView=new ListView(getActivity());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 8 dp to pixels, with the added 0.5 rounding to nearest; at density 2.0 that is
        // (int)(16.5) = 16 px.
        int dpAsPixels = (int) (8 * scale + 0.5f);
        listView.setPadding(0, dpAsPixels, 0, dpAsPixels);
        listView.setDividerHeight(0);
        listView.setAdapter(arrayAdapter);
        alert.setContentView(listView);
        alert.setCanceledOnTouchOutside(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the shared index first matters: getLastLoc, getRuleTime and the avatar
                // and name reads below all build their keys from Common.userPos.
                Common.userPos=position;
                getLastLoc();
                getRuleTime();
                alert.dismiss();
                if (SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_Photo").equals("")){
                    mivsmacir.setImageResource(R.drawable.avatar_icon);
                    mivbigcir.setImageResource(R.drawable.avatar_icon);
                }else {
                    DisplayImageOptions options=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
                    ImageLoader.getInstance().displayImage(SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_Photo"),mivsmacir,options);
                    ImageLoader.getInstance().displayImage(SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_Photo"),mivbigcir,options);
                }
                Log.d("user",SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_Photo"));
                mtvname.setText(SpUtils.getPersistenceString(getActivity(),"user"+Common.userPos,"c_StuName"));
            }
        });
        alert.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Decodes home_bg as RGB_565, two bytes per pixel instead of four for ARGB_8888, and wraps it
     * with the fragment's resources; the stream is closed after decoding and a failed close is
     * only printed.
     */
    public  BitmapDrawable getDrawable() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = getResources().openRawResource(R.drawable.home_bg);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(getResources(),bitmap);
    }

    /**
     * Shows the account names in a popup sized 30% of the parent's width and as tall as the name
     * TextView times the account count, e.g. a 1080 px parent and three accounts with a 60 px name
     * view give 324 by 180 px. A click only changes the shown name, not Common.userPos.
     */
    private void showReasonPopupWindow(View parent){

        if (popupReasonWindow == null) {
            mreasontypes=new ArrayList<>();
            LoginBean userBean=new Gson().fromJson(SpUtils.getPersistenceString(getActivity(),"user0","usermes"),LoginBean.class);
            LayoutInflater lay = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = lay.inflate(R.layout.pop_name, null);
            ListView lv_group = (ListView) view.findViewById(R.id.lv_name);
            for (int j=0;j<userBean.getMessage().size();j++){
                HashMap<String,Object> map=new HashMap<>();
                map.put("name",SpUtils.getPersistenceString(getActivity(),"user"+j,"c_StuName"));
                mreasontypes.add(map);
            }
            Log.d("location",userBean.getMessage().size()+"");
            PopNameAdapter groupAdapter=new PopNameAdapter(mreasontypes,getActivity());
            lv_group.setAdapter(groupAdapter);
            Log.d("location",parent.getWidth()+"//"+parent.getHeight());
            popupReasonWindow = new PopupWindow(view, (int) (parent.getWidth()*0.3),mtvname.getHeight()*userBean.getMessage().size());
            lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (popupReasonWindow != null) {
                        popupReasonWindow.dismiss();
                    }
                    mtvname.setText((String)mreasontypes.get(position).get("name"));
                }
            });

        }

        // 使其聚集
        popupReasonWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupReasonWindow.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch setting above can dismiss the
        // popup.
        popupReasonWindow.setBackgroundDrawable(new BitmapDrawable());
        int [] location=new int[2];
        int [] location2=new int[2];
        mtvname.getLocationOnScreen(location2);
        parent.getLocationOnScreen(location);
        Log.d("location",location[0]+"//"+location[1]);
        // x is taken from the name view and y is just below the parent's bottom edge on screen.
        popupReasonWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location2[0] ,location[1]+parent.getHeight());
    }


    /**
     * Queries weather for the city with every "市" removed, e.g. "北京市" becomes "北京", while the
     * label keeps the full name; the base URL comes from the system property xiaokedou.weather or
     * its default, and request errors are ignored.
     */
    private void postWeather(String city){
        final String pcity=city.contains("市")?city.replace("市",""):city;
        Log.d("HomePageFra",pcity+"...");
        mtv_wealoc.setText(city);
        OkHttpUtils.get().url(System.getProperty("xiaokedou.weather", "http://weather.example")+"/Weather/CityWeather?cityName="+pcity.trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.d("HomePageFra",response);
                        WeatherBean weatherBean=new Gson().fromJson(response,WeatherBean.class);
                        if (weatherBean.getSuccess() && weatherBean.getResPacket()!=null){
                            // Only the first forecast entry is used; its icon file name is cut at
                            // the first dot, e.g. "d01.png" gives "d01", and looked up as a
                            // drawable.
                            String [] imgname=weatherBean.getResPacket().get(0).getC_Fir_Icon().split("\\.");
                            miv_wea.setBackgroundResource(getResourceByReflect(imgname[0]));
                            mtv_weatem.setText(weatherBean.getResPacket().get(0).getC_Fir_Temper());
                            mtv_weastatu.setText(weatherBean.getResPacket().get(0).getC_Fir_Des());
                            // Location updates stop only after a successful weather reply, so a
                            // failed or empty reply leaves the client running and a later fix can
                            // trigger another request.
                            mLocationClient.stop();
                        }
                    }
                });
    }

    /**
     * Turns each non-null fix into a reverse geocode request; the answer arrives in
     * onGetReverseGeoCodeResult.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }
        }

    }



    /**
     * Registers the listener and asks for GPS with coordinates in bd09ll, the coordinate system
     * used by the Baidu map SDK.
     */
    private void initMyLocation(){
        mLocationClient=new LocationClient(getActivity());
        mMyLocationListener=new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option=new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result, or one with an error, is ignored, so no weather request is made.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            postWeather(reverseGeoCodeResult.getAddressDetail().city);
        }
    }

    @Override
    public void onStop() {
        // Updates stop here and are started again only in onCreateView, not in onStart.
        mLocationClient.stop();
        super.onStop();

    }

    /**
     * Finds the public static int field of R.drawable with the given name; for a static field the
     * argument to getInt is ignored. Any failure, such as no field by that name, returns
     * R.drawable.a_nothing.
     */
    public int getResourceByReflect(String imageName){
        Class drawable = R.drawable.class;
        Field field = null;
        int r_id;
        try {
            field = drawable.getField(imageName);
            r_id = field.getInt(field.getName());
        } catch (Exception e) {
            r_id = R.drawable.a_nothing;
            Log.e("ERROR", "PICTURE NOT　FOUND！");
        }
        return r_id;
    }

    /**
     * Requests the current account's clock rules for today by device code, year, 1-based month,
     * day and school id; both callbacks dismiss the progress dialog before anything else. A
     * non-zero errcode shows errmsg as a toast, and an empty rule list shows no record for both
     * times.
     */
    public void getRuleTime(){
        Calendar c = Calendar.getInstance();//得到的日历
        int year = c.get(Calendar.YEAR);//当前年
        int month =c.get(Calendar.MONTH);//当前月
        int date = c.get(Calendar.DATE);//当前日
        String ip=Common.ip_getdayclock+"?devcode="+SpUtils.getPersistenceString(getActivity(),"user"+ Common.userPos,"c_DevCode")+"&year="+year+"&month="+(month+1)+"&day="+date+"&schoolid="+SpUtils.getPersistenceString(getActivity(),"user"+ Common.userPos,"schoolguid");
        Log.d("ClockRecordActivity",ip);
        OkHttpUtils.get().url(ip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("ClockRecordActivity",e.toString());
                if (dialogProgress!=null){
                    dialogProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response) {
                Log.d("ClockRecordActivity",response);
                if (dialogProgress!=null){
                    dialogProgress.dismiss();
                }
                RuleTimeBean ruleTimeBean=new Gson().fromJson(response,RuleTimeBean.class);
                if (ruleTimeBean.getErrcode()==0){
                    if (ruleTimeBean.getDayrules().size()!=0){
                        for (int i=0;i<ruleTimeBean.getDayrules().size();i++){
                            // The go-to-school time comes from the first rule of type "in",
                            // scanning from the start; an empty time shows the no-record text.
                            if (ruleTimeBean.getDayrules().get(i).getType().equals("in")){
                                if (ruleTimeBean.getDayrules().get(i).getTeavetime().equals("")){
                                    mtv_gosch.setText("无记录   上学");
                                }else {
                                    mtv_gosch.setText(ruleTimeBean.getDayrules().get(i).getTeavetime()+"   上学");
                                }
                                break;
                            }
                        }
                        // The leave-school time comes from scanning backwards: an "out" rule with
                        // a time ends the scan, one with an empty time sets no record and the scan
                        // goes on. For rules [in, out "16:30", out ""] index 2 sets no record,
                        // then index 1 gives "16:30   放学".
                        for (int i=ruleTimeBean.getDayrules().size()-1;i>=0;i--){
                            if (ruleTimeBean.getDayrules().get(i).getType().equals("out")){
                                if (!ruleTimeBean.getDayrules().get(i).getTeavetime().equals("")){
                                    leasch_time=ruleTimeBean.getDayrules().get(i).getTeavetime()+"   放学";
                                    break;
                                }else {
                                    leasch_time="无记录   放学";
                                }
                            }
                        }
                        mtv_leasch.setText(leasch_time);

                    }else {
                        mtv_gosch.setText("无记录   上学");
                        mtv_leasch.setText("无记录   放学");
                    }
                }else {
                    StaticUtils.showToast(getActivity(),ruleTimeBean.getErrmsg());
                }
            }
        });
    }

    /**
     * Fetches the last reported address for the current account's device; errcode 0 shows it
     * prefixed with "现在正在" or clears the text when it is empty, and a non-zero errcode or a
     * network error leaves the text as it was.
     */
    public void getLastLoc(){
        String ip=Common.ip_getlastloc+"?devcode="+SpUtils.getPersistenceString(getActivity(),"user"+ Common.userPos,"c_DevCode");
        OkHttpUtils
                .get()
                .url(ip)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("LocationFragment",e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("LocationFragment",response);
                        LastLocBean lastLocBean=new Gson().fromJson(response,LastLocBean.class);
                        if (lastLocBean.getErrcode()==0){
                            if (!lastLocBean.getGpsmsg().getAddress().equals("")){
                                mtv_loc.setText("现在正在"+lastLocBean.getGpsmsg().getAddress());
                            }else {
                                mtv_loc.setText("");
                            }
                        }
                    }
                });
    }
}
