/*
 * Fills an exam grid from a list of exam beans, one item_scoretime cell per exam showing
 * getName(). The list starts empty, so the grid has no cells until setDatas supplies one.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.ScoreTimeBean;
import com.teldator.xiaokedou.R;

import java.util.ArrayList;

/**
 * Cells of a term's exam grid, each showing the exam's name.
 */
public class ScoreTimeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ScoreTimeBean.TeamsBean.AchievememthemesBean> mList = new ArrayList<>();

    public ScoreTimeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list without notifying, so the grid shows it only after the caller calls
     * notifyDataSetChanged. The list must not be null, since getCount reads its size.
     */
    public void setDatas(ArrayList<ScoreTimeBean.TeamsBean.AchievememthemesBean> list) {
        this.mList = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scoretime, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_scoretime)).setText(mList.get(position).getName());
        return convertView;
    }
}
