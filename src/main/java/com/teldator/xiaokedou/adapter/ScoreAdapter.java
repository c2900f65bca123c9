/*
 * Shows one row per subject with the subject name, the score and a rank change text whose colour
 * follows its sign. Every value is read from a map in the list given to the constructor, with the
 * keys subject, score and rank, each expected to hold a String.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

public class ScoreAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Map<String, Object>> mList; //列表项
    private int type;

    public ScoreAdapter(ArrayList<Map<String, Object>> list, Context mContext, int type) {
        mList = list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    /**
     * @return 列表项个数
     */
    @Override
    public int getCount() {
        Log.d("size", "" + mList.size());
        return mList.size();
    }

    /**
     * @param position 第几项
     * @return 列表项
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 为每个列表项设置控件
     *
     * @param position    项id
     * @param convertView 布局
     * @param parent      父控件
     * @return 布局加入的view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is first built; later binds reuse them through the
        // holder kept in the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_score, parent, false);
            holder.score = (TextView) convertView.findViewById(R.id.score);
            holder.subject = (TextView) convertView.findViewById(R.id.subject);
            holder.rankscore = (TextView) convertView.findViewById(R.id.rankscore);
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            convertView.setTag(holder);
            //使用自适应布局
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The subject gets a ": " suffix, e.g. "Math" shows as "Math: ".
        holder.subject.setText((String) mList.get(position).get("subject") + ": ");
        holder.score.setText((String) mList.get(position).get("score"));
        // The rank text must be a String; a missing rank makes the contains checks below throw.
        holder.rank.setText((String) mList.get(position).get("rank"));
        // The colour depends only on a sign in the rank text, e.g. "+3" is green and "-2" is red.
        // "+" is checked first, so text containing both signs is green. With neither sign, the
        // text takes the layout's colour again.
        if (((String) mList.get(position).get("rank")).contains("+")) {
            holder.rank.setTextColor(Color.parseColor("#009148"));
        } else if (((String) mList.get(position).get("rank")).contains("-")) {
            holder.rank.setTextColor(Color.parseColor("#ff0016"));
        } else {
            holder.rank.setTextColor(mContext.getResources().getColor(R.color.bgblack));
        }

        return convertView;
    }

    /**
     * 视图承载类
     */
    public class ViewHolder {
        public TextView score;
        public TextView subject;
        public TextView rankscore;
        public TextView rank;
    }

}
