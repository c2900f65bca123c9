/*
 * Shows a screen with two call buttons and a five-cell grid of settings shortcuts. Both buttons
 * read the number stored under key c_IMEI in the preference group "user" + Common.userPos and
 * place a call to it, or show a toast asking the user to set it when that value is empty. getData
 * fills mdata_list from the parallel icon and iconName arrays, the list is handed to
 * CommunicationAdapter, and a tap on cell N opens the settings activity tied to position N in the
 * click switch.
 */
package com.teldator.xiaokedou.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.activity.BatterySetActivity;
import com.teldator.xiaokedou.activity.LocationSetActivity;
import com.teldator.xiaokedou.activity.NumberSetActivity;
import com.teldator.xiaokedou.activity.SafeListActivity;
import com.teldator.xiaokedou.activity.WhiteNumSetActivity;
import com.teldator.xiaokedou.adapter.CommunicationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunicationFragment extends Fragment {
    private ImageView mivlisten;
    private ImageView mivdial;
    private GridView mgv_commu;
    private SimpleAdapter msim_adapter;
    /**
     * Grid drawables; index i pairs with iconName[i] and with case i in the click switch, so all
     * three must keep the same order.
     */
    private int[] icon = {R.drawable.communication1, R.drawable.communication3, R.drawable.communication5
            , R.drawable.communication6, R.drawable.communication9};

    /**
     * Grid labels; it needs at least as many entries as icon, or getData throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] iconName = {"亲情号码", "白名单", "低电量提醒", "安全区域", "定位提醒"};
    /**
     * Backing list passed by reference to CommunicationAdapter; each map holds an "image" drawable
     * id and a "text" label.
     */
    private List<Map<String, Object>> mdata_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communication, container, false);
        initView(view);
        Log.d("fragment", "comcreate");
        return view;
    }

    private void initView(View view) {
        mivlisten = (ImageView) view.findViewById(R.id.iv_listen);
        mivlisten.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The preference group is picked by the current Common.userPos at tap time, so
                // switching users changes which number is dialed without rebuilding the view.
                if (SpUtils.getPersistenceString(getActivity(), "user" + Common.userPos, "c_IMEI").equals("")) {
                    StaticUtils.showToast(getActivity(), "请打开卡主信息界面设置手机号码");
                } else {
                    // ACTION_CALL dials at once instead of opening the dialer; the stored value is
                    // appended after "tel:" as it is.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + SpUtils.getPersistenceString(getActivity(), "user" + Common.userPos, "c_IMEI")));
                    startActivity(intent);
                }

            }
        });

        mivdial = (ImageView) view.findViewById(R.id.iv_dial);

        mivdial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtils.getPersistenceString(getActivity(), "user" + Common.userPos, "c_IMEI").equals("")) {
                    StaticUtils.showToast(getActivity(), "请打开卡主信息界面设置手机号码");
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + SpUtils.getPersistenceString(getActivity(), "user" + Common.userPos, "c_IMEI")));
                    startActivity(intent);
                }
            }
        });

        mgv_commu = (GridView) view.findViewById(R.id.gv_communication);
        // A new list is made each time the view is built, so recreating the view does not add a
        // second set of cells to the old list.
        mdata_list = new ArrayList<>();
        getData();//得到数据
        //得到适配器
        CommunicationAdapter communicationAdapter =
                new CommunicationAdapter(mdata_list,getActivity());
        mgv_commu.setAdapter(communicationAdapter);

        // 添加子项的监听事件
        mgv_commu
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // 判断是点击了哪个图标
                        switch (position) {
                            // Each case number must match the cell order in icon and iconName; a
                            // new cell needs both a new array entry and a new case, or its tap
                            // falls to default and does nothing.
                            case 0:
                                Intent intent1 = new Intent(getActivity(), NumberSetActivity.class);
                                startActivity(intent1);
                                break;
                            case 1:
                                Intent intent3 = new Intent(getActivity(), WhiteNumSetActivity.class);
                                startActivity(intent3);
                                break;
                            case 2:
                                Intent intent5 = new Intent(getActivity(), BatterySetActivity.class);
                                startActivity(intent5);
                                break;
                            case 3:
                                Intent intent6 = new Intent(getActivity(), SafeListActivity.class);
                                startActivity(intent6);
                                break;
                            case 4:
                                Intent intent9 = new Intent(getActivity(), LocationSetActivity.class);
                                startActivity(intent9);
                                break;

                            default:
                                break;
                        }
                    }
                });


    }

    //得到图片及文字数据展示
    public List<Map<String, Object>> getData() {

        // Appends one map per icon, so each call adds another five entries, giving size 5 after
        // the first call and 10 after a second; mdata_list must already exist.
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            mdata_list.add(map);
        }

        return mdata_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("fra", "3");
    }
}
