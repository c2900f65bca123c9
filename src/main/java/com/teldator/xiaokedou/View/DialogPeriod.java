/*
 * Shows the dialog_period layout as a full-width panel near the top of the screen, under the
 * detaildialog style. The constructor sets the content first and then edits the window attributes.
 * It applies top gravity, a vertical offset scaled from the display width, half-strength dimming
 * behind the dialog, and a width equal to the display width.
 */
package com.teldator.xiaokedou.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teldator.xiaokedou.R;

/**
 * 查看详情dialog
 */
public class DialogPeriod extends Dialog{

    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;

    public DialogPeriod(Context context) {
        super(context, R.style.detaildialog);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_period, null);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth() * 1, FrameLayout.LayoutParams.WRAP_CONTENT));

        setContentView(view);

//        设置弹窗位置
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP);  //此处可以设置dialog显示的位置
        lp = this.getWindow().getAttributes();



        // The offset is 96 pixels per 720 of display width, multiplied before the integer
        // division. 720 gives 96, and 1080 gives 103680 / 720 = 144.
        lp.y = (display.getWidth() * 96 / 720);
        lp.dimAmount = 0.5f;
        lp.width = display.getWidth() * 1;
        // The edited attributes take effect only once they are written back here.
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }
}
