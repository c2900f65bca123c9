/*
 * Opens the manual screen directly and checks two things: that its first section starts with the
 * product introduction heading and a later one mentions campus card binding, and that the back
 * icon finishes the activity.
 */
package com.teldator.xiaokedou.activity;

import com.teldator.xiaokedou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.teldator.xiaokedou.TestSupport.text;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutOperaActivityTest {

    @Test
    public void showsTheManualAndBackCloses() {
        AboutOperaActivity activity = Robolectric.setupActivity(AboutOperaActivity.class);
        assertTrue(text(activity, R.id.tv_card1).startsWith("一．产品简介"));
        assertTrue(text(activity, R.id.tv_card4).contains("校园卡绑定"));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
