/*
 * Shows comment rows of a post, each as "name:" followed by the comment text. The type set in the
 * constructor picks the layout: type 1 is a short preview of at most three comments on a grey
 * background with one line of text each, and other values show every comment. setDatas supplies
 * the list that getCount, getItem and getView read; until it is called the adapter shows no rows.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.Bean.AllStuMesComBean;
import com.teldator.xiaokedou.Bean.StuMovingbean;
import com.teldator.xiaokedou.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class StuCommendAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<StuMovingbean.DynamicBean.CommentBean> mList; //列表项
    /**
     * 1 selects the preview layout; any other value shows the full list.
     */
    private int type;
    private ArrayList<AllStuMesComBean.CommentBean> mcommentBeans;

    public StuCommendAdapter(Context mContext,int type) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    public void setDatas(ArrayList<StuMovingbean.DynamicBean.CommentBean> list) {
        mList = list;
    }

    public void setData(ArrayList<AllStuMesComBean.CommentBean> list){
        mcommentBeans = list;
    }

    /**
     * @return 列表项个数
     */
    @Override
    public int getCount() {
        // No list yet means zero rows, so the adapter can be attached before setDatas.
        if (mList == null){
            return 0;
        }
        if (type == 1){
            // In preview mode, 5 comments show 3 rows and 2 comments show 2; the rows are always
            // the first ones in the list.
            return mList.size() > 3 ? 3 : mList.size() ;
        }else{
            return mList.size();
        }
    }

    /**
     * @param position 第几项
     * @return 列表项
     */
    @Override
    public Object getItem(int position) {
        if (mList == null){
            // With no list this returns the Integer 0 rather than a comment.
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
            convertView = mInflater.inflate(R.layout.item_commend, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.detail = (TextView) convertView.findViewById(R.id.mes);
            holder.autoRelativeLayout = (AutoRelativeLayout) convertView.findViewById(R.id.ly_comment);
            convertView.setTag(holder);
            //使用自适应布局
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.d("adpter",position + mList.get(position).getName() + ":" + mList.get(position).getContent());
        // The name gets a trailing colon, e.g. "Tom" shows as "Tom:".
        holder.name.setText(mList.get(position).getName() + ":");
        holder.detail.setText(mList.get(position).getContent());
        // The preview look is only ever applied, never undone; type is fixed per adapter, so all
        // rows of one adapter share the same look.
        if (type == 1){
            holder.autoRelativeLayout.setBackgroundResource(R.color.bggray);
            holder.detail.setMaxLines(1);
        }


        return convertView;
    }

    /**
     * 视图承载类
     */
    public class ViewHolder {
        public TextView name;
        public TextView detail;
        public AutoRelativeLayout autoRelativeLayout;
    }
}
