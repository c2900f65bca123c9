/*
 * Adapts day-and-person rows of the photo wall. Each row is backed by a map that holds its own
 * grid of photos. A ViewHolder keeps each row's views and a single PhotoWallGvAdapter across
 * recycling. getView rebuilds the list of photo maps on every call and gives it to that grid
 * adapter.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.PhotoItem;
import com.teldator.xiaokedou.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the photo wall: keys "time", "name" and "imgs" (List of PhotoItem.ImgsBean), the photos
 * in a PhotoWallGvAdapter grid (a MyGridView, as tall as its lines), three a line; isVisible is
 * the select mode, which shows a box on each photo.
 */
public class PhotoWallAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean isVisible;

    public PhotoWallAdapter(List<Map<String, Object>> mList, Context mContext, boolean isVisible) {
        this.mList = mList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.isVisible = isVisible;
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
        ViewHolder holder;
        // The first inflation creates the holder and the grid adapter and stores them in the
        // view's tag; later calls reuse both.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_photowall, parent, false);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.gvphoto = (GridView) convertView.findViewById(R.id.gv_photo);
            // The select-mode flag is fixed when the grid adapter is created, so every row of this
            // adapter shares it.
            holder.gvAdapter = new PhotoWallGvAdapter(mContext, isVisible);
            holder.gvphoto.setAdapter(holder.gvAdapter);
            convertView.setTag(holder);
            // Scaling runs once per new row, not on each reuse.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText((String) mList.get(position).get("time"));
        holder.name.setText((String) mList.get(position).get("name"));
        List<Map<String, Object>> images = new ArrayList<>();
        // Each ImgsBean becomes a map with "image" and "imageid" keys. For example, a row with 4
        // images gives 4 maps, rebuilt on every getView call.
        for (PhotoItem.ImgsBean img : (List<PhotoItem.ImgsBean>) mList.get(position).get("imgs")) {
            Map<String, Object> image = new HashMap<>();
            image.put("image", img.getImg());
            image.put("imageid", img.getGuid());
            images.add(image);
        }
        // The row's own grid adapter receives the new list, so a recycled row shows this
        // position's photos.
        holder.gvAdapter.setDatas(images);
        return convertView;
    }

    public class ViewHolder {
        public TextView time;
        public TextView name;
        public GridView gvphoto;
        public PhotoWallGvAdapter gvAdapter;
    }
}
