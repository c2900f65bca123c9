/*
 * Lists the class's topics. getView builds an item_topic row once, keeps its six child views in a
 * ViewHolder stored as the row's tag, and on every call fills them from the topic map at that
 * position. Pictures load through ImageLoader with the options built in the constructor, which
 * keep each fetched image in memory and on disk.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * The class's topics: keys "name", "title", "mes", "time", "read", "commend" and "img" (hidden if
 * "").
 */
public class TopicAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private LayoutInflater mInflater;
    DisplayImageOptions options;

    public TopicAdapter(List<Map<String, Object>> mList, Context mContext) {
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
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
        // The holder saves the findViewById lookups on recycled rows: only a newly inflated row
        // searches its views, and later calls read them back from the tag.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_topic, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mes = (TextView) convertView.findViewById(R.id.tv_mes);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.read = (TextView) convertView.findViewById(R.id.tv_read);
            holder.commend = (TextView) convertView.findViewById(R.id.tv_commend);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> topic = mList.get(position);
        // The title line joins author and title with a colon, e.g. name A and title B show as
        // "A:B".
        holder.title.setText(topic.get("name") + ":" + topic.get("title"));
        holder.mes.setText((String) topic.get("mes"));
        holder.time.setText((String) topic.get("time"));
        // Counts are prefixed with their labels, e.g. a "read" of 12 shows as "阅读 12".
        holder.read.setText("阅读 " + topic.get("read"));
        holder.commend.setText("评论 " + topic.get("commend"));
        // Both branches set visibility because a recycled row may have hidden its image for an
        // earlier topic. "img" must be a String, with "" meaning no picture.
        if (((String) topic.get("img")).equals("")) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage((String) topic.get("img"), holder.img, options);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public TextView mes;
        public TextView time;
        public TextView read;
        public TextView commend;
        public ImageView img;
    }
}
