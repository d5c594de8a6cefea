/*
 * Tests the feature tab's two pages against the test server. setUp starts the server and shows a
 * fresh FeatureFragment before each test. The masters test goes from the master category pager
 * into the first category's list and its banner carousel, and checks the intents started by a
 * banner click and a master click. The two book-list tests switch the pager to page 1 and open a
 * list through a cover in its nested carousel. The second of them first rebinds row 0 with item
 * 1's data.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListSpecialAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BookThemeMoreActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeatureFragmentTest {

    /**
     * Created again before each test by setUp; the tests read its pager and its child fragments.
     */
    private FeatureFragment feature;

    @Before
    public void setUp() {
        TestSupport.server();
        feature = StoreHost.show(FeatureFragment.newInstance());
    }

    /** Master categories, the first one's masters with its banners two a page (an app link opens the book); a master opens its detail. */
    @Test
    public void mastersTab() {
        FeatureMasterFragment masters = StoreHost.child(feature, FeatureMasterFragment.class);
        // The master categories load after the request returns, so both pages are awaited before
        // the first category's fragment is looked up.
        idleUntil(() -> masters.mViewPager.getAdapter().getCount() == 2);
        MasterListFragment category = StoreHost.child(masters, MasterListFragment.class);
        RecyclerView list = StoreHost.list(category.getView());
        assertEquals("墨山客", ((BookMaster) StoreHost.items(list, 2).getData().get(0)).getAuthorname());
        ViewGroup panel = (ViewGroup) category.getView().findViewById(R.id.contentPanel);
        // The carousel is found by structure: the first child of contentPanel is the
        // ConvenientBanner, and that banner's first child is the RecyclerView holding its pages.
        RecyclerView bannerPages = (RecyclerView) ((ConvenientBanner<?>) panel.getChildAt(0)).getChildAt(0);
        // Banner pages exist only once that inner list has laid out.
        idleUntil(() -> bannerPages.getChildCount() > 0);
        View page = bannerPages.getChildAt(0); // banners 1 and 2 of 4, side by side
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner_img_1).getVisibility());
        page.findViewById(R.id.banner_img_2).performClick(); // qingmozhai://book?id=1008
        // The banner's link must end in a started intent with bookid 1008.
        assertEquals("1008", StoreHost.started().getStringExtra("bookid"));

        // Row 0 is the master whose author name was checked above, and it must open
        // MasterDetailActivity with reviewer id m1.
        StoreHost.click(list, 0);
        Intent detail = StoreHost.started();
        assertEquals(MasterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("reviewerId"));
    }

    /** Special book lists with their cover carousels; a cover opens the list's books. */
    @Test
    public void bookListsTab() {
        // Page 1 of the feature pager holds the book-list fragment, so its child is looked up only
        // after switching.
        feature.mViewPager.setCurrentItem(1);
        FeatureBookListFragment lists = StoreHost.child(feature, FeatureBookListFragment.class);
        RecyclerView list = StoreHost.list(lists.getView());
        StoreHost.items(list, 4);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3本", ((TextView) row.findViewById(R.id.book_tag1)).getText().toString());
        RecyclerView covers = row.findViewById(R.id.book_list_recyclerView);
        idleUntil(() -> covers.getChildCount() > 0);
        // The first cover starts BookThemeMoreActivity; that intent is then used to build the
        // activity, and its title and three books are checked.
        covers.getChildAt(0).performClick();

        Intent more = StoreHost.started();
        assertEquals(BookThemeMoreActivity.class.getName(), more.getComponent().getClassName());
        BookThemeMoreActivity books = Robolectric.buildActivity(BookThemeMoreActivity.class, more).setup().get();
        assertEquals("雨夜读推理", ((TextView) books.findViewById(R.id.toolbar_title)).getText().toString());
        StoreHost.items(books.findViewById(R.id.recyclerView), 3);
    }

    /** A carousel row reused for another book list opens that list, not the one it first showed. */
    @Test
    @SuppressWarnings("unchecked")
    public void reusedCarouselRowOpensItsOwnList() {
        feature.mViewPager.setCurrentItem(1);
        FeatureBookListFragment lists = StoreHost.child(feature, FeatureBookListFragment.class);
        RecyclerView list = StoreHost.list(lists.getView());
        // The cast to List<SpecialBookList> is unchecked, hence the suppression on the method.
        List<SpecialBookList> data = (List<SpecialBookList>) StoreHost.items(list, 4).getData();
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        BookListSpecialAdapter adapter = (BookListSpecialAdapter) list.getAdapter();
        // Taking the holder bound to position 0 and rebinding it keeps the same views, including
        // the nested carousel and its click listeners.
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(holder, 1); // as recycling does when the row scrolls back in for list 2
        RecyclerView covers = holder.itemView.findViewById(R.id.book_list_recyclerView);
        idleUntil(() -> covers.getChildCount() > 0);
        covers.getChildAt(0).performClick();
        // The started intent must carry list 2's title under recommendBooksBean, which shows the
        // click reads the rebound data and not what position 0 first showed.
        assertEquals(data.get(1).getTitle(), StoreHost.started().getStringExtra("recommendBooksBean"));
    }
}
