/*
 * Shows a list of the user's topic comments, where each map gives one row's time, comment text,
 * topic, review state, reason and image address. getView recycles rows through a holder and maps
 * the state code to a label, a colour and the visibility of the reason. It loads the image with
 * Universal Image Loader when one is given. The list passed in is kept, so the caller updates it
 * and notifies the adapter.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class MyTopicComAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    DisplayImageOptions options;

    public MyTopicComAdapter(List<Map<String, Object>> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        // Images are cached in memory and on disk, so rows scrolled back into view reuse images
        // that were already loaded.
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_mytopiccom, parent, false);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.commes = (TextView) convertView.findViewById(R.id.tv_commes);
            holder.topic = (TextView) convertView.findViewById(R.id.tv_topic);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.reason = (TextView) convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText((String) mList.get(position).get("time"));
        holder.commes.setText((String) mList.get(position).get("mes"));
        holder.topic.setText((String) mList.get(position).get("topic"));
        // The state value must be a non-null string. Every bind sets the reason's visibility
        // again, because a recycled row still carries the previous row's setting. "Y" hides the
        // reason but keeps its space and shows a green approved label. "D" and "N" show the reason
        // with a black label for rejected or under review.
        if (((String) mList.get(position).get("state")).equals("Y")) {
            holder.reason.setVisibility(View.INVISIBLE);
            holder.state.setText("已通过审核");
            holder.state.setTextColor(Color.parseColor("#009147"));
        } else if (((String) mList.get(position).get("state")).equals("D")) {
            holder.reason.setVisibility(View.VISIBLE);
            holder.reason.setText((String) mList.get(position).get("reason"));
            holder.state.setText("未通过:");
            holder.state.setTextColor(Color.parseColor("#000000"));
        } else if (((String) mList.get(position).get("state")).equals("N")) {
            holder.reason.setVisibility(View.VISIBLE);
            holder.reason.setText((String) mList.get(position).get("reason"));
            holder.state.setText("审核中:");
            holder.state.setTextColor(Color.parseColor("#000000"));
        }
        // "comimg" must also be a non-null string. An empty value removes the image from the
        // layout, and any other value is loaded as the image address into the row's image view.
        if (((String) mList.get(position).get("comimg")).equals("")){
            holder.img.setVisibility(View.GONE);
        }else{
            holder.img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage((String) mList.get(position).get("comimg"), holder.img, options);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView time;
        public TextView commes;
        public TextView topic;
        public TextView state;
        public TextView reason;
        public ImageView img;
    }
}
