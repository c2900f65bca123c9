/*
 * Shows the activity_res_query layout and nothing more; it has no handlers or data of its own.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;

import com.teldator.xiaokedou.R;

public class ResQueryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_query);
    }


}
