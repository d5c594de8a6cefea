package com.belrivo.qingmozhai;

import android.Manifest;
import android.os.Looper;
import android.text.TextUtils;

import com.belrivo.qingmozhai.PageView.StartActivity.SplashActivity;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookserver.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: the book server stand-in on the app's address, waiting for io-thread replies
 * on the main looper, and a device login through the app's own splash flow.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The book server stand-in on 8093 (the api_base_url setting), started once. */
    public static BookServer server() {
        return BookServer.start(8093);
    }

    /**
     * Idles the main looper until cond holds; fails after ~10 s. Between checks it sleeps 20 ms and
     * moves the looper's clock on as much, so posted delays and animations run too.
     */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Grants the storage permissions the splash asks for (through grantor). */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Logs in a new device user as the splash does: afterwards LoginUtil holds the user and
     * UUBookApplication the token, config and pay modes. The splash is skipped and closed, and its start
     * intent for home is dropped.
     */
    public static void login() {
        server();
        grantStorage();
        LoginUtil.getInstance().deleteUserInfo(); // LoginUtil is static: no user left from an earlier test
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !TextUtils.isEmpty(UUBookApplication.getInstance().getToken()));
        splash.get().findViewById(R.id.splash_anmi_tv).performClick(); // stops the countdown
        shadowOf(Looper.getMainLooper()).idle(); // a tick its timer already posted runs on the live splash
        splash.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
