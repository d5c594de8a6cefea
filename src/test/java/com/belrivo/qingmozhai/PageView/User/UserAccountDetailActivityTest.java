/*
 * Drives the account-detail screen's three lists (coin history, coupons and cards, each a
 * pull-to-load-more list inside a view pager) against the user data held by the test server. Each
 * test seeds the logged-in user's lists, builds the activity into the shared field and then waits
 * on row counts through showsRows. The helpers list, loadMore and pullToRefresh reach the widget's
 * inner RecyclerView, its non-public load-more method and the swipe layout's listener by
 * reflection. This lets paging run through the same code a scroll or pull would start, without
 * gestures.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.qingmozhai.PageView.WebViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import bookserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAccountDetailActivityTest {
    private UserAccountDetailActivity activity;

    private RecyclerView list(int id) {
        // The id names the PullLoadMoreRecyclerView wrapper; the adapter and row holders live on
        // the inner RecyclerView returned here.
        return ((PullLoadMoreRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** Waits for the rows, then half a second for any reply still on its way. */
    private void showsRows(int id, int rows) {
        // The null check lets this keep waiting while the pager has not yet built the page holding
        // this list.
        TestSupport.idleUntil(() -> activity.findViewById(id) != null && list(id).getAdapter().getItemCount() == rows);
        // The half-second pause lets a late reply or a duplicate page arrive, so a count that
        // first matches and then grows fails the final assert.
        long settled = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(rows, list(id).getAdapter().getItemCount());
    }

    /** Scrolling to the last row (the widget's load-more). */
    private void loadMore(int id) throws Exception {
        // Calling the widget's own load-more runs the path that reaching the last row starts,
        // without laying out and scrolling the list.
        Method m = PullLoadMoreRecyclerView.class.getDeclaredMethod("loadMore");
        m.setAccessible(true);
        m.invoke(activity.findViewById(id));
    }

    private void pullToRefresh(int id) throws Exception {
        // Child 0 of the wrapper is taken as its SwipeRefreshLayout; the cast throws if that
        // layout ever changes.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((PullLoadMoreRecyclerView) activity.findViewById(id)).getChildAt(0);
        // The listener is read from the field and called directly, so a refresh runs without a
        // simulated pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** Coin history paged by 10 and stopping at its end, refresh, coupons, cards, help and card pages. */
    @Test
    public void tabsPageTheirListsAndOpenTheirPages() throws Exception {
        TestSupport.login();
        User user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        user.coinHistory.clear();
        // Fifteen entries against pages of 10 give a full first page and a short second page of 5;
        // entry 15 has the largest time.
        for (int i = 1; i <= 15; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("title", "购买第" + i + "章");
            h.addProperty("coin", -10);
            h.addProperty("time", 1733616000L + i);
            user.coinHistory.add(h);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity builds the intent the app itself uses, and the shadow hands it back so the
        // screen is launched from exactly that intent, here with position 0.
        UserAccountDetailActivity.startActivity(host, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(UserAccountDetailActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.vp_view);

        // First page: 10 of the 15 entries.
        showsRows(R.id.user_coin_list_view, 10);
        loadMore(R.id.user_coin_list_view);
        // The second page brings the remaining 5.
        showsRows(R.id.user_coin_list_view, 15);
        loadMore(R.id.user_coin_list_view); // past the short last page: nothing more, nothing twice
        showsRows(R.id.user_coin_list_view, 15);
        // A refresh starts over at page one, so the list drops back to 10 rather than growing.
        pullToRefresh(R.id.user_coin_list_view);
        showsRows(R.id.user_coin_list_view, 10);
        TestSupport.idleUntil(() -> list(R.id.user_coin_list_view).findViewHolderForAdapterPosition(0) != null);
        // Row 0 shows entry 15, the one with the largest time.
        assertEquals("购买第15章", ((TextView) list(R.id.user_coin_list_view).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.coin_title_view)).getText().toString());

        pager.setCurrentItem(1);
        // This user's coupons are not changed by this test and number 3, fewer than a page, so the
        // load-more after them must neither add nor repeat rows.
        showsRows(R.id.user_coupon_list_view, 3);
        loadMore(R.id.user_coupon_list_view);
        showsRows(R.id.user_coupon_list_view, 3);

        pager.setCurrentItem(2);
        showsRows(R.id.user_card_list_view, 4);
        TestSupport.idleUntil(() -> list(R.id.user_card_list_view).findViewHolderForAdapterPosition(0) != null);
        // Tapping a card's background opens the web screen with the card's intro as title and SSO
        // set to 1, the flag that makes the web screen add user id and token to the url.
        list(R.id.user_card_list_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_bg).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("新人红包 充值满30元可用", card.getStringExtra("title"));
        assertEquals(1, card.getIntExtra("SSO", 0));
        // The help icon opens the web screen by page name rather than by url.
        activity.findViewById(R.id.user_card_desc_img).performClick();
        assertEquals("UserCardCouponHelp", shadowOf(activity).getNextStartedActivity().getStringExtra("pageName"));
    }

    /** A refresh or load-more the server refuses (no token), then a load-more with the token back. */
    private void refusedThenLoadMore(String token, int id, boolean refresh, int rows, int rowsAfter) throws Exception {
        UUBookApplication.getInstance().setToken("");
        if (refresh) pullToRefresh(id); else loadMore(id);
        // The count must not change after the refused request: no rows lost on a failed refresh,
        // none added on a failed load-more.
        showsRows(id, rows);
        UUBookApplication.getInstance().setToken(token);
        // With the saved token back, the next load-more shows whether the failure moved the page
        // counter: the next page must arrive, and only once.
        loadMore(id);
        showsRows(id, rowsAfter);
    }

    /** After a refused refresh or load-more the next load-more brings the next rows, once. */
    @Test
    public void failedRequestsKeepThePaging() throws Exception {
        TestSupport.login();
        User user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        while (user.coupons.size() < 15) user.coupons.add(user.coupons.get(0).deepCopy());
        JsonObject h = new JsonObject();
        h.addProperty("title", "购买第1章");
        h.addProperty("time", 1733616000L);
        while (user.coinHistory.size() < 15) user.coinHistory.add(h);
        // The raw saved value is kept so the helper can put it back through setToken.
        String token = SharedPreferencesUtil.getInstance().getString("token"); // as setToken takes it
        activity = Robolectric.buildActivity(UserAccountDetailActivity.class).setup().visible().get();
        showsRows(R.id.user_coin_list_view, 10);
        // Refused refresh keeps 10, then the load-more brings rows 11 to 15.
        refusedThenLoadMore(token, R.id.user_coin_list_view, true, 10, 15);
        ((ViewPager) activity.findViewById(R.id.vp_view)).setCurrentItem(1);
        showsRows(R.id.user_coupon_list_view, 10);
        // A refused load-more keeps 10, and the retry still fetches page 2 to reach 15, so the
        // failed request did not advance the page.
        refusedThenLoadMore(token, R.id.user_coupon_list_view, false, 10, 15);
        // A refused refresh at 15 keeps all 15, and the load-more after it, past the last coupon,
        // adds nothing.
        refusedThenLoadMore(token, R.id.user_coupon_list_view, true, 15, 15);
    }

    /** Twelve cards scrolled through; each reused row shows its own card's background, state and tap. */
    @Test
    public void cardRowsShowTheirOwnCard() throws Exception {
        TestSupport.login();
        User user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        user.cards.clear();
        // Seconds, as the expiretime field holds; one day (86400 s) either side of now separates
        // expired cards from valid ones.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 12; i++) {
            JsonObject c = new JsonObject();
            // Cards 3, 6, 9 and 12 get code HB, the ones expected to show a bitmap background.
            c.addProperty("code", i % 3 == 0 ? "HB" : "CASH");
            c.addProperty("intro", "验证卡" + i);
            c.addProperty("amount", 100 * i);
            c.addProperty("status", i == 3 ? 1 : 0); // 3 used, 6 expired, the rest usable
            c.addProperty("url", "/page/card" + i);
            // Only card 6 expires a day ago; every other card expires a day ahead.
            c.addProperty("expiretime", String.valueOf(i == 6 ? now - 86400 : now + 86400));
            user.cards.add(c);
        }
        activity = Robolectric.buildActivity(UserAccountDetailActivity.class,
                new Intent().putExtra("pos", 2)).setup().visible().get();
        showsRows(R.id.user_card_list_view, 10);
        loadMore(R.id.user_card_list_view);
        // Twelve cards page as 10 and then 2.
        showsRows(R.id.user_card_list_view, 12);
        RecyclerView list = list(R.id.user_card_list_view);
        int accent = activity.getResources().getColor(R.color.user_accent);
        int grey = activity.getResources().getColor(R.color.text_de_black);
        for (int i = 11; i >= 0; i--) { // from the end back up, so that rows are reused
            int position = i;
            list.scrollToPosition(position);
            // scrollToPosition only requests a layout, so the wait lets the holder for that
            // position be bound.
            TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            int card = position + 1;
            boolean usable = card != 3 && card != 6;
            TextView button = row.findViewById(R.id.card_user_bt);
            // Only HB cards have a BitmapDrawable background; checking both ways catches a reused
            // row that kept another card's background.
            assertEquals(card % 3 == 0, row.findViewById(R.id.card_bg).getBackground() instanceof BitmapDrawable);
            assertEquals(usable ? "去使用" : card == 3 ? "已使用" : "已过期", button.getText().toString());
            assertEquals(usable ? accent : grey, button.getCurrentTextColor());
            assertEquals(usable ? accent : grey, ((TextView) row.findViewById(R.id.card_title_view)).getCurrentTextColor());
            row.findViewById(R.id.card_bg).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            // Used and expired cards open nothing, so page is null; a usable card opens with its
            // own intro as title, and each tap's intent is consumed here, so the next row cannot
            // see it.
            assertEquals(usable ? "验证卡" + card : null, page == null ? null : page.getStringExtra("title"));
        }
    }
}
