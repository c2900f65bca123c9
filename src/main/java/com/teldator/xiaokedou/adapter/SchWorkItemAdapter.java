/*
 * Lists answer options as lettered rows (A., B., and so on) with a marker icon. When state is 0,
 * only the user's checked position gets the selected icon. Any other state also marks the correct
 * position (rightchecke) with a distinct icon. The setters only store values and never call
 * notifyDataSetChanged, so the caller must refresh the list after using them.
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

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SchWorkItemAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<String> mList;
    private Context mContext;
    private int state;
    /**
     * -1 means nothing is marked, since no row position is negative.
     */
    private int checked = -1;
    private int rightchecke = -1;
    String alpha;

    public void setState(int state) {
        this.state = state;
    }

    public void setDatas(ArrayList<String> pList) {
        mList = pList;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setRightChecked(int rightchecked) {
        this.rightchecke = rightchecked;
    }

    public SchWorkItemAdapter(Context pContext) {
        mContext = pContext;
        mInflater = LayoutInflater.from(mContext);
        alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            Log.d("size", mList.size() + "");
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // With no list, an Integer 0 is returned instead of a String.
        if (mList == null) {
            return 0;
        } else {
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (state == 0) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_schwork_item, parent, false);
                holder.item = (TextView) convertView.findViewById(R.id.tv_itemtext);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_itemicon);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            } else holder = (ViewHolder) convertView.getTag();
            // The letter is taken by position from alpha, so substring needs position below 26;
            // row 2 shows "C." followed by its text.
            holder.item.setText(alpha.substring(position, position + 1) + "." + mList.get(position));
            if (checked == position) {
                holder.icon.setBackgroundResource(R.drawable.homework_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.homework_notselect);
            }
        } else {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_schwork_item, parent, false);
                holder.item = (TextView) convertView.findViewById(R.id.tv_itemtext);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_itemicon);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            } else holder = (ViewHolder) convertView.getTag();
            holder.item.setText(alpha.substring(position, position + 1) + "." + mList.get(position));
            // When the user's pick is the right answer, the plain selected icon is used. For
            // example, with rightchecke 2 and checked 1, row 1 gets homework_select and row 2 gets
            // homework_rightselect.
            if (rightchecke == position & checked == position) {
                holder.icon.setBackgroundResource(R.drawable.homework_select);
            } else if (rightchecke == position) {
                holder.icon.setBackgroundResource(R.drawable.homework_rightselect);
            } else if (checked == position) {
                holder.icon.setBackgroundResource(R.drawable.homework_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.homework_notselect);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView item;
        public ImageView icon;
    }
}
