/*
 * Shows one row per homework with the subject, a completed or not completed label with a matching
 * background, and the publish and finish times. Each row's values come from a map with the keys
 * subject, state, start and end.
 */
package com.teldator.xiaokedou.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * 作业列表Adapter
 *
 * */
public class SchoolWorkAdapter extends BaseAdapter{

    private LayoutInflater mInflater;	//布局载入
    private Context mContext;	//上下文
    private List<Map<String,Object>> mList;	//列表项
    private Activity mactivity;

    public SchoolWorkAdapter(List<Map<String, Object>> list, Context mContext,Activity activity) {
        mList = list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mactivity = activity;
    }

    /**
     * @return 列表项个数
     * */
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * @param position 第几项
     * @return 列表项
     * */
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
     * @param position 项id
     * @param convertView 布局
     * @param parent 父控件
     * @return 布局加入的view
     * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view and its holder are built once and reused through the view tag when the list
        // recycles rows.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_schoolwork,parent,false);
            holder.msubject = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.mworkstate = (TextView) convertView.findViewById(R.id.tv_workstate);
            holder.mstart = (TextView) convertView.findViewById(R.id.tv_start);
            holder.mend = (TextView) convertView.findViewById(R.id.tv_end);
            holder.ly_check = (AutoRelativeLayout) convertView.findViewById(R.id.ly_check);
            convertView.setTag(holder);
            //使用自适应布局
            AutoUtils.autoSize(convertView);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        //设置作业信息
        holder.msubject.setText((String)mList.get(position).get("subject")+"作业");

        //设置完成状态
        if ((int)mList.get(position).get("state") == 1){
            // The state value must be an Integer: a missing value makes the int cast throw a
            // NullPointerException and another type throws a ClassCastException. Only 1 counts as
            // completed; any other number shows not completed. Both branches set text and
            // background, so a recycled row never keeps the look of its last item.
            holder.mworkstate.setText("已完成");
            holder.mworkstate.setBackgroundResource(R.drawable.homework_tv_unover);
        }else{
            holder.mworkstate.setText("未完成");
            holder.mworkstate.setBackgroundResource(R.drawable.homework_tv_over);
        }

        //设置开始时间
        holder.mstart.setText("发布时间 :  " + (String)mList.get(position).get("start"));

        //设置完成时间
        holder.mend.setText("完成时间 :  " + (String)mList.get(position).get("end"));

        return convertView;
    }

    /**
     * 视图承载类
     * */
    public class ViewHolder{
        public TextView msubject;
        public TextView mworkstate;
        public TextView mstart;
        public TextView mend;
        public AutoRelativeLayout ly_check;
    }

}
