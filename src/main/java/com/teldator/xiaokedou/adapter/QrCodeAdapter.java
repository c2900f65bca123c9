/*
 * Lists card QR codes, one row per card. Each row shows the child's name and loads the code
 * picture from its URL through the shared ImageLoader, which fetches it in the background and
 * fills the row's image view when it arrives.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldator.xiaokedou.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * One card's QR code per row: the child's "name" and the code image at "imgurl".
 */
public class QrCodeAdapter extends BaseAdapter {
    private List<Map<String, Object>> mList;
    private Context mContext;

    public QrCodeAdapter(List<Map<String, Object>> list, Context context) {
        this.mList = list;
        this.mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, parent, false);
            // Screen scaling is applied once, to a newly inflated row; a recycled row already has
            // it.
            AutoUtils.autoSize(convertView);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText((String) mList.get(position).get("name"));
        // The image is requested again for every bound row, so a recycled row's image view is
        // pointed at this row's URL instead of keeping the last one.
        ImageLoader.getInstance().displayImage((String) mList.get(position).get("imgurl"),
                (ImageView) convertView.findViewById(R.id.iv_qrcode));
        return convertView;
    }
}
