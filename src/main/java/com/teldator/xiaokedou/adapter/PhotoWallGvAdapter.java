/*
 * Shows a grid of photos whose selection is kept in StaticUtils.imgids, a static collection of
 * image ids shared with other code, rather than in the adapter. Each map supplies an "image"
 * address for display and an "imageid" for selection. When the adapter is built with isVisible
 * true, every cell shows a checkbox that toggles its id in that collection; otherwise the checkbox
 * is hidden. setDatas must supply the list before any cells appear.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoWallGvAdapter extends BaseAdapter {
    private List<Map<String,Object>> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean isChice[];
    private List<String> checkpos;
    DisplayImageOptions options;
    private boolean isVisible;
    private int checked=-1;

    public PhotoWallGvAdapter(Context mContext, boolean isVisible) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        this.isVisible=isVisible;
    }

    /**
     * Replaces the data and resets the per-position flags to false, sized to the new list; ids
     * already in StaticUtils.imgids stay selected.
     */
    public void setDatas( List<Map<String, Object>> datas) {
        this.checkpos= new ArrayList<>();
        this.mList = datas;
        this.isChice = new boolean[datas.size()];
        for(int i=0;i<datas.size();i++ ){
            this.isChice[i]=false;
        }
        this.notifyDataSetChanged() ;
    }

    @Override
    public int getCount() {
        // With no data set yet the grid has zero cells, so getView never runs on a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? 0 : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gv_photowall, parent, false);
            holder.micon = (ImageView) convertView.findViewById(R.id.img);
            holder.mcheckimg = (ImageView) convertView.findViewById(R.id.item_delete_image);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage((String) mList.get(position).get("image"), holder.micon, options);
        if(isVisible){
            holder.mcheckimg.setVisibility(View.VISIBLE);
            final ViewHolder finalHolder = holder;
            // A selected id is removed and its box is redrawn unchecked in place, while an
            // unselected id goes through setChecked, which redraws the whole grid.
            holder.mcheckimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StaticUtils.imgids.contains((String) mList.get(position).get("imageid"))){
                        StaticUtils.imgids.remove((String) mList.get(position).get("imageid"));
                        finalHolder.mcheckimg.setBackgroundResource(R.drawable.checkbox_false);
                    }else{
                        setChecked((String) mList.get(position).get("imageid"));

                    }

                }
            });

            // Each bind redraws the box from the shared ids, so a recycled cell never shows
            // another photo's state.
            if (StaticUtils.imgids.contains((String) mList.get(position).get("imageid"))){
                holder.mcheckimg.setBackgroundResource(R.drawable.checkbox_true);
            }else{
                holder.mcheckimg.setBackgroundResource(R.drawable.checkbox_false);
            }

        }else{
            holder.mcheckimg.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Flips one position's flag; post must be below the size of the last list given to setDatas.
     */
    public void chiceState(int post){
        isChice[post]=!isChice[post];
        this.notifyDataSetChanged();
    }



    /**
     * Adds the id to the shared selection and refreshes the grid, so the cell is redrawn with the
     * checked box.
     */
    public void setChecked(String checked) {
        StaticUtils.imgids.add(checked);
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        public ImageView micon;
        public ImageView mcheckimg;
    }
}
