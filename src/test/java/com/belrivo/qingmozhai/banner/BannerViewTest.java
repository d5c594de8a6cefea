/*
 * Checks where banner clicks lead. The boutique fragment's carousel is shown against the book
 * server, its pages are clicked one by one, and each click's intent is read with
 * StoreHost.started; the second test calls NativeStartWebHelper directly with banners built from
 * JSON. started takes the next intent off the application's queue, so each click is followed by
 * one read, and an intent left unread would shift every later assertion.
 */
package com.belrivo.qingmozhai.banner;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.PageView.BookView.BookThemeMoreActivity;
import com.belrivo.qingmozhai.PageView.WebViewActivity;
import com.belrivo.qingmozhai.PageView.boutique.BoutiqueFragment;
import com.belrivo.qingmozhai.PageView.feature.MasterDetailActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    /** The boutique carousel (position 11); its app-link page opens the book, the next one the web page. */
    @Test
    public void boutiqueCarousel() {
        // The carousel's pages come from the book server, so it runs before the fragment is shown.
        TestSupport.server();
        BoutiqueFragment boutique = StoreHost.show(BoutiqueFragment.newInstance());
        View banner = boutique.getView().findViewById(R.id.banner_ad);
        // The page list is the banner's first child, so it is looked up only once the banner is on
        // screen.
        idleUntil(() -> banner.isShown());
        // The banner's first child is cast to the RecyclerView of pages.
        RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) banner).getChildAt(0);
        // Waiting for a single attached child means getChildAt(0) is the shown page and not one
        // that is still sliding in.
        idleUntil(() -> pages.getChildCount() == 1);
        // The first page's adapter position is kept so the next page can be reached as first + 1,
        // wherever the carousel starts.
        int first = pages.getChildAdapterPosition(pages.getChildAt(0));
        pages.getChildAt(0).performClick();
        Intent book = StoreHost.started();
        assertEquals(BookDetailViewActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1002", book.getStringExtra("bookid"));

        // scrollToPosition jumps to the next page; the wait requires the one attached child to be
        // that page before it is clicked.
        pages.scrollToPosition(first + 1);
        idleUntil(() -> pages.getChildCount() == 1 && pages.getChildAdapterPosition(pages.getChildAt(0)) == first + 1);
        pages.getChildAt(0).performClick();
        Intent web = StoreHost.started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("秋日书单 限时免费", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:8093/page/activity", web.getStringExtra("url"));
    }

    /** App links (qingmozhai://) open native screens; other links the web screen; no url opens nothing. */
    @Test
    public void appLinksOpenNativeScreens() {
        // A bare AppCompatActivity is enough as the helper's context, because the screens it
        // starts are read back from the application's queue.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NativeStartWebHelper helper = new NativeStartWebHelper(home);
        helper.onClickBanner(banner("qingmozhai://booklist?id=L2"));
        Intent list = StoreHost.started();
        assertEquals(BookThemeMoreActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("L2", list.getStringExtra("bookListid"));
        // The server is needed only from here on: the helper starts screens without loading data,
        // but the book-list screen loads its books.
        TestSupport.server();
        // The intent the helper started is used to build the screen, so the list id "L2" reaches
        // it the way it would in the app.
        BookThemeMoreActivity books = Robolectric.buildActivity(BookThemeMoreActivity.class, list).setup().get();
        StoreHost.items(books.findViewById(R.id.recyclerView), 3); // the list's books, paged by its id
        helper.onClickBanner(banner("qingmozhai://master?id=m3"));
        Intent master = StoreHost.started();
        assertEquals(MasterDetailActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("m3", master.getStringExtra("reviewerId"));
        helper.onClickBanner(banner("https://example.org/qingmozhai"));
        assertEquals(WebViewActivity.class.getName(), StoreHost.started().getComponent().getClassName());
        // An empty url starts nothing, so started() returns null.
        helper.onClickBanner(banner(""));
        assertNull(StoreHost.started());
    }

    /**
     * url and clickUrl get the same value; the url is pasted into the JSON unescaped, so it must
     * not contain a quote or a backslash.
     */
    private static Banner banner(String url) {
        return new Gson().fromJson("{\"desc\":\"d\",\"url\":\"" + url + "\",\"clickUrl\":\"" + url + "\"}", Banner.class);
    }
}
