/*
 * Tests the first-run guide and the WeChat callback screen. The guide is a pager of three pages; a
 * tap on the last page stores the guide flag as false, starts home and finishes the guide. The
 * WeChat callback activity must be finishing as soon as it is set up.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** Three guide pages; a tap on the last marks the guide seen and opens home. */
    @Test
    public void guidePagesThenHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpage);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without animation so it is laid out at once; the pager's last
        // child is taken as that page's view.
        pager.setCurrentItem(2, false);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        // The default is true, so a missing key would fail this check; only a stored false passes.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("isGuideFirst", true));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The WeChat callback screen starts (from the manifest) and closes. */
    @Test
    public void weChatCallback() {
        Activity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(wx.isFinishing());
    }
}
