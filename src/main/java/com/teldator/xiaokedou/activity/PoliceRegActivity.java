/*
 * Displays the activity_police_reg layout and adds no listeners, data or AppManager registration;
 * it only calls setContentView.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;

import com.teldator.xiaokedou.R;

public class PoliceRegActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_reg);

    }
}
