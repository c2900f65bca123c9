/*
 * Shows one row per map in the list, with the "name", "way" and "time" text and an on/off switch
 * image. Tapping the switch posts the opposite status for that row's "id" to Common.ip_switchsafe,
 * along with the stored session id. A progress dialog is shown before the request and closed in
 * both the error and response callbacks. On errcode "0", the image, the view tag and the map's
 * "statu" are all set to the new value. On errcode "1" the login dialog appears; any other errcode
 * shows errmsg in a toast.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.DB.TimeDbOperator;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SafeListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Each map needs a non-null "statu" value, since getView calls equals on it; "name", "way",
     * "time" and "id" are cast to String.
     */
    private List<Map<String, Object>> mList;
    private Context mContext;
    TimeDbOperator timeDbOperator;
    private boolean loadFlag;
    /**
     * Only the two-argument constructor creates the progress and login dialogs.
     */
    private DialogProgress dialogProgress;
    private LoginDialog loginDialog;

    public SafeListAdapter(List<Map<String, Object>> pList, Context pContext) {
        mList = pList;
        mContext = pContext;
        mInflater = LayoutInflater.from(mContext);
        dialogProgress=new DialogProgress(pContext,"加载中");
        loginDialog=new LoginDialog(pContext);
    }

    /**
     * This constructor sets only the context and inflater, leaving mList and both dialogs null,
     * but getCount reads mList and a switch tap shows dialogProgress.
     */
    public SafeListAdapter(Context pContext) {
        mContext = pContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * This returns the position boxed as an Integer, not the row's map.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views cached in a ViewHolder tag; a recycled row reuses
        // its cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_saferegion, parent, false);
            holder.mroad = (TextView) convertView.findViewById(R.id.tv_road);
            holder.mtime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mway = (TextView) convertView.findViewById(R.id.tv_way);
            holder.mswitch = (ImageView) convertView.findViewById(R.id.iv_switch);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mroad.setText((String) mList.get(position).get("name"));
        holder.mway.setText((String) mList.get(position).get("way"));
        holder.mtime.setText((String) mList.get(position).get("time"));
        // The image's tag mirrors the row's state, so the click handler reads the current state
        // from the view instead of the map.
        if (mList.get(position).get("statu").equals("Y")) {
            holder.mswitch.setBackgroundResource(R.drawable.swich_open);
            holder.mswitch.setTag("Y");
        } else {
            holder.mswitch.setBackgroundResource(R.drawable.swich_close);
            holder.mswitch.setTag("N");
        }
        // The listener is replaced on every bind, so it captures this bind's holder and position.
        // The two branches differ only in the status sent and the state applied on success.
        holder.mswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "Y" means the switch is currently on, so this request sends "N" to turn it
                // off.
                if (holder.mswitch.getTag().equals("Y")) {
                    dialogProgress.show();
                    // guid comes from the map's "id"; sessionid is read from persisted storage
                    // under the key "user" plus Common.userPos.
                    OkHttpUtils.post().url(Common.ip_switchsafe)
                            .addParams("guid", (String) mList.get(position).get("id"))
                            .addParams("sessionid", SpUtils.getPersistenceString(mContext, "user" + Common.userPos, "sessionID"))
                            .addParams("status", "N")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    Log.d("SafeList", e.toString());
                                    // The dialog is dismissed whether or not the request succeeds,
                                    // so the progress indicator never stays up.
                                    if(dialogProgress!=null){
                                        dialogProgress.dismiss();
                                    }
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("SafeList", response);
                                    if(dialogProgress!=null){
                                        dialogProgress.dismiss();
                                    }
                                    // Gson parses the reply into ResponedBean, and errcode is
                                    // compared as a String.
                                    ResponedBean responedBean=new Gson().fromJson(response,ResponedBean.class);
                                    if (responedBean.getErrcode().equals("0")) {
                                        holder.mswitch.setBackgroundResource(R.drawable.swich_close);
                                        holder.mswitch.setTag("N");
                                        // The new state is written back into the map so that a
                                        // later rebind, for example after scrolling, shows it.
                                        mList.get(position).put("statu", "N");
                                    }else if(responedBean.getErrcode().equals("1")){
                                        loginDialog.show();
                                    }else{
                                        StaticUtils.showToast(mContext,responedBean.getErrmsg());
                                    }
                                }
                            });
                } else {
                    dialogProgress.show();
                    // This request turns the switch on, mirroring the branch above with status
                    // "Y".
                    OkHttpUtils.post().url(Common.ip_switchsafe)
                            .addParams("guid", (String) mList.get(position).get("id"))
                            .addParams("sessionid", SpUtils.getPersistenceString(mContext, "user" + Common.userPos, "sessionID"))
                            .addParams("status", "Y")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    Log.d("SafeList", e.toString());
                                    if(dialogProgress!=null){
                                        dialogProgress.dismiss();
                                    }
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("SafeList", response);
                                    if(dialogProgress!=null){
                                        dialogProgress.dismiss();
                                    }
                                    ResponedBean responedBean=new Gson().fromJson(response,ResponedBean.class);
                                    if (responedBean.getErrcode().equals("0")) {
                                        holder.mswitch.setBackgroundResource(R.drawable.swich_open);
                                        holder.mswitch.setTag("Y");
                                        // As in the other branch, the map keeps the confirmed
                                        // state for later rebinds.
                                        mList.get(position).put("statu", "Y");
                                    }else if(responedBean.getErrcode().equals("1")){
                                        loginDialog.show();
                                    }else{
                                        StaticUtils.showToast(mContext,responedBean.getErrmsg());
                                    }
                                }
                            });
                }
            }
        });
        return convertView;
    }

    private String getTimeText() {
        return "";
    }

    /**
     * This caches the row's views so that findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        public TextView mroad;
        public TextView mway;
        public TextView mtime;
        public ImageView mswitch;
    }
}
