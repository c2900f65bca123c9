/*
 * A SimpleAdapter that binds five keys of each leave-record map to five TextViews of
 * item_leavereport.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.teldator.xiaokedou.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows of the leave history: reason type, start, end, reason and state.
 */
public class LeaveReportAdapter extends SimpleAdapter {

    public LeaveReportAdapter(ArrayList<Map<String, Object>> list, Context context) {
        // Keys and view ids are matched by position, so "reasontype" fills tv_reasontype and
        // "state" fills tv_state.
        super(context, list, R.layout.item_leavereport, new String[]{"reasontype", "starttime", "endtime", "reasonmes", "state"},
                new int[]{R.id.tv_reasontype, R.id.tv_starttime, R.id.tv_endtime, R.id.tv_reasonmes, R.id.tv_state});
    }
}
