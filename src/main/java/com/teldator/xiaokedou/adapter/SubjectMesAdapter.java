/*
 * Binds lesson maps to item_subjectmes rows with SimpleAdapter, which copies "time" and "content"
 * into text views and passes "imgs" as text to setViewImage.
 */
package com.teldator.xiaokedou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldator.xiaokedou.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows of a course's lessons: the date, what was taught and its picture (a URL, "" for none).
 */
public class SubjectMesAdapter extends SimpleAdapter {

    public SubjectMesAdapter(ArrayList<Map<String, Object>> list, Context context) {
        super(context, list, R.layout.item_subjectmes, new String[]{"time", "content", "imgs"},
                new int[]{R.id.tv_time, R.id.tv_content, R.id.iv_img});
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        v.setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);
        if (!value.isEmpty()) {
            ImageLoader.getInstance().displayImage(value, v);
        }
    }
}
