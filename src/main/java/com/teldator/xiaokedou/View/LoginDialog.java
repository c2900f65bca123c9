/*
 * Asks the user whether to switch accounts, in a dialog 41% of the display width. Confirming wipes
 * the user0 preferences, sets ispassthreeguide to true, resets Common.userPos to 0, finishes the
 * activities held by AppManager and starts LoginActivity. Cancelling only closes the dialog.
 */
package com.teldator.xiaokedou.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.activity.LoginActivity;

/**
 * 登录其他账号的dialog
 */
public class LoginDialog extends Dialog{

    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;

    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;

    public LoginDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;

        // Private user0 preferences, with one editor opened here and used later by the confirm
        // handler.
        mySharedPreferences = mContext.getSharedPreferences("user0",
                Activity.MODE_PRIVATE);
        editor = mySharedPreferences.edit();


        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialoglogin, null);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.41), FrameLayout.LayoutParams.WRAP_CONTENT));

        Button btn_check = (Button)view.findViewById(R.id.btn_check);
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit writes synchronously, so the wipe is done before the next line writes
                // ispassthreeguide and before any activity is finished.
                editor.clear().commit();
                SpUtils.savePersistence(mContext, "user0", "ispassthreeguide", true);

                Common.userPos = 0;
                // Runs before startActivity, so the new LoginActivity does not exist yet when the
                // others are finished.
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(mContext,LoginActivity.class);
                // Uses the constructor's context parameter, which the listener captures. This
                // handler does not dismiss the dialog.
                context.startActivity(intent);

            }
        });

        Button btn_uncheck = (Button)view.findViewById(R.id.btn_uncheck);
        btn_uncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDialog.this.dismiss();
            }
        });

        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
    }
}
