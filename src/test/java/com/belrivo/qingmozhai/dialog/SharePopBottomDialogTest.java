/*
 * Fetches a book's share data from the book server, wraps it in a UMWeb the way the detail page
 * does, and opens SharePopBottomDialog once for each platform button. Through
 * ShareAction.lastShared, each pass checks the platform and URL the dialog handed to the share
 * library, then the toast and the closed dialog. A new dialog is built for every button because
 * each click closes the one it was made on.
 */
package com.belrivo.qingmozhai.dialog;

import android.app.Activity;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.TestSupport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharePopBottomDialogTest {

    /** A book's share content to QQ, WeChat and Moments through the Umeng stand-in; cancel closes. */
    @Test
    public void sharesTheBookToEachPlatform() {
        TestSupport.server();
        // blockingFirst blocks until the first reply arrives, so no looper idling is needed for
        // this request.
        ShareData data = ApiMangerClient.ShareBookOutRequest("1002").blockingFirst().body.shareData;
        UMWeb web = new UMWeb(data.getUrl()); // as the detail page builds it
        web.setTitle(data.getTitle());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        int[] buttons = {R.id.share_qq, R.id.share_wx, R.id.share_wx_circle};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        for (int i = 0; i < buttons.length; i++) {
            SharePopBottomDialog dialog = new SharePopBottomDialog(activity, web);
            // With click-dismiss set, a platform click closes the dialog, which the assertFalse
            // below depends on.
            dialog.setClickDismiss(true);
            dialog.show();
            dialog.findViewById(buttons[i]).performClick();
            assertEquals(platforms[i], ShareAction.lastShared().getPlatform());
            assertEquals(data.getUrl(), ShareAction.lastShared().getMedia().getUrl());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
        }

        // This dialog does not set click-dismiss, so its closing comes from the cancel button
        // alone.
        SharePopBottomDialog dialog = new SharePopBottomDialog(activity, web);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
