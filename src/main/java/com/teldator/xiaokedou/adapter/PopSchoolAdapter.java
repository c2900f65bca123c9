package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.teldator.xiaokedou.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the pop-up school list, each showing its map's "school".
 */
public class PopSchoolAdapter extends SimpleAdapter {

    public PopSchoolAdapter(List<HashMap<String, Object>> list, Context context) {
        super(context, list, R.layout.item_popname, new String[]{"school"}, new int[]{R.id.tv_name});
    }
}
