/*
 * Builds the full home activity with a logged-in user and moves its tab pager to index 5. It then
 * waits for the GameFragment whose view holds the web view and inspects that view through
 * Robolectric's ShadowWebView. Back is pressed twice: with two history entries pushed, the first
 * press goes back once in the web view and the second finishes the activity.
 */
package com.belrivo.qingmozhai.PageView.game;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.belrivo.qingmozhai.PageView.StartActivity.HomePageActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    /** Home's game tab shows the page from the login's app config; Back goes back in it first, then leaves. */
    @Test
    public void gameTabAndBack() {
        TestSupport.login();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.tb)).setCurrentItem(5, false);
        // A one-element array lets the lambda store the fragment it finds, since a lambda can
        // capture only effectively final locals.
        GameFragment[] game = new GameFragment[1];
        idleUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose view already contains the web view counts, so a
                // GameFragment without its view yet is skipped.
                if (f instanceof GameFragment && f.getView() != null && f.getView().findViewById(R.id.web_view) != null) {
                    game[0] = (GameFragment) f;
                }
            }
            return game[0] != null;
        });
        ShadowWebView web = shadowOf((WebView) game[0].getView().findViewById(R.id.web_view));
        // The first loaded URL must be the game page from the login's app config.
        assertEquals("http://127.0.0.1:8093/page/game", web.getLastLoadedUrl());

        // Two history entries give the web view a page to go back to, so the first Back press is
        // handled inside it.
        web.pushEntryToHistory("http://127.0.0.1:8093/page/game");
        web.pushEntryToHistory("http://127.0.0.1:8093/page/activity"); // a link followed inside the game page
        home.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(home.isFinishing());
        // The second press is expected to leave the game tab and finish the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
