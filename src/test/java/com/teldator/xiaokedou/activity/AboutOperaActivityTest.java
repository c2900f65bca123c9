package com.teldator.xiaokedou.activity;

import android.widget.TextView;

import com.teldator.xiaokedou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutOperaActivityTest {

    @Test
    public void showsTheManualAndBackCloses() {
        AboutOperaActivity activity = Robolectric.setupActivity(AboutOperaActivity.class);
        String intro = ((TextView) activity.findViewById(R.id.tv_card1)).getText().toString();
        assertTrue(intro.startsWith("一．产品简介"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_card4)).getText().toString().contains("校园卡绑定"));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
