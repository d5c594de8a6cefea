/*
 * Tests the more-books screen of one portlet. The portlet goes in through the activity's own start
 * helper, and the toolbar must show its name. The list grows from 6 to 8 books after one
 * load-more. A second load-more past the last page must leave the count at 8, and a tap on the
 * last row must open that book's detail with its id.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrivo.framework.view.refresh.CustomTwinklingRefreshLayout;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BoutqueMoreActivityTest {

    /** A portlet's books page by page (6 a page); loading stops after the last page; a book opens detail. */
    @Test
    public void portletMoreListPagesUntilTheLast() {
        TestSupport.server();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gson builds a portlet that has only its id and name set, which is all the start helper
        // is given here.
        BoutqueMoreActivity.startActivity(home, new Gson().fromJson("{\"id\":101,\"name\":\"主编力荐\"}", Portlet.class));
        BoutqueMoreActivity more = Robolectric.buildActivity(BoutqueMoreActivity.class, StoreHost.started()).setup().get();
        assertEquals("主编力荐", ((TextView) more.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = more.findViewById(R.id.recyclerView);
        CustomTwinklingRefreshLayout swipe = more.findViewById(R.id.swipeLayout);
        // The first page holds 6 books; the second page adds the remaining 2, which makes 8.
        StoreHost.items(list, 6);
        swipe.startLoadMore();
        StoreHost.items(list, 8);
        swipe.startLoadMore(); // past the last page: no request
        // Lets queued work run before counting, so a third page, had one been requested, would
        // already show in the count.
        idleUntil(() -> true);
        assertEquals(8, list.getAdapter().getItemCount());

        // Row 7 is scrolled into view first, so a view holder exists for it to be tapped.
        list.scrollToPosition(7);
        StoreHost.tap(list, 7);
        assertEquals("1008", StoreHost.started().getStringExtra("bookid"));
    }
}
