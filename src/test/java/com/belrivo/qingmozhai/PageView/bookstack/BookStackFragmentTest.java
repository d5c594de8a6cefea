/*
 * Drives the book-stack tab and its category detail screen under Robolectric, with the test server
 * started by TestSupport.server(). The first test goes from the channel pager through a category
 * group's nested list to the started intent. It then builds the detail activity from that intent
 * and checks its title, its two tag rows and its first books. The second test starts the detail
 * screen directly, taps status and sub-category tags, and compares the adapter's book ids after
 * each reload. It then stops the server to reach the error state, and calls server() again in a
 * finally block.
 */
package com.belrivo.qingmozhai.PageView.bookstack;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookStackFragmentTest {

    /** Category channels and groups; a category opens its books with sub-category and status filters. */
    @Test
    public void categoryTabOpensCategoryBooks() {
        TestSupport.server();
        BookStackFragment stack = StoreHost.show(BookStackFragment.newInstance());
        // The pager's adapter fills after the request returns, so the test waits for both channel
        // pages before it looks up the child fragment.
        idleUntil(() -> stack.mViewPager.getAdapter().getCount() == 2);
        CategoryListFragment channel = StoreHost.child(stack, CategoryListFragment.class);
        RecyclerView groups = StoreHost.list(channel.getView());
        StoreHost.items(groups, 2);
        // The outer list's first row is bound only after a layout pass, so its holder is null
        // until then; the nested category list lives inside that row.
        idleUntil(() -> groups.findViewHolderForAdapterPosition(0) != null);
        RecyclerView categories = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_list_container);
        StoreHost.click(categories, 0);
        Intent intent = StoreHost.started();
        // Category 0 of group 0 must carry id 101; the default of 0 in getIntExtra makes a missing
        // extra fail the check instead of throwing.
        assertEquals(101, intent.getIntExtra("CATEGORY_ID", 0));

        BookStackDetailActivity detail = Robolectric.buildActivity(BookStackDetailActivity.class, intent).setup().get();
        assertEquals("玄幻", detail.mTvTitle.getText().toString());
        // The sub-category tags arrive after setup, so their count is awaited before child 1 is
        // read; the status row is checked right after without a separate wait.
        idleUntil(() -> detail.mCategoryTagFlowLayout.getChildCount() == 3);
        assertEquals("东方玄幻", ((TextView) detail.mCategoryTagFlowLayout.getChildAt(1)).getText().toString());
        assertEquals(3, detail.mStatusTagFlowLayout.getChildCount());
        StoreHost.items(detail.mRecyclerView.getRecyclerView(), 2);
    }

    /** Sub-category and status filters reload the list from page 1; no match shows the empty view, a failure the error view. */
    @Test
    public void filtersNarrowTheBooks() {
        TestSupport.server();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Goes through the activity's own static starter, so the intent it builds is the one that
        // buildActivity gets.
        BookStackDetailActivity.startActivity(home, 2, 201, "言情");
        BookStackDetailActivity detail = Robolectric.buildActivity(BookStackDetailActivity.class, StoreHost.started()).setup().get();
        RecyclerView list = detail.mRecyclerView.getRecyclerView();
        StoreHost.items(list, 2);
        idleUntil(() -> detail.mStatusTagFlowLayout.getChildCount() == 3);

        // Each tap reloads the list; waitForBooks retries until the adapter holds exactly the
        // expected ids, so a reply that arrives later still passes.
        tapTag(detail.mStatusTagFlowLayout, 2); // 完结
        waitForBooks(list, "[1006]");
        tapTag(detail.mStatusTagFlowLayout, 1); // 连载
        waitForBooks(list, "[1008]");
        tapTag(detail.mCategoryTagFlowLayout, 1); // 古代言情, still 连载
        // Sub-category 1 together with status 1 matches no book, which is the case that must show
        // the empty view.
        waitForBooks(list, "[]");
        assertEquals(View.VISIBLE, detail.mXStateController.getEmptyView().getVisibility());
        tapTag(detail.mStatusTagFlowLayout, 0); // 全部
        // Sub-category 1 stays selected here, so widening the status alone brings back 1006.
        waitForBooks(list, "[1006]");

        View error = detail.mXStateController.getErrorView(); // a failed reload shows it, not the old books
        TestSupport.server().stop();
        try {
            tapTag(detail.mStatusTagFlowLayout, 2);
            // The wait also needs no pending layout, so the list has settled before its contents
            // are compared.
            idleUntil(() -> error.getVisibility() == View.VISIBLE && !list.isLayoutRequested());
            // The failed reload must empty the list rather than keep 1006 from the previous
            // filter.
            waitForBooks(list, "[]");
            assertTrue(error.isShown());
        } finally {
            TestSupport.server();
        }
    }

    /**
     * Collects the bookid of every adapter item and compares the list's toString form: books 1006
     * and 1008 give "[1006, 1008]", and no books give "[]". idleUntil repeats the check until it
     * matches. The casts assume a BaseQuickAdapter holding PortletBook items.
     */
    private static void waitForBooks(RecyclerView list, String ids) {
        idleUntil(() -> {
            List<String> got = new ArrayList<>();
            for (Object book : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                got.add(((PortletBook) book).getBookid());
            }
            return got.toString().equals(ids);
        });
    }

    /**
     * Clicks the child view at the given index of the flow layout, the same view a user would tap.
     */
    private static void tapTag(TagFlowLayout tags, int pos) {
        tags.getChildAt(pos).performClick();
    }
}
