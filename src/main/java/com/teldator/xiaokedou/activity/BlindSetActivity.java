/*
 * Shows the blind-consumption on/off switch and a two-option selector, and restyles them as the
 * user taps. onClick maps each view id to finish, changeSwitch or changeToggle. A selection only
 * changes backgrounds and text colours; nothing is stored or sent. The views can be used once
 * onCreate has bound them through the matching ViewBinder.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 射频卡 、 手机盲消费 等设置
 */
public class BlindSetActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.text4)
    TextView text4;
    @Bind(R.id.btn_open)
    Button mbtnOpen;
    @Bind(R.id.btn_close)
    Button mbtnClose;
    @Bind(R.id.iv_iv1)
    ImageView mivIv1;
    @Bind(R.id.ly_ly1)
    AutoRelativeLayout mlyLy1;
    @Bind(R.id.iv_iv2)
    ImageView mivIv2;
    @Bind(R.id.ly_ly2)
    AutoRelativeLayout mlyLy2;
    @Bind(R.id.btn_check)
    Button mbtnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder's required lookups
        // search the inflated layout and would throw on an empty window.
        setContentView(R.layout.activity_blind_set);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ly_back, R.id.iv_back, R.id.btn_open, R.id.btn_close, R.id.ly_ly1, R.id.iv_iv1, R.id.ly_ly2, R.id.iv_iv2, R.id.btn_check})
    public void onClick(View view) {
        // Ids are handled in pairs: the back row and its arrow both finish the screen, and each
        // option's row and icon select the same option. An id with no case here is ignored.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_open:
                changeSwitch(1);
                break;
            case R.id.btn_close:
                changeSwitch(2);
                break;
            case R.id.ly_ly1:
                changeToggle(1);
                break;
            case R.id.iv_iv1:
                changeToggle(1);
                break;
            case R.id.ly_ly2:
                changeToggle(2);
                break;
            case R.id.iv_iv2:
                changeToggle(2);
                break;
        }
    }

    /**
     * 开关换肤样式
     *
     * @param position
     */
    private void changeSwitch(int position) {
        // Position 1 paints the open button green with white text and the close button gray with
        // black text, and position 2 swaps them. Any other value leaves both buttons unchanged.
        // Each branch sets both buttons, so the two branches must stay mirror images for exactly
        // one button to look selected.
        switch (position) {
            case 1://盲消费的开关
                mbtnOpen.setBackgroundResource(R.drawable.green_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.gray_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgblack));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgwhite));

                break;
            case 2:
                mbtnOpen.setBackgroundResource(R.drawable.gray_left_btn_shape);
                mbtnClose.setBackgroundResource(R.drawable.green_right_btn_shape);
                mbtnClose.setTextColor(getResources().getColor(R.color.bgwhite));
                mbtnOpen.setTextColor(getResources().getColor(R.color.bgblack));
                break;
        }
    }

    /**
     * 修改切换框，第一个为灰色第二个为发光的背景，  反之亦然
     *
     * @param position
     */
    private void changeToggle(int position) {
        // Position 1 lights the first icon and darkens the second, and 2 does the reverse. Both
        // icons are set in each case, so the previous highlight is always cleared.
        switch (position) {
            case 1:
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 2:
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                break;
        }
    }

}
