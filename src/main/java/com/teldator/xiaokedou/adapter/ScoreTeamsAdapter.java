package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.ScoreTimeBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.View.MyGridView;
import com.teldator.xiaokedou.activity.ScoreMesActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows one row per exam team with its name and date, plus a nested grid of score entries driven
 * by ScoreTimeAdapter. Each map holds team, school, date and times, the last being the list of
 * entries for the grid. Tapping grid cell i opens ScoreMesActivity with the id of that entry and
 * of the one before it, so the next screen can compare the two. The student code sent along is
 * read from stored preferences for the current user index held in Common.userPos.
 */
public class ScoreTeamsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Map<String, Object>> mList; //列表项

    public ScoreTeamsAdapter(ArrayList<Map<String, Object>> list, Context mContext) {
        mList = list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * @return 列表项个数
     */
    @Override
    public int getCount() {
        // A null list shows as an empty view instead of failing.
        if (mList == null){
            return 0;
        }
        Log.d("size", "" + mList.size());
        return mList.size();
    }

    /**
     * @param position 第几项
     * @return 列表项
     */
    @Override
    public Object getItem(int position) {
        if (mList == null){
            // With no list this returns the Integer 0, not a row map.
            return 0;
        }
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_scoreteams, parent, false);
            holder.team = (TextView) convertView.findViewById(R.id.team);
            holder.gv_scoretime = (MyGridView) convertView.findViewById(R.id.gv_scoretime);
            holder.scoreTimeAdapter = new ScoreTimeAdapter(mContext);
            holder.gv_scoretime.setAdapter(holder.scoreTimeAdapter);
            convertView.setTag(holder);
            //使用自适应布局
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Kept in final locals so the grid's click listener can use them after getView returns.
        final String teamname = (String) mList.get(position).get("team");
        final String school = (String) mList.get(position).get("school");
        holder.team.setText((String) mList.get(position).get("team") + "  " + (String) mList.get(position).get("date"));
        // The times value must be an ArrayList of these entries; another type fails this cast. The
        // grid is bound to the same list the listener reads.
        final ArrayList<ScoreTimeBean.TeamsBean.AchievememthemesBean> gvdata= (ArrayList<ScoreTimeBean.TeamsBean.AchievememthemesBean>) mList.get(position).get("times");
        holder.scoreTimeAdapter.setDatas(gvdata);
        // Refreshes the nested grid at once, because a recycled row may still show another team's
        // entries.
        holder.scoreTimeAdapter.notifyDataSetChanged();
        // Set on every bind so that a recycled row opens the entries of its current team.
        holder.gv_scoretime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, ScoreMesActivity.class);
                // Tapping the third cell (i = 2) sends old = id of cell 1 and new = id of cell 2;
                // the first cell has no earlier entry, so old is an empty string.
                if (i == 0) {
                    intent.putExtra("old", "");
                } else {
                    intent.putExtra("old", gvdata.get(i-1).getId());
                }
                intent.putExtra("new", gvdata.get(i).getId());
                intent.putExtra("stucode", SpUtils.getPersistenceString(mContext,"user"+ Common.userPos,"c_StuCode"));
                intent.putExtra("school",school);
                intent.putExtra("team",teamname);
                // The tapped entry's name goes along for the detail screen.
                intent.putExtra("achievename",gvdata.get(i).getName());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 视图承载类
     */
    public class ViewHolder {
        public TextView team;
        public MyGridView gv_scoretime;
        public ScoreTimeAdapter scoreTimeAdapter;
    }
}
