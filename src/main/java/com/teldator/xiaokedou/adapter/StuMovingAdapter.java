/*
 * Shows one row per student post with its time, title, text and a preview of up to three comments
 * in a nested StuCommendAdapter of type 1. Each map in the list holds the post's values under keys
 * such as time, title, mes and commendlist. Tapping the row's main area opens StuMovingMesActivity
 * and passes the post's id, texts, counts, praise flag and full comment list as extras, so the
 * detail screen needs no lookup of its own.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.StuMovingbean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.MyListView;
import com.teldator.xiaokedou.activity.StuMovingMesActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

public class StuMovingAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Map<String, Object>> mList; //列表项

    /**
     * 标题列表初始化
     *
     * @param list     标题列表列表
     * @param mContext 上下文
     */
    public StuMovingAdapter(ArrayList<Map<String, Object>> list, Context mContext) {
        mList = list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Position is final so the click listener can read this row's map when tapped.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_stumoving, parent, false);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.mes = (TextView) convertView.findViewById(R.id.mes);
            holder.mlystu = (AutoRelativeLayout) convertView.findViewById(R.id.ly_stumov);
            holder.lvcommend = (MyListView) convertView.findViewById(R.id.commend);
            // Type 1 makes the nested list a preview of at most three comments with one line each.
            holder.stuCommendAdapter = new StuCommendAdapter(mContext,1);
            holder.lvcommend.setAdapter(holder.stuCommendAdapter);
            holder.autoRelativeLayout = (AutoRelativeLayout) convertView.findViewById(R.id.ly_read);
            convertView.setTag(holder);
            //使用自适应布局
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText((String) mList.get(position).get("time"));
        holder.title.setText((String) mList.get(position).get("title"));
        holder.mes.setText((String) mList.get(position).get("mes"));
        // The commendlist value must be an ArrayList of comments; a null value shows no comments,
        // as StuCommendAdapter then counts zero rows.
        final ArrayList<StuMovingbean.DynamicBean.CommentBean> commentBeanList = (ArrayList<StuMovingbean.DynamicBean.CommentBean>) mList.get(position).get("commendlist");
        holder.stuCommendAdapter.setDatas(commentBeanList);
        // Refreshes the nested list at once, because a recycled row may still show another post's
        // comments.
        holder.stuCommendAdapter.notifyDataSetChanged();
        // Replaced on each bind so a recycled row opens its current post.
        holder.mlystu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StuMovingMesActivity.class);
                // Values are read from mList when the tap happens, so they follow whatever is at
                // this position then.
                intent.putExtra("guid", (String) mList.get(position).get("guid"));
                intent.putExtra("time", (String) mList.get(position).get("time"));
                intent.putExtra("title", (String) mList.get(position).get("title"));
                // read and praise are sent as text; a missing value arrives as "null".
                intent.putExtra("read", mList.get(position).get("read") + "");
                intent.putExtra("praise", mList.get(position).get("praise") + "");
                intent.putExtra("creator", (String) mList.get(position).get("creator"));
                // The list goes as a Serializable extra, so its elements must be serializable for
                // the activity to start.
                intent.putExtra("commendlist", commentBeanList);
                intent.putExtra("mes",(String) mList.get(position).get("mes"));
                // ispraise must be an Integer; a missing value makes this int cast throw when the
                // row is tapped.
                intent.putExtra("ispraise",(int)mList.get(position).get("ispraise"));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 视图承载类
     */
    public class ViewHolder {
        public TextView time;
        public TextView title;
        private TextView mes;
        private MyListView lvcommend;
        private StuCommendAdapter stuCommendAdapter;
        private AutoRelativeLayout autoRelativeLayout;
        private AutoRelativeLayout mlystu;
    }
}
