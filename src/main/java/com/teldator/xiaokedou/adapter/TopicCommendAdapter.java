/*
 * Lists a topic's comments. Each item_topiccommend row is inflated once with its views kept in a
 * ViewHolder tag, then filled from the comment map at each position. Two images come through
 * ImageLoader with shared memory and disk caching. One is the commenter's avatar, which falls back
 * to a bundled icon. The other is an optional comment picture, hidden when absent.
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
 * A topic's comments: keys "levename", "username", "time", "mes", "headimg" (the avatar icon if
 * "") and "comimg" (hidden if "").
 */
public class TopicCommendAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private LayoutInflater mInflater;
    DisplayImageOptions options;

    public TopicCommendAdapter(List<Map<String, Object>> mList, Context mContext) {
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
        // Only a newly inflated row looks up its views and is scaled; a recycled row takes them
        // back from its tag.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_topiccommend, parent, false);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mes = (TextView) convertView.findViewById(R.id.tv_mes);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> comment = mList.get(position);
        // The name line is the "levename" and "username" values joined by a space; a missing one
        // prints as null.
        holder.name.setText(comment.get("levename") + " " + comment.get("username"));
        holder.time.setText((String) comment.get("time"));
        holder.mes.setText((String) comment.get("mes"));
        // The avatar is set in both branches so a recycled row never keeps the previous
        // commenter's picture. "" puts back the bundled icon, and any other value is loaded as a
        // URL.
        if (((String) comment.get("headimg")).equals("")) {
            holder.head.setImageResource(R.drawable.avatar_icon);
        } else {
            ImageLoader.getInstance().displayImage((String) comment.get("headimg"), holder.head, options);
        }
        // Visibility is likewise set both ways, since the row may come from a comment whose
        // picture was hidden. Both image keys must be Strings.
        if (((String) comment.get("comimg")).equals("")) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage((String) comment.get("comimg"), holder.img, options);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView head;
        public TextView name;
        public TextView time;
        public TextView mes;
        public ImageView img;
    }
}
