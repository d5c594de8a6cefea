/*
 * Drives the app from its launcher activity to the first screen that stays open, then dumps that
 * screen as text and as an image. start() polls the intents the app has started: launch() builds
 * each activity and answers its permission request, and idle() lets time pass while nothing new
 * has started. printTexts() walks the final view tree and any dialog still showing over it.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import bookserver.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (README "Start"): starts the book server stand-in, launches the
 * manifest's launcher activity under Robolectric and starts each activity the app asks for (granting
 * permissions it requests, as a user would) until the launcher has handed over; then prints the
 * visible texts of that screen and writes a PNG of it. Not a test: run by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // BookServer.start returns the server already running on 8093 if there is one, instead of
        // starting a second.
        BookServer.start(8093);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity launcher = launch(launch), screen = launcher;
        long end = System.currentTimeMillis() + 60000;
        // Loops until the launcher is finishing and some other activity that is not finishing has
        // become the screen. The loop gives up after 60 seconds.
        while (!launcher.isFinishing() || screen == launcher || screen.isFinishing()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("still on " + screen);
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent with no component is a system request such as the permission dialog. It is
            // printed but not launched, because launch() has already answered it.
            if (next != null && next.getComponent() == null) {
                System.out.println("system: " + next.getAction()); // the permission dialog, answered in launch()
            } else if (next != null) {
                Activity a = launch(next);
                // An activity that finishes during setup never becomes the screen.
                if (!a.isFinishing()) screen = a;
            } else {
                idle(50);
            }
        }
        // 60 rounds of 50 ms give the screen about 3 seconds to load its replies and images before
        // its texts are read.
        for (int i = 0; i < 60; i++) idle(50); // replies and images of the screen
        System.out.println("screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            System.out.println("over it, " + d.getClass().getSimpleName() + ":");
            printTexts(d.getWindow().getDecorView());
        }
        // Throwable is caught so that a graphics failure still leaves the printed texts as the
        // run's output.
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
        } catch (Throwable e) {
            System.out.println("no PNG: Robolectric's native graphics failed here: " + e);
        }
    }

    /**
     * setup() takes the activity through create, start and resume. If it asked for permissions,
     * all of them are granted at once and the result is delivered with the request's own code.
     */
    private static Activity launch(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        if (req != null) { // the user allows
            System.out.println("allow " + Arrays.toString(req.requestedPermissions));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
            int[] granted = new int[req.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
        }
        return a;
    }

    /**
     * idleFor runs the main-looper work due within ms. The sleep gives other threads, such as the
     * server's, the same real time.
     */
    private static void idle(long ms) throws InterruptedException { // the looper's clock keeps pace with real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }

    /**
     * Visits the view tree depth first. A view that is not shown or has no visible area is skipped
     * together with its children. Non-empty text of any TextView, subclasses included, is printed.
     */
    private static void printTexts(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
