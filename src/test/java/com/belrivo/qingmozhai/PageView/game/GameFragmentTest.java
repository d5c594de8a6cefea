package com.belrivo.qingmozhai.PageView.game;

import android.webkit.WebView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    /** T7: the game page from the login's app config in a web view; Back goes back in it first, then leaves. */
    @Test
    public void gamePageAndBack() {
        TestSupport.login();
        GameFragment game = StoreHost.show(GameFragment.newInstance());
        ShadowWebView web = shadowOf((WebView) game.getView().findViewById(R.id.web_view));
        assertEquals("http://127.0.0.1:8093/page/game", web.getLastLoadedUrl());
        assertFalse(game.goBack()); // nothing to go back to: Home leaves

        web.pushEntryToHistory("http://127.0.0.1:8093/page/game");
        web.pushEntryToHistory("http://127.0.0.1:8093/page/activity"); // a link followed inside the game page
        assertTrue(game.goBack());
        assertEquals(1, web.getGoBackInvocations());
    }
}
