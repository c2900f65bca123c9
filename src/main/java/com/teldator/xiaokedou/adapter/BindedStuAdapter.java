/*
 * Lists the bound student cards, one row per map, showing its "code" and "name" values beside a
 * delete icon. The adapter keeps the caller's list, so the owning screen removes entries and calls
 * notifyDataSetChanged to update it. A tap on the delete icon passes the row position to the
 * Context, which must implement DeleteStucodeListener.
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
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

public class BindedStuAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    DialogProgress dialogProgress;
    LoginDialog loginDialog;


    public BindedStuAdapter(List<Map<String, Object>> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        dialogProgress = new DialogProgress(mContext, "正在加载中");
        loginDialog = new LoginDialog(mContext);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and auto-sized only when there is no recycled view; a recycled row
        // keeps its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bindedstu, parent, false);
            holder.mcode = (TextView) convertView.findViewById(R.id.tv_devcode);
            holder.mname = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.mdelete = (ImageView) convertView.findViewById(R.id.iv_close);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mcode.setText((String) mList.get(position).get("code"));
        holder.mname.setText((String) mList.get(position).get("name"));
        //点击删除，通知所在页面删除该卡
        holder.mdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast throws ClassCastException if the adapter was built with a Context that
                // does not implement DeleteStucodeListener.
                DeleteStucodeListener listener = (DeleteStucodeListener) mContext;
                listener.onDeleteStuCodeListener(position);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        public TextView mcode;
        public TextView mname;
        public ImageView mdelete;
    }

    //删除学生卡回调
    public interface DeleteStucodeListener {
        void onDeleteStuCodeListener(int position);
    }
}
