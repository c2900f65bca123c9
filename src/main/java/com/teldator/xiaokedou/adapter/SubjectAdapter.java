package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.teldator.xiaokedou.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cells of a day's course grid: the course, its time and its teacher.
 */
public class SubjectAdapter extends SimpleAdapter {

    public SubjectAdapter(ArrayList<Map<String, Object>> list, Context context) {
        super(context, list, R.layout.item_subject, new String[]{"subject", "time", "teacher"},
                new int[]{R.id.tv_subject, R.id.tv_time, R.id.tv_teacher});
    }
}
