/*
 * Robolectric tests of the home screen, run as a logged-in user against the test server. A shared
 * start() builds home and waits for the drawer's coin count. Small helpers read texts, the tabs
 * and the pager's page, pop the next started screen, list the dialogs still showing, and search
 * view trees by type or by text. The tests cover the bottom tabs and how their count follows the
 * app config, pages the pager makes again, the path taken when no user is stored, the order of
 * back presses, the drawer's figures and entries, the pop-up banner interval, and the update check
 * together with the push alias.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.dialog.BannerPopDialog;
import com.belrivo.qingmozhai.net.entity.AppConfig;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.google.gson.Gson;
import com.shizhefei.view.indicator.FixedIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.belrivo.qingmozhai.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    /**
     * Kept so a test can pause, resume or destroy the same screen that start() built.
     */
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity home;

    @Before
    public void setUp() {
        login();
    }

    /** Home as UiKitUtil.startHomeActivity starts it, once the drawer shows the account reply. */
    private HomePageActivity start() {
        // Uses an explicit intent to the activity, unlike the bare build in noUserOpensLogin.
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup();
        home = controller.get();
        // A non-empty coin text means the account reply has arrived, so later drawer checks do not
        // race it.
        idleUntil(() -> text(R.id.coin_number).length() > 0);
        return home;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private FixedIndicatorView tabs() {
        return home.findViewById(R.id.bottom_navigation_bar);
    }

    private int currentTab() {
        return ((ViewPager) home.findViewById(R.id.tb)).getCurrentItem();
    }

    private String startedClass() {
        // Pops the next intent started from home, so each call consumes one; returns null when
        // nothing was started.
        Intent next = shadowOf(home).getNextStartedActivity();
        // The short class name is relative to the app package, hence the leading dot in the
        // expected names.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /**
     * Returns only the dialogs of the given type that are still showing, because ShadowDialog's
     * list also keeps dismissed dialogs.
     */
    private List<Dialog> shown(Class<?> type) {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) list.add(d);
        }
        return list;
    }

    /**
     * Depth-first search for the first view of the given type, the root included; returns null if
     * none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * True when any TextView at or below v contains part, searched depth-first.
     */
    private static boolean hasText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    /** Six tabs (the config names a game menu), the shelf first; a tap switches; a returning screen keeps the tab. */
    @Test
    public void bottomTabs() {
        start();
        assertEquals(6, tabs().getChildCount());
        // Child 2 is the shelf, so home opens on the shelf and not on the first tab.
        assertEquals(2, currentTab());
        assertTrue(tabs().getChildAt(2).isSelected());
        assertEquals("书架", ((TextView) tabs().getChildAt(2).findViewById(R.id.tv_title)).getText());
        assertEquals("游戏", ((TextView) tabs().getChildAt(5).findViewById(R.id.tv_title)).getText());
        tabs().getChildAt(4).performClick();
        assertEquals(4, currentTab());
        assertFalse(tabs().getChildAt(2).isSelected());
        // A result delivered to home must not move the pager off the tab the user chose.
        home.onActivityResult(10002, 0, null);
        assertEquals(4, currentTab());
    }

    /** Pages the pager destroyed and makes again (精选 after the game tab) show their data. */
    @Test
    public void tabsMadeAgain() {
        start();
        ViewPager pager = home.findViewById(R.id.tb);
        // One-element array, so the listener can write the scroll state that the wait below reads.
        int[] state = {0};
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int scrollState) {
                state[0] = scrollState;
            }
        });
        // The taps go out to the game tab, 5, and back, so far pages are destroyed and made again.
        // Each entry of data is text the tapped page must show, or null for the game page, which
        // must hold a WebView.
        int[] taps = {0, 5, 2, 0, 5, 2, 1, 0};
        String[] data = {"主编力荐", null, "星海拾光", "主编力荐", null, "星海拾光", "墨山客", "主编力荐"};
        for (int i = 0; i < taps.length; i++) {
            tabs().getChildAt(taps[i]).performClick();
            idleUntil(() -> { // computeScroll: the drawing frames that end the pager's scroll and drop far pages
                pager.computeScroll();
                return state[0] == ViewPager.SCROLL_STATE_IDLE;
            });
            String part = data[i];
            // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>,
            // so this finds the page for the tapped tab.
            View page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tb + ":" + taps[i]).getView();
            idleUntil(() -> part == null ? find(page, WebView.class) != null : hasText(page, part));
        }
    }

    /** With no user stored (the device login failed) home opens the login screen and says so. */
    @Test
    public void noUserOpensLogin() {
        // Removing the stored user makes home take the path that follows a failed device login.
        LoginUtil.getInstance().deleteUserInfo();
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
        assertEquals(".PageView.UserRegisterViewActivity", startedClass());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> hasText(d.getWindow().getDecorView(), "您还未登录")));
    }

    /** A config without a game menu name gives five tabs. */
    @Test
    public void fiveTabsWithoutGame() {
        // An empty game menu name drops the game tab, so child 4 becomes 分类.
        UUBookApplication.getInstance().setAppConfig(new Gson().fromJson("{\"gameMenuName\":\"\"}", AppConfig.class));
        start();
        assertEquals(5, tabs().getChildCount());
        assertEquals("分类", ((TextView) tabs().getChildAt(4).findViewById(R.id.tv_title)).getText());
    }

    /** Back closes the drawer, then leaves shelf delete mode, then goes back in the game page, then closes home. */
    @Test
    public void back() {
        start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open when back is pressed.
        drawer.openDrawer(Gravity.START, false);
        home.onBackPressed();
        idleUntil(() -> { // computeScroll: what a drawing frame calls, which Robolectric has none of
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.START);
        });
        // The shelf's manage button enters delete mode, which the next back must leave instead of
        // closing home.
        home.findViewById(R.id.manager_shelf_img).performClick();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        tabs().getChildAt(5).performClick();
        idleUntil(() -> find(home.getWindow().getDecorView(), WebView.class) != null);
        WebView web = find(home.getWindow().getDecorView(), WebView.class);
        // Two history entries give the WebView a page to go back to, so back returns there rather
        // than closing home.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory(web.getUrl() + "?page=2"); // a link followed in the game page
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // On the shelf, with nothing left to undo, back must close home.
        tabs().getChildAt(2).performClick();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * The drawer shows the account reply; a resume refreshes it; its entries open their screens. A screen
     * 600dp tall leaves the extra items less room below the entries than they need: each is reached and tapped.
     */
    @Test
    @Config(qualifiers = "h600dp")
    public void drawer() {
        start();
        // These figures come from the test server's account reply for the logged-in user.
        assertEquals("0", text(R.id.coin_number));
        assertEquals("2", text(R.id.book_coupon));
        assertEquals("2张", text(R.id.card_coupon));
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_coupon_desc).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.message_alert_img).getVisibility());
        assertEquals(LoginUtil.getInstance().getUserInfo().getNick(), text(R.id.user_name));
        assertEquals("登录", text(R.id.user_change));
        RecyclerView ext = home.findViewById(R.id.extItem_recyclerView); // more items than the screen holds
        assertEquals(4, ext.getAdapter().getItemCount());
        idleUntil(() -> ext.getChildCount() == 4);
        // The list's grandparent is the drawer's NestedScrollView; on a 600dp screen, rows below
        // the fold must be scrolled into view before they are tapped.
        NestedScrollView scroll = (NestedScrollView) ext.getParent().getParent();
        String[] targets = {".PageView.WebViewActivity", ".PageView.WebViewActivity",
                ".PageView.BookView.BookDetailViewActivity", ".PageView.feature.MasterDetailActivity"};
        for (int i = 0; i < targets.length; i++) {
            View row = ext.getChildAt(i);
            Rect r = new Rect(0, 0, row.getWidth(), row.getHeight());
            // Maps the row's bounds into the scroll view's coordinates, so r.top is the scroll
            // offset that brings the row to the top.
            scroll.offsetDescendantRectToMyCoords(row, r);
            scroll.scrollTo(0, r.top);
            // The whole row must lie inside the visible window after the scroll.
            assertTrue(scroll.getScrollY() <= r.top && r.bottom <= scroll.getScrollY() + scroll.getHeight());
            // The row's vertical centre in the list's coordinates; x of 10 keeps the touch inside
            // the row.
            float y = (row.getTop() + row.getBottom()) / 2f;
            long t = SystemClock.uptimeMillis();
            // A down and an up 50 ms apart make a tap through the list's own touch handling, as a
            // finger would, rather than through performClick.
            ext.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            ext.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
            assertEquals(targets[i], startedClass()); // 每日签到 and 活动中心 are web pages, then app links
        }

        // Changing the coins on the server means only a refresh on resume can bring 500 into the
        // drawer.
        server().store().user(LoginUtil.getInstance().getUserId()).coins = 500;
        controller.pause().resume();
        idleUntil(() -> text(R.id.coin_number).equals("500"));

        // ids and screens are parallel arrays: each drawer entry must start the screen at the same
        // index. The account entry and the card-coupon entry both open the account detail.
        int[] ids = {R.id.user_change, R.id.user_rechage, R.id.count_info, R.id.card_coupon_item, R.id.user_message,
                R.id.history_view, R.id.problem_post, R.id.user_setting};
        String[] screens = {".PageView.UserRegisterViewActivity", ".PageView.ReChargeActivity",
                ".PageView.User.UserAccountDetailActivity", ".PageView.User.UserAccountDetailActivity",
                ".PageView.User.UserMessageActivity", ".PageView.BookView.BookListActivity",
                ".PageView.WebViewActivity", ".PageView.User.UserSettingActivity"};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i], startedClass());
        }
    }

    /** The pop-up banner shows once per its interval (86400 s), its image opens the banner's page. */
    @Test
    public void popBannerOncePerInterval() {
        start();
        idleUntil(() -> shown(BannerPopDialog.class).size() == 1);
        controller.pause().stop().destroy();
        start();
        // Waits 1.5 s of real time for the second home's banner reply; the count must stay at 1
        // because the interval has not yet passed.
        long t = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > t); // the banner reply
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BannerPopDialog).count());
        // Stores a last-shown time 86401 s in the past, one second beyond the interval, so the
        // third home shows the banner again.
        SharedPreferencesUtil.getInstance().putHexObject("POP_BANNER_TIME_13", System.currentTimeMillis() / 1000 - 86401);
        start();
        idleUntil(() -> shown(BannerPopDialog.class).size() == 2);
        // Both banners still count as showing; index 1 is the newer one.
        Dialog pop = shown(BannerPopDialog.class).get(1);
        pop.findViewById(R.id.pop_banner_img).performClick();
        assertFalse(pop.isShowing());
        assertEquals(".PageView.WebViewActivity", startedClass());
    }

    /** Home checks for an update (the server has 2.1.0.0) and sets the push alias once. */
    @Test
    public void updateCheckAndAlias() {
        start();
        // The update dialog is recognised by the server's version text.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && hasText(d.getWindow().getDecorView(), "2.1.0.0")));
        String alias = "setAliasAndTags alias=" + LoginUtil.getInstance().getUserId();
        // Counts the log lines under the JPushInterface tag that set this user's alias; there must
        // be exactly one.
        assertEquals(1, ShadowLog.getLogsForTag("JPushInterface").stream().filter(l -> l.msg.startsWith(alias)).count());
        // jg_statue has a default of false, so only a stored true passes: the alias step recorded
        // itself.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("jg_statue", false));
        controller.pause().stop().destroy();
        start();
        // A second home for the same user must not set the alias again.
        assertEquals(1, ShadowLog.getLogsForTag("JPushInterface").stream().filter(l -> l.msg.startsWith(alias)).count());
        UserInfo other = new UserInfo(); // another user logs in: the alias is set for him
        other.userId = "u-other";
        LoginUtil.getInstance().loginUserInfo(other);
        controller.pause().stop().destroy();
        start();
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.startsWith("setAliasAndTags alias=u-other")));
    }
}
