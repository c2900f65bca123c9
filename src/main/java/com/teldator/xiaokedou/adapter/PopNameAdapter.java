/*
 * Lists the caller's choice maps in a pop-up, one item_popname row per map showing its "name".
 * Rows are inflated only when none is recycled, and the list is read in place.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of a pop-up choice list, each showing its map's "name".
 */
public class PopNameAdapter extends BaseAdapter {
    private List<HashMap<String, Object>> mList;
    private Context mContext;

    public PopNameAdapter(List<HashMap<String, Object>> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids follow the list order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popname, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText((String) mList.get(position).get("name"));
        return convertView;
    }
}
