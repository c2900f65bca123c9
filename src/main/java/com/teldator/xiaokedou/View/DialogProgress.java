/*
 * Wraps a MaterialDialog that shows the given message with a spinner in the bggreen colour. show()
 * and dismiss() just forward to it.
 */
package com.teldator.xiaokedou.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldator.xiaokedou.R;

/**
 * 进度条dialog
 */
public class DialogProgress   {

    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;
    MaterialDialog materialDialog;

    public DialogProgress(Context context, String alertMsg) {

        materialDialog = new MaterialDialog.Builder(context)
                .content(alertMsg)
                .progress(true, 0)
                .widgetColor(context.getResources().getColor(R.color.bggreen))
                .build();
    }

    public void show() {
        materialDialog.show();
    }

    public void dismiss(){
        materialDialog.dismiss();
    }
}
