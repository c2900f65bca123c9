/*
 * Shows the dialog_schoolwork layout in a dialog whose background layout is 69% of the display
 * width. Its check button closes the dialog.
 */
package com.teldator.xiaokedou.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teldator.xiaokedou.R;

/**
 * 作业dialog
 */
public class DialogSchoolWork extends Dialog{

    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;

    /**
     * The whole layout is built once here, so every show() displays the same content.
     */
    public DialogSchoolWork(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_schoolwork, null);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        // Truncated to int. A 1080-pixel-wide display gives (int)745.2 = 745, and the height wraps
        // the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.69), FrameLayout.LayoutParams.WRAP_CONTENT));


        Button check = (Button)view.findViewById(R.id.check);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes straight to Dialog's dismiss and hides this dialog.
                DialogSchoolWork.super.dismiss();
            }
        });

        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
    }
}
