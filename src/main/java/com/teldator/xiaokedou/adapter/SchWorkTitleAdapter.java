/*
 * Shows each question of a homework as a row with a numbered title and a nested option list driven
 * by SchWorkItemAdapter. The constructor reads every question map once and fills parallel lists
 * indexed by row: a selection map, the correct answer, the student's answer and the fraction. The
 * state field picks the mode on each getView call, so rows drawn after setState use the new mode.
 * In mode 0 a tap on an option stores its index in the selection map, which callers read through
 * getSelectItem. In any other mode each row marks the correct option and the student's option,
 * both turned from a letter into an index.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.MyListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SchWorkTitleAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Map<String, Object>> mList; //列表项
    /**
     * One map per row, in row order: the row index as a string maps to the chosen option index, -1
     * until a tap, next to the row's itemid and subjectid.
     */
    private ArrayList<Map<String,Object>> selectitems;
    /**
     * Correct answer letters, one per row, in the same order as mList.
     */
    private ArrayList<String> answers;
    private ArrayList<String> stu_answers;
    /**
     * Each fraction is stored as text, so a missing value is stored as "null".
     */
    private ArrayList<String> fractions;
    /**
     * 0 means answering mode and any other value means review mode; it starts at 0 until setState
     * is called.
     */
    private int state;
    /**
     * indexOf on this string turns an answer letter into an option index, e.g. "C" gives 2; a
     * lowercase or unknown letter gives -1.
     */
    String alpha;

    /**
     * 标题列表初始化
     * @param list 标题列表列表
     * @param mContext 上下文
     * */
    public SchWorkTitleAdapter(ArrayList<Map<String, Object>> list, Context mContext) {
        mList = list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        alpha="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        selectitems = new ArrayList<>();
        answers=new ArrayList<>();
        fractions = new ArrayList<>();
        stu_answers = new ArrayList<>();
        for (int i=0;i<mList.size();i++){
            Map<String,Object> map = new HashMap<>();
            // Row 3, for example, gets the entry "3" -> -1, meaning nothing chosen yet.
            map.put("" + i,-1);
            map.put("itemid",list.get(i).get("itemid"));
            map.put("subjectid",list.get(i).get("subjectid"));
            selectitems.add(map);
            answers.add((String) list.get(i).get("answer"));
            fractions.add("" + list.get(i).get("fraction"));
            stu_answers.add((String) list.get(i).get("stu_answer"));
        }
    }

    public void setState(int state){
        this.state = state;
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
        final ViewHolder finalHolder;
        if(state==0){
            // Copied into a final local so the click listener below can use this row's index.
            final int itemposition=position;
            ViewHolder holder;
            // Layout, holder and nested adapter are built only for a new row view; a recycled view
            // brings its own through the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_schwork_title, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.tv_itemtitle);
                holder.lv_item = (MyListView) convertView.findViewById(R.id.lv_item);
                holder.schWorkItemAdapter = new SchWorkItemAdapter(mContext);
                holder.lv_item.setAdapter(holder.schWorkItemAdapter);
                convertView.setTag(holder);
                //使用自适应布局
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ArrayList<String> items = new ArrayList<>();
            // Options come as one comma-separated string, e.g. "A1,B2,C3" gives three options;
            // trailing empty parts are dropped by split.
            String itemarray[] = ((String) mList.get(position).get("item")).split(",");
            for (int i = 0;i<itemarray.length;i++){
                items.add(itemarray[i]);
            }
            // The mode is set again on every bind because a recycled row may have been drawn in
            // review mode.
            holder.schWorkItemAdapter.setState(0);
            holder.schWorkItemAdapter.setDatas(items);
            holder.title.setText((itemposition + 1) + ". " + (String) mList.get(position).get("title"));

            finalHolder = holder;
            // The listener is replaced on each bind so that a recycled row records taps for its
            // current position.
            holder.lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    finalHolder.schWorkItemAdapter.setChecked(i);
                    finalHolder.schWorkItemAdapter.notifyDataSetInvalidated();
                    if (selectitems.get(itemposition).containsKey("" + itemposition)){
                        // Tapping the third option of row 0 stores "0" -> 2, overwriting any
                        // earlier choice for that row.
                        selectitems.get(itemposition).put("" + itemposition,i);
                    }
                }
            });
        }else{


            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_schwork_title, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.tv_itemtitle);
                holder.lv_item = (MyListView) convertView.findViewById(R.id.lv_item);
                holder.schWorkItemAdapter = new SchWorkItemAdapter(mContext);
                holder.lv_item.setAdapter(holder.schWorkItemAdapter);
                convertView.setTag(holder);
                //使用自适应布局
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ArrayList<String> items = new ArrayList<>();
            String itemarray[] = ((String) mList.get(position).get("item")).split(",");
            for (int i = 0;i<itemarray.length;i++){
                items.add(itemarray[i]);
            }
            // Review mode: the nested adapter shows both the right option and the student's
            // option.
            holder.schWorkItemAdapter.setState(1);
            holder.schWorkItemAdapter.setDatas(items);
            Log.d("studen",alpha.indexOf(answers.get(position))+"answer");
            // Correct letter "B" gives index 1; a letter not found in alpha gives -1.
            holder.schWorkItemAdapter.setRightChecked(alpha.indexOf(answers.get(position)));
            holder.schWorkItemAdapter.setChecked(alpha.indexOf(stu_answers.get(position)));
            holder.title.setText((position + 1) + ". " + (String) mList.get(position).get("title"));
            // Called after all setters so the nested list redraws once with the marks in place.
            holder.schWorkItemAdapter.notifyDataSetChanged();
        }

        return convertView;
    }

    /**
     * 视图承载类
     */
    public class ViewHolder {
        public TextView title;
        public SchWorkItemAdapter schWorkItemAdapter;
        public MyListView lv_item;
    }

    /**
     * Returns the adapter's own list, so it shows every tap made so far.
     */
    public ArrayList<Map<String,Object>> getSelectItem(){
        return selectitems;
    }

    public ArrayList<String> getAnswers(){
        return answers;
    }

    public ArrayList<String> getStuAnswers(){
        return stu_answers;
    }

    public ArrayList<String> getFractions(){
        return fractions;
    }
}
