/*
 * Builds an error tip dialog. It inflates dialogerror, sizes its background layout to 41% of the
 * display width with wrapped height, and writes the constructor's message into the tip view once,
 * so showing another message takes a new instance.
 */
package com.teldator.xiaokedou.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldator.xiaokedou.R;

/**
 * 错误dialog
 */
public class DialogError extends Dialog{

    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;

    public DialogError(Context context, String alertMsg) {
        super(context, R.style.dialog);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialogerror, null);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        // Truncated to int. On a 1080-pixel-wide display this is (int)442.8 = 442 pixels.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.41), FrameLayout.LayoutParams.WRAP_CONTENT));

        TextView textView = (TextView)view.findViewById(R.id.tip);
        textView.setText(alertMsg);

        setContentView(view);
    }

    @Override
    public void show() {
        // Only delegates to Dialog.show(), and nothing is refreshed.
        super.show();
    }
}
