/*
 * Exercises the login screen started for result. It asks for an SMS code for a phone number and
 * reads the code the test server issued. A wrong code must keep the guest. The right code must
 * finish the screen with OK and store that phone user together with a token that belongs to it.
 */
package com.belrivo.qingmozhai.PageView;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterViewActivityTest {

    /** SMS code, then phone login; a wrong code keeps the guest; login stores the user and its token. */
    @Test
    public void phoneLoginStoresUserConfigAndToken() {
        TestSupport.login();
        // The guest's id is kept to show that a failed login leaves the stored user untouched.
        String guestId = LoginUtil.getInstance().getUserId();
        Store store = TestSupport.server().store();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UiKitUtil.startLoginActivity(host, 10002);
        // Launching from the for-result intent the app builds lets the result code be checked when
        // the screen finishes.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        UserRegisterViewActivity activity = Robolectric.buildActivity(UserRegisterViewActivity.class, intent).setup().get();

        String phone = "13912345678";
        ((EditText) activity.findViewById(R.id.register_phone)).setText(phone);
        activity.findViewById(R.id.register_get_code).performClick();
        TestSupport.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The store hands back the code it issued, so no SMS is needed.
        String code = store.smsCode(phone);

        EditText codeEdit = activity.findViewById(R.id.register_code);
        // Adding 1 modulo 1000000 and padding to six digits gives a code that differs from any
        // real one below 1000000, for example 999999 becomes 000000.
        codeEdit.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        activity.findViewById(R.id.register_login).performClick();
        TestSupport.idleUntil(() -> "登录失败，请检查验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(guestId, LoginUtil.getInstance().getUserId());

        codeEdit.setText(code);
        activity.findViewById(R.id.register_login).performClick();
        // The screen finishes only after the login reply, hence the wait.
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        UserInfo user = LoginUtil.getInstance().getUserInfo();
        assertEquals(phone, user.getPhone());
        assertEquals(0, user.getUtype().intValue());
        assertEquals("phone", user.getLogintype());
        // the stored token is the phone user's: the account call answers that user's balance
        store.user(user.getUserId()).coins = 77;
        // The balance comes back as text, so 77 coins set on the server read as the string 77.
        assertEquals("77", ApiMangerClient.QueryUserAccountRequestNew().blockingFirst().body.accountInfo.getBalance());
        // Set back to 0 so the value does not carry into later tests that use this user.
        store.user(user.getUserId()).coins = 0;
    }
}
