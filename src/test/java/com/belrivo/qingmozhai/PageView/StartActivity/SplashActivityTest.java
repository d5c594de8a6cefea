/*
 * Tests the splash screen against the test server, with storage permission granted and no stored
 * user. The first test checks a device login that stores the user and token, then a countdown,
 * then home. The second checks a stored user logging in again, then a skip straight to home.
 * homeStarted() pops the next intent the application started and checks that it is home, so each
 * call consumes one intent.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.content.Intent;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static com.belrivo.qingmozhai.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A shadow at application level, so starts from any of the app's activities are seen.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private Intent started;

    @Before
    public void setUp() {
        server();
        grantStorage();
        // Starting with no stored user forces the device-login path; the second test logs in again
        // itself.
        LoginUtil.getInstance().deleteUserInfo();
    }

    private boolean homeStarted() {
        started = app.getNextStartedActivity();
        return started != null && HomePageActivity.class.getName().equals(started.getComponent().getClassName());
    }

    /** Device login stores user and token, the config's splash picture counts down, then home. */
    @Test
    public void loginCountdownThenHome() {
        assertEquals("100172", UUBookApplication.getChannelCode()); // manifest meta-data APP_CHANNEL
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip label counts down; reading 跳过 3 means login has finished and the countdown has
        // begun.
        idleUntil(() -> ((TextView) splash.findViewById(R.id.splash_anmi_tv)).getText().toString().equals("跳过 3"));
        assertNotNull(LoginUtil.getInstance().getUserInfo().getUserId());
        assertNotEquals("", UUBookApplication.getInstance().getToken());
        assertNotNull(UUBookApplication.getInstance().getAppConfig().getSplashPicUrl());
        // Nothing has been started yet, because home waits for the countdown to end.
        assertNull(app.getNextStartedActivity());
        idleUntil(this::homeStarted);
        assertTrue(splash.isFinishing());
    }

    /** A stored user logs in again by its user id; the skip label goes home at once. */
    @Test
    public void storedUserAndSkip() {
        login();
        String userId = LoginUtil.getInstance().getUserId();
        // Clearing the token means the non-empty token awaited below can only come from the new
        // login.
        UUBookApplication.getInstance().setToken(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> !UUBookApplication.getInstance().getToken().isEmpty());
        assertEquals(userId, LoginUtil.getInstance().getUserId());
        // Tapping the label skips the rest of the countdown.
        splash.findViewById(R.id.splash_anmi_tv).performClick();
        assertTrue(homeStarted());
        assertTrue(splash.isFinishing());
    }
}
