/*
 * Robolectric tests of the book detail screen against the server from TestSupport. setUp logs in,
 * binds the download service and opens book 1003, then waits until its title and five chapter rows
 * show. The tests cover the displayed info, the chapter order toggle, related books, adding to the
 * shelf as the server reports it, the share sheet, reader and catalogue launches, a download after
 * the detail failed to load, and related-row binding. Helpers click views and idle the main
 * looper, tap rows with synthetic touches, and read launches back from the shadow's recorded
 * intents.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrivo.qingmozhai.Adapter.BookAdapter.RelativeBookAdapter;
import com.belrivo.qingmozhai.PageView.read.ReadActivity2;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.dialog.SharePopBottomDialog;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;
import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.belrivo.qingmozhai.PageView.read.ChapterDownloadServiceTest.bindDownloadService;
import static com.belrivo.qingmozhai.PageView.read.ChapterDownloadServiceTest.openDetail;
import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static com.belrivo.qingmozhai.TestSupport.login;
import static com.belrivo.qingmozhai.TestSupport.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookDetailViewActivityTest {
    private BookDetailViewActivity detail;

    @Before
    public void setUp() {
        login();
        bindDownloadService();
        detail = openDetail("1003");
        // Waiting for both the title and all five rows means every test starts from a loaded
        // detail of a five-chapter book.
        idleUntil(() -> "山城旧事".contentEquals(text(R.id.tv_book_name)) && list(R.id.chapter_recyclerView).getChildCount() == 5);
    }

    private CharSequence text(int id) {
        return ((TextView) detail.findViewById(id)).getText();
    }

    /** A click, then what it posted runs. */
    private void click(int id) {
        detail.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        return detail.findViewById(id);
    }

    /** Taps a row as a finger does (the lists react to touches, not performClick). */
    static void tap(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the RecyclerView, the same space its
        // dispatchTouchEvent receives, so this is the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at one point 10 ms apart, with no movement between, read as a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Intent started() {
        // Each call takes the next recorded launch in order, so two calls in a row see two
        // different launches.
        return shadowOf(detail).getNextStartedActivity();
    }

    private static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only rows currently laid out are read, not every item in the adapter.
            l.add(((TextView) rv.getChildAt(i).findViewById(R.id.chapter_name)).getText().toString());
        }
        return l;
    }

    /** Info, tags, last chapter, 5 chapters with the order toggle, related books. */
    @Test
    public void infoChaptersOrderAndRelated() {
        assertEquals("山城旧事", text(R.id.toolbar_title).toString());
        assertEquals("第五章 最后的夏天", text(R.id.new_chapter_name).toString());
        assertEquals("共5章", text(R.id.tv_chapter_count).toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tag1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tag4).getVisibility());
        assertEquals("第一章 修表铺", names(list(R.id.chapter_recyclerView)).get(0));
        assertEquals("倒序", text(R.id.order).toString());

        click(R.id.order);
        // The re-sort is not instant, so the test waits until the first row is the last chapter
        // before checking the label.
        idleUntil(() -> names(list(R.id.chapter_recyclerView)).get(0).equals("第五章 最后的夏天"));
        assertEquals("正序", text(R.id.order).toString());

        RecyclerView related = list(R.id.recommend_recyclerView);
        idleUntil(() -> related.getAdapter().getItemCount() > 0);
        // The related list is expected to hold at most four books.
        assertTrue(related.getAdapter().getItemCount() <= 4);
        tap(related, 0);
        // A related book opens another detail screen; only the target class is checked.
        assertEquals(BookDetailViewActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Add to shelf (on the server), share sheet, read, latest chapter, a chapter, full catalogue. */
    @Test
    public void shelfShareReadAndCatalogue() throws Exception {
        click(R.id.btnJoinCollection);
        idleUntil(() -> "已在书架".contentEquals(text(R.id.btnJoinCollection)));
        boolean onShelf = false;
        // The shelf is read from the server with a blocking call rather than trusted from the
        // button; |= keeps onShelf true once any book matches 1003.
        for (ShelfBook b : ApiMangerClient.QueryBookShelvesRequest().blockingFirst().body.books) {
            onShelf |= "1003".equals(b.getBookid());
        }
        assertTrue(onShelf);

        // Share is clicked only after the presenter holds its web data.
        idleUntil(() -> detail.getP().getWeb() != null);
        click(R.id.share_icon);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharePopBottomDialog);

        click(R.id.btnRead);
        // Read opens chapter 0 and the latest chapter opens 5; the row at position 2 opens 3, one
        // more than its position.
        assertReader(started(), 0);
        click(R.id.new_chapter_name);
        assertReader(started(), 5);
        tap(list(R.id.chapter_recyclerView), 2);
        assertReader(started(), 3);

        click(R.id.tv_full_chapter);
        Intent catalogue = started();
        assertEquals(BookChapterListActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("1003", ((CollBookBean) catalogue.getParcelableExtra("recommendBooksBean")).getBookid());
    }

    private static void assertReader(Intent intent, int chapter) {
        assertEquals(ReadActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("1003", ((CollBookBean) intent.getParcelableExtra("extra_book")).getBookid());
        // Default -1 makes a missing extra fail the check, even when chapter 0 is expected.
        assertEquals(chapter, intent.getIntExtra("extra_chapter", -1));
    }

    /** The detail could not load (server down); a download then keeps the stored book's title and author. */
    @Test
    public void downloadWithoutDetailKeepsStoredBook() {
        CollBookBean stored = new CollBookBean("1001");
        stored.setTitle("青石问剑");
        stored.setAuthor("墨山客");
        BookRepository.getInstance().saveCollBook(stored);
        // The stopped server makes the detail request fail; server() is called again in finally,
        // so that happens even if the toast never appears.
        server().stop();
        try {
            detail = openDetail("1001");
            // The data_error toast confirms the detail load failed before the download is tried.
            idleUntil(() -> detail.getString(R.string.data_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server();
        }
        click(R.id.download_btn);
        idleUntil(() -> "已下载".contentEquals(text(R.id.download_btn)));
        CollBookBean saved = BookRepository.getInstance().getCollBook("1001");
        // After the download the stored title and author must be unchanged.
        assertEquals("青石问剑", saved.getTitle());
        assertEquals("墨山客", saved.getAuthor());
    }

    /** A related-book row shows the book's name and author. */
    @Test
    public void relatedBookRowShowsNameAndAuthor() {
        // Parsed from JSON so the fields are filled by their serialised names bookname and
        // authorname.
        RelationBook book = new Gson().fromJson("{\"bookname\":\"星海拾光\",\"authorname\":\"林远舟\"}", RelationBook.class);
        RecyclerView.Adapter adapter = new RelativeBookAdapter(detail, Collections.singletonList(book));
        // The adapter is used directly with view type 0, not attached to the list, so binding is
        // checked without scrolling.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list(R.id.recommend_recyclerView), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("星海拾光", ((TextView) row.itemView.findViewById(R.id.book_name)).getText().toString());
        assertEquals("林远舟", ((TextView) row.itemView.findViewById(R.id.book_author)).getText().toString());
    }

    /** The full catalogue lists the chapters; a tap opens the reader at that chapter. */
    @Test
    public void chapterListOpensReader() {
        click(R.id.tv_full_chapter);
        // The captured catalogue intent starts a separately built activity, since the detail's
        // launch was only recorded.
        BookChapterListActivity chapters = Robolectric.buildActivity(BookChapterListActivity.class, started()).setup().get();
        RecyclerView rv = chapters.findViewById(R.id.recyclerView);
        idleUntil(() -> rv.getChildCount() == 5);
        assertEquals("山城旧事", ((TextView) chapters.findViewById(R.id.toolbar_title)).getText().toString());
        // Index 3 is the fourth chapter in the default ascending order.
        assertEquals("第四章 信", names(rv).get(3));
        tap(rv, 3);
        Intent reader = shadowOf(chapters).getNextStartedActivity();
        assertEquals(ReadActivity2.class.getName(), reader.getComponent().getClassName());
        // Position 3 yields extra_chapter 4, the same offset of one as in the detail's chapter
        // list.
        assertEquals(4, reader.getIntExtra("extra_chapter", -1));
    }
}
