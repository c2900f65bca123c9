/*
 * Backs a list of a card's users, showing each map's "phone" and "ident" Strings in item_user rows
 * and scaling each new row with AutoUtils. The list is the caller's own, read directly on each
 * call.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * Users of a card, one map per row with "phone" and "ident" (主用户, 授权第二人用户, ...).
 */
public class MainUserAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private Context mContext;

    public MainUserAdapter(List<Map<String, Object>> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Counts the caller's list directly, so the caller must call notifyDataSetChanged after
        // editing it.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // AutoUtils.autoSize runs only on a newly inflated row, so each view is scaled once. The
        // phone and ident text is reset on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user, parent, false);
            AutoUtils.autoSize(convertView);
        }
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText((String) mList.get(position).get("phone"));
        ((TextView) convertView.findViewById(R.id.tv_ident)).setText((String) mList.get(position).get("ident"));
        return convertView;
    }
}
