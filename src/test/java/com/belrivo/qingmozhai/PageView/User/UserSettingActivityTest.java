/*
 * Covers the settings screen and provides two helpers the other user-screen tests call.
 * openSettings logs in and launches settings from the intent the app builds, and open taps an
 * entry, checks which activity it started and builds that activity from the same intent. The test
 * flips the push switch, checks each entry's target and follows the update dialog to a view
 * intent. It then logs out and checks that the user falls back to a guest with a new token.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    /** Opens settings as the drawer does (for result 10002). */
    static UserSettingActivity openSettings() {
        TestSupport.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's own launcher builds the intent, and taking it from the host's for-result
        // record launches settings exactly as the app would.
        UiKitUtil.startShareFloatActivityForResult(host, new Intent(host, UserSettingActivity.class), 10002);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
    }

    /** Taps a settings entry and starts the screen it opens. */
    static <T extends Activity> T open(UserSettingActivity settings, int entry, Class<T> screen) {
        settings.findViewById(entry).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The component is checked first, so a tap that opens another screen fails here with the
        // two class names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, so lists in the opened screen lay out and their row
        // holders exist.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Push switch, the entries, the update check and the logout. */
    @Test
    public void entriesSwitchUpdateAndLogout() {
        UserSettingActivity settings = openSettings();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.toolbar_title)).getText().toString());
        ImageView push = settings.findViewById(R.id.setting_push_switch);
        // getCreatedFromResId tells which resource the drawable was made from, which is how on and
        // off images are told apart.
        assertEquals(R.mipmap.on_setting, shadowOf(push.getDrawable()).getCreatedFromResId());
        push.performClick();
        // Turning push off is stored in the login state as well as shown.
        assertFalse(LoginUtil.getInstance().getJGstatus());
        assertEquals(R.mipmap.off_setting, shadowOf(push.getDrawable()).getCreatedFromResId());

        int[] entries = {R.id.setting_auto_pay, R.id.setting_feedback, R.id.setting_order};
        // Kept parallel to entries: index i in one matches index i in the other.
        Class[] screens = {AutoPayActivity.class, UserFeelBackActivity.class, UserOrderActivity.class};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // the server offers 2.1.0.0 to this 2.0.0.0
        settings.findViewById(R.id.setting_update).performClick();
        // The dialog appears only after the version reply, so the wait checks both its type and
        // that it is showing.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("听书定时关闭"));
        // The positive button leads to the download page through a view intent.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> !update.isShowing());
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8093/page/download", download.getDataString());

        // logout: the saved user is dropped and the device logs in again as a guest
        String token = UUBookApplication.getInstance().getToken();
        settings.findViewById(R.id.setting_logout).performClick();
        // Logout finishes the screen asynchronously, so the wait runs until it is finishing.
        TestSupport.idleUntil(settings::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // A utype of -1 marks the guest the device logs in as after logout, while a phone login
        // gives 0.
        assertEquals(-1, LoginUtil.getInstance().getUserInfo().getUtype().intValue());
        // A different token shows that a fresh guest login took place, not just a cleared user.
        assertNotEquals(token, UUBookApplication.getInstance().getToken());
    }
}
