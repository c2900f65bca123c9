/*
 * Backs a grid whose cells each show a drawable id from the "image" key above the String from the
 * "text" key; a non-Integer "image" would fail the cast.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

import java.util.List;
import java.util.Map;

/**
 * Grid cells, each showing its map's "image" (a drawable id) above its "text".
 */
public class CommunicationAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private Context mContext;

    public CommunicationAdapter(List<Map<String, Object>> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so the caller must call notifyDataSetChanged after
        // changing it.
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
        // A recycled cell is reused, and both its image and its text are set again on every call,
        // so a reused cell never keeps its old content.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_communication, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_image)).setImageResource((Integer) mList.get(position).get("image"));
        ((TextView) convertView.findViewById(R.id.tv_text)).setText((String) mList.get(position).get("text"));
        return convertView;
    }
}
