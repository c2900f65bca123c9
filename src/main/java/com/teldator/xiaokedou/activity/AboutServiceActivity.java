/*
 * Shows the fixed service-terms layout, registers the screen with AppManager like the other
 * screens, and closes when either back control is tapped.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;

/**
 * The service terms: fixed text, started from the about screen.
 */
public class AboutServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_service);
        AppManager.getAppManager().addActivity(this);
        // One listener serves both the arrow icon and the area around it, so a tap on either
        // finishes the screen.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(back);
        findViewById(R.id.ly_back).setOnClickListener(back);
    }
}
