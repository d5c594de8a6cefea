/*
 * Checks the three ways the app opens its web screen. A title and url are shown and loaded
 * unchanged. The same call with SSO flag 1 appends the user id and token as query parameters. A
 * bare page name loads that page under the api base url, and this page is also fetched over HTTP
 * from the running test server to show that it exists.
 */
package com.belrivo.qingmozhai.PageView;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity start(Activity host) {
        // getNextStartedActivity takes the next intent not yet consumed, so each call pairs with
        // one launch, in order.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(WebViewActivity activity) {
        // The shadow records the last url the WebView was asked to load, since no page actually
        // renders under Robolectric.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Title + url as given, the SSO flag adds the user, a help page name opens the server's page. */
    @Test
    public void opensTitledUrlsSsoPagesAndNamedHelpPages() throws Exception {
        TestSupport.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        UiKitUtil.startWebActivity(host, "每日签到", "http://127.0.0.1:8093/page/sign");
        WebViewActivity plain = start(host);
        assertEquals("每日签到", ((TextView) plain.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("http://127.0.0.1:8093/page/sign", loaded(plain));

        UiKitUtil.startWebActivity(host, "新人红包", "http://127.0.0.1:8093/page/UserCardCouponHelp", 1);
        // Query parameters are added in the order userId then token, with the token the app holds
        // at this moment.
        assertEquals("http://127.0.0.1:8093/page/UserCardCouponHelp?userId=" + LoginUtil.getInstance().getUserId()
                + "&token=" + UUBookApplication.getInstance().getToken(), loaded(start(host)));

        UiKitUtil.startWebActivity(host, "UserCoinHelp");
        String help = loaded(start(host));
        // The page name is appended straight to the base url from resources, which therefore ends
        // in a slash.
        assertEquals(host.getString(R.string.api_base_url) + "page/UserCoinHelp", help);
        HttpURLConnection page = (HttpURLConnection) new URL(help).openConnection();
        // A 200 here shows the url built by the app points at a page the server really serves.
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The \A delimiter makes Scanner return the whole body as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("铜板说明"));
        }
    }
}
