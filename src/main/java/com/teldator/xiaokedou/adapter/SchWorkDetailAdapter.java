/*
 * Flattens a list of Category objects into a single scrolling list of rows. Each category
 * contributes getItemCount() rows, and a position is mapped to a category by walking the list and
 * subtracting each category's running start index. The first row of each category is a disabled
 * title row whose item is a String. The other rows are questions whose item is a HashMap holding
 * four option texts under "one" to "four", shown as radio buttons in a FlowRadioGroup. The picked
 * button's id is stored back into that map under "checked" and its text is shown in a toast.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.FlowRadioGroup;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SchWorkDetailAdapter extends BaseAdapter {
    private Context mcontext;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_CATEGORY_ITEM = 0;
    private LayoutInflater mInflater;
    private ArrayList<Category> mListData;
    /**
     * These equal TYPE_CATEGORY_ITEM (0) and TYPE_ITEM (1), so getView's switch covers every value
     * getItemViewType returns.
     */
    private static final int TYPE_ITEM_MES = 1;
    private static final int TYPE_ITEM_TIME = 0;

    public SchWorkDetailAdapter(final Context context, ArrayList<Category> pData) {
        this.mListData = pData;
        mInflater = LayoutInflater.from(context);
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; otherwise the count is the sum of all categories' item
        // counts.
        int total = 0;
        if (mListData != null) {
            for (Category category : mListData) {
                int subItemCount = category.getItemCount();
                total += subItemCount;
            }
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        Object returnObj = null;
        // For example, with categories of sizes 3 and 2, position 4 skips the first category (4 is
        // not below 3), moves the start index to 3, and returns the second category's getItem(1).
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categroyFirstIndex = 0;
            for (Category category : mListData) {
                int size = category.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                if (categoryIndex < size) {
                    returnObj = category.getItem(categoryIndex);
                    break;
                }
                categroyFirstIndex += size;
            }
        }
        return returnObj;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categroyFirstIndex = 0;
            for (Category category : mListData) {
                int size = category.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                // A position is a title row only when it falls exactly on a category's start
                // index; with sizes 3 and 2, positions 0 and 3 are titles.
                if (categoryIndex == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                categroyFirstIndex += size;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the two type values 0 and 1, so that ListView hands back a recycled view
        // of the same layout.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows are not clickable, and only question rows can be selected.
        if (getItemViewType(position) == TYPE_CATEGORY_ITEM) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView consult isEnabled for each position.
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewAnsHolder viewAnsHolder;
        ViewTitleHolder viewTitleHolder;
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ITEM_TIME:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_schworktitle, parent, false);
                    viewTitleHolder = new ViewTitleHolder();
                    viewTitleHolder.mtitle = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(viewTitleHolder);
                    AutoUtils.autoSize(convertView);
                } else {
                    viewTitleHolder = (ViewTitleHolder) convertView.getTag();
                }
                // For a title row, the category's item is expected to be a String.
                viewTitleHolder.mtitle.setText((String) getItem(position));
                break;
            case TYPE_ITEM_MES:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_schworkdetail, parent, false);
                    viewAnsHolder = new ViewAnsHolder();
                    viewAnsHolder.radioButton1 = (RadioButton) convertView.findViewById(R.id.radioButton1);
                    viewAnsHolder.radioButton2 = (RadioButton) convertView.findViewById(R.id.radioButton2);
                    viewAnsHolder.radioButton3 = (RadioButton) convertView.findViewById(R.id.radioButton3);
                    viewAnsHolder.radioButton4 = (RadioButton) convertView.findViewById(R.id.radioButton4);
                    viewAnsHolder.flowRadioGroup = (FlowRadioGroup) convertView.findViewById(R.id.flowRadioGroup);
                    convertView.setTag(viewAnsHolder);
                    AutoUtils.autoSize(convertView);
                } else {
                    viewAnsHolder = (ViewAnsHolder) convertView.getTag();
                }
                final ViewAnsHolder finalHolder = viewAnsHolder;
                // For a question row, the item must be a HashMap; it is the same map the listener
                // writes "checked" into.
                final HashMap<String, Object> map = (HashMap<String, Object>) getItem(position);
                viewAnsHolder.radioButton1.setText((String) map.get("one"));
                viewAnsHolder.radioButton2.setText((String) map.get("two"));
                viewAnsHolder.radioButton3.setText((String) map.get("three"));
                viewAnsHolder.radioButton4.setText((String) map.get("four"));
                // A recycled row shows this question's own choice, kept in its map under "checked";
                // the old listener is taken off first so it does not record it for the old question.
                viewAnsHolder.flowRadioGroup.setOnCheckedChangeListener(null);
                // With no stored choice, -1 clears the group so that the recycled row shows
                // nothing selected.
                viewAnsHolder.flowRadioGroup.check(map.containsKey("checked") ? (int) map.get("checked") : -1);
                viewAnsHolder.flowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The choice is recorded before the toast so a later rebind of this
                        // question restores it.
                        map.put("checked", checkedId);
                        // checkedId是由改变的RadioButton的ID组成的
                        switch (checkedId) {
                            case R.id.radioButton1:
                                Toast.makeText(mcontext, finalHolder.radioButton1.getText(), Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.radioButton2:
                                Toast.makeText(mcontext, finalHolder.radioButton2.getText(), Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.radioButton3:
                                Toast.makeText(mcontext, finalHolder.radioButton3.getText(), Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.radioButton4:
                                Toast.makeText(mcontext, finalHolder.radioButton4.getText(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    private class ViewTitleHolder {
        TextView mtitle;
    }

    private class ViewAnsHolder {
        RadioButton radioButton1;
        RadioButton radioButton2;
        RadioButton radioButton3;
        RadioButton radioButton4;
        FlowRadioGroup flowRadioGroup;
    }
}
