/*
 * Checks the chapter-order list reached from settings. Twelve seeded orders show as the 10 newest
 * first, a load-more brings the last 2, and once the list has reached its end a further load-more
 * adds nothing, even after more orders appear on the server.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrivo.framework.view.refresh.CustomTwinklingRefreshLayout;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.User;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserOrderActivityTest {

    /**
     * Appends n orders numbered on from the current size, so calls add up: 12 and then 10 give o1
     * to o22, each with a larger time than the one before.
     */
    private static void addOrders(User user, int n) {
        for (int i = user.orders.size() + 1, last = user.orders.size() + n; i <= last; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("orderid", "o" + i);
            o.addProperty("bookid", "1002");
            o.addProperty("bookname", "星海拾光");
            o.addProperty("chaptername", "第" + i + "章");
            o.addProperty("fee", 20);
            o.addProperty("time", 1733616000L + i);
            user.orders.add(o);
        }
    }

    /** The chapter orders, newest first, 10 a page; loading stops once all are shown. */
    @Test
    public void pagesTheOrdersUntilAllAreShown() {
        UserSettingActivity settings = UserSettingActivityTest.openSettings();
        User user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        // Clearing first makes the 12 added below the whole list.
        user.orders.clear();
        addOrders(user, 12);
        UserOrderActivity activity = UserSettingActivityTest.open(settings, R.id.setting_order, UserOrderActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CustomTwinklingRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);
        // Waiting for both the count and the first holder makes sure row 0 is bound before its
        // text is read.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is order 12, the one with the largest time.
        assertEquals("第12章", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_chapter_name)).getText().toString());
        // The fee 20 is shown as the number followed by its unit text.
        assertEquals("20铜板", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_fee)).getText().toString());

        swipe.startLoadMore();
        // The second page holds only 2 orders, fewer than 10, which is what ends the paging.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        addOrders(user, 10); // were it still loading, page 3 would now bring 2 more rows
        swipe.startLoadMore();
        // A full second of idling gives a request sent by this load-more time to return and add
        // rows, which the assert would then catch.
        long settled = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
