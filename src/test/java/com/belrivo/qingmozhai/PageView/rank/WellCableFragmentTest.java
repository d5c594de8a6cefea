/*
 * Tests the rank tab against the test server. It waits for two rank channels, then for the first
 * channel's three rank-title tabs, then for the first title's list of five books. Clicking the top
 * book must start its detail screen, and that row must show its rank badge.
 */
package com.belrivo.qingmozhai.PageView.rank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WellCableFragmentTest {

    /** Rank channels, the rank titles of the first, its first list ranked with badges; a book opens detail. */
    @Test
    public void rankTab() {
        TestSupport.server();
        WellCableFragment rank = StoreHost.show(WellCableFragment.newInstance());
        idleUntil(() -> rank.mViewPager.getAdapter().getCount() == 2);
        RankTitleCustomListFragment titles = StoreHost.child(rank, RankTitleCustomListFragment.class);
        // The rank titles load after the channel page exists, so their count is awaited apart from
        // the channel count.
        idleUntil(() -> titles.mTabLayout.getTabCount() == 3);
        assertEquals("人气榜", titles.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("完结榜", titles.mTabLayout.getTabAt(2).getText().toString());

        PortalListFragment books = StoreHost.child(titles, PortalListFragment.class);
        RecyclerView list = StoreHost.list(books.getView());
        // items(list, 5) yields the adapter once five books are present; position 0 is the
        // top-ranked book.
        assertEquals("星海拾光", ((PortletBook) StoreHost.items(list, 5).getData().get(0)).getBookname());
        StoreHost.click(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The rank badge must be visible on row 0.
        assertEquals(View.VISIBLE, row.findViewById(R.id.book_rank_tag).getVisibility());
        Intent detail = StoreHost.started();
        assertEquals(BookDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        // The same position 0 maps to book 1002, which the detail intent must carry.
        assertEquals("1002", detail.getStringExtra("bookid"));
    }
}
