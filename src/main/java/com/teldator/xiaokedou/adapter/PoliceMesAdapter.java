/*
 * Shows alarm messages as list rows: getView fills an item_policemes row from the map at each
 * position, inflating a row only when the list has none to recycle. The list is the caller's own,
 * held by reference and never copied.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of alarm messages: the map's "type", "message", "createdate", "teavename" and "address".
 */
public class PoliceMesAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private Context mContext;

    public PoliceMesAdapter(List<Map<String, Object>> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_policemes, parent, false);
        }
        // Every field is set on every call because a recycled row still shows its last message.
        // "type", "createdate" and "address" are cast, so they must be Strings. A missing
        // "teavename" or "message" prints as the word null.
        Map<String, Object> map = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_type)).setText((String) map.get("type"));
        ((TextView) convertView.findViewById(R.id.tv_message)).setText(map.get("teavename") + " " + map.get("message"));
        ((TextView) convertView.findViewById(R.id.tv_createdate)).setText((String) map.get("createdate"));
        ((TextView) convertView.findViewById(R.id.tv_address)).setText((String) map.get("address"));
        return convertView;
    }
}
