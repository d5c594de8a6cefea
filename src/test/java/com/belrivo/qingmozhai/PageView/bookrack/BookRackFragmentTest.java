/*
 * Tests the bookshelf fragment inside the home activity against the test server and the device's
 * book store. Each test logs in and binds the download service first, may save books on the device
 * with saveLocalBook, then opens home through openShelf and waits for the expected books plus one
 * trailing cell. The helpers read the adapter data as book ids (the trailing cell as +), fetch the
 * server's shelf for comparison, and drive the list with real touch events or clicks. After each
 * action they idle the main looper so posted work runs before the asserts.
 */
package com.belrivo.qingmozhai.PageView.bookrack;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belrivo.qingmozhai.Adapter.BookAdapter.BookRackAdapter;
import com.belrivo.qingmozhai.PageView.SearchActivity;
import com.belrivo.qingmozhai.PageView.StartActivity.HomePageActivity;
import com.belrivo.qingmozhai.PageView.UserRegisterViewActivity;
import com.belrivo.qingmozhai.PageView.WebViewActivity;
import com.belrivo.qingmozhai.PageView.read.ReadActivity2;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.BookRecordBean;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belrivo.qingmozhai.PageView.read.ChapterDownloadServiceTest.bindDownloadService;
import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static com.belrivo.qingmozhai.TestSupport.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookRackFragmentTest {
    /**
     * Set by openShelf, together with root and rv; every other helper needs it to have run.
     */
    private HomePageActivity home;
    private View root;
    private RecyclerView rv;

    @Before
    public void setUp() {
        login();
        bindDownloadService(); // no local books
    }

    /** Home as the splash starts it; the shelf is its default tab. */
    private void openShelf(int books) {
        Activity host = Robolectric.setupActivity(Activity.class);
        UiKitUtil.startHomeActivity(host);
        home = Robolectric.buildActivity(HomePageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The fragment and its view exist only after home builds its pages, so both are waited
        // for.
        idleUntil(() -> shelf() != null && shelf().getRootView() != null);
        root = shelf().getRootView();
        rv = root.findViewById(R.id.recyclerView);
        // books + 1 counts the trailing cell; also requiring that many children waits until every
        // cell is laid out, since tap and click reach cells through getChildAt.
        idleUntil(() -> rv.getAdapter().getItemCount() == books + 1 && rv.getChildCount() == books + 1);
    }

    private BookRackFragment shelf() {
        // Returns null until the shelf fragment has been added to the manager.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookRackFragment) {
                return (BookRackFragment) f;
            }
        }
        return null;
    }

    private List<ShelfBook> items() {
        return ((BookRackAdapter) rv.getAdapter()).getData();
    }

    private static List<String> ids(List<ShelfBook> books) {
        List<String> l = new ArrayList<>();
        for (ShelfBook b : books) {
            // isLastBook marks the trailing cell, written as + so each cell compares as one
            // string.
            l.add(b.isLastBook() ? "+" : b.getBookid());
        }
        return l;
    }

    private static List<String> serverShelf() {
        // Asks the server directly, so the result shows what was saved there rather than what the
        // screen holds.
        return ids(ApiMangerClient.QueryBookShelvesRequest().blockingFirst().body.books);
    }

    private void touch(int action, View v, long down) {
        // getLeft and getTop are relative to the parent rv, so this is the cell's centre in the
        // coordinates rv.dispatchTouchEvent expects.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        // The same down time across a gesture's events makes them read as one gesture.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void tap(int position) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, rv.getChildAt(position), t);
        // Down and up with no time between them read as a tap rather than a long press.
        touch(MotionEvent.ACTION_UP, rv.getChildAt(position), t);
        // Idling runs the click the touch handling posts before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A book read to its 2nd chapter and cached on this device only. */
    private static void saveLocalBook(String bookId, String title) {
        CollBookBean book = new CollBookBean(bookId);
        book.setTitle(title);
        List<Charpter> chapters = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Charpter c = new Charpter();
            c.setBookid(bookId);
            c.setChapterid(bookId + "00" + i);
            // Chapter ids are the book id plus 00 and the order, for example 1003001 and 1003002.
            c.setChapterorder(i);
            c.setChaptername("第" + i + "章");
            chapters.add(c);
        }
        book.setBookChapters(chapters);
        BookRepository.getInstance().saveCollBook(book);
        BookRepository.getInstance().getSession().getCharpterDao().insertInTx(chapters);
        BookRecordBean record = new BookRecordBean();
        record.setBookId(bookId);
        // Index 1 points at the second saved chapter, whose name the shelf is expected to show for
        // this book.
        record.setChapter(1);
        BookRepository.getInstance().saveBookRecord(record);
        // Caches the first chapter's text, which the delete test later checks is gone.
        CacheManager.getInstance().saveChapterInfo(bookId, bookId + "001", "正文");
    }

    /** The server shelf merged with local books (local-only first), the trailing cell, the banners. */
    @Test
    public void shelfMergesServerAndLocalBooksWithBanners() {
        saveLocalBook("1003", "山城旧事");
        saveLocalBook("1002", "星海拾光");
        // Four books: the three on the server plus 1003, which is only on the device; 1002 is in
        // both places.
        openShelf(4);

        // The device-only 1003 leads, then the server order follows, with 1002 shown once although
        // it is in both.
        assertEquals(Arrays.asList("1003", "1002", "1004", "1001", "+"), ids(items()));
        ShelfBook local = items().get(0);
        assertTrue(local.isLocal());
        // The chapter name comes from the book's saved reading record.
        assertEquals("第2章", local.getChaptername());
        assertTrue(items().get(1).isLocal());
        assertFalse(items().get(2).isLocal());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tv_local).getVisibility());
        // Cell 4 is the trailing cell, the one with the jump icon.
        assertEquals(View.VISIBLE, rv.getChildAt(4).findViewById(R.id.jump_icon).getVisibility());
        // The banner area appears only after its request returns, so it is waited for.
        idleUntil(() -> root.findViewById(R.id.rel_top).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rel_dot).getVisibility()); // 2 banners
    }

    /**
     * A book opens the reader (a local one is added to the server shelf); search, sign-in page
     * and drawer from the top bar; the trailing cell goes to the store tab.
     */
    @Test
    public void openBookTopBarAndStore() {
        saveLocalBook("1003", "山城旧事");
        openShelf(4);

        // Cell 1 is 1002, which opens at chapter 0.
        tap(1);
        Intent read = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadActivity2.class.getName(), read.getComponent().getClassName());
        assertEquals("1002", ((CollBookBean) read.getParcelableExtra("extra_book")).getBookid());
        assertEquals("星海拾光", ((CollBookBean) read.getParcelableExtra("extra_book")).getTitle());
        assertEquals(0, read.getIntExtra("extra_chapter", -1));

        tap(0);
        assertEquals("1003", ((CollBookBean) shadowOf(home).getNextStartedActivity().getParcelableExtra("extra_book")).getBookid());
        // Opening the device-only 1003 adds it to the server shelf asynchronously, hence the wait.
        idleUntil(() -> serverShelf().contains("1003"));

        click(root.findViewById(R.id.search_user_top));
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.sign_in));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://book.shelfapp.example/bookweb/sign/sign.html?pid=100172", web.getStringExtra("url"));
        click(root.findViewById(R.id.profile_ll));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        idleUntil(() -> { // the drawer slides as frames draw
            drawer.computeScroll();
            return drawer.isDrawerOpen(home.findViewById(R.id.drawer_layout_user));
        });
        drawer.closeDrawers();

        // Tapping the trailing cell starts no activity and leaves the pager at item 0.
        tap(4);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.tb)).getCurrentItem());
        LoginUtil.getInstance().deleteUserInfo(); // no user: the avatar opens the login screen
        click(root.findViewById(R.id.profile_ll));
        assertEquals(UserRegisterViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Delete mode by the manage icon; a local book asks first and loses its local data; Back leaves the mode. */
    @Test
    public void deleteModeRemovesBooks() {
        saveLocalBook("1003", "山城旧事");
        openShelf(4);

        // The manage icon turns on delete mode: delete icons show, and a tap no longer opens a
        // book.
        click(root.findViewById(R.id.manager_shelf_img));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.delete_icon).getVisibility());
        tap(0);
        assertNull(shadowOf(home).getNextStartedActivity());

        click(rv.getChildAt(0).findViewById(R.id.delete_icon));
        // Deleting a book that is on the device asks first, and confirming removes its book row,
        // its reading record and its cached chapter.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Deletion runs after the click returns, so this waits until both the database row and the
        // cached chapter are gone.
        idleUntil(() -> BookRepository.getInstance().getCollBook("1003") == null
                && !CacheManager.getInstance().isChapterCached("1003", "1003001"));
        assertNull(BookRepository.getInstance().getBookRecord("1003"));
        assertEquals(Arrays.asList("1002", "1004", "1001", "+"), ids(items()));

        // The removed cell must leave the layout before getChildAt(1) refers to 1004.
        idleUntil(() -> rv.getChildCount() == 4);
        click(rv.getChildAt(1).findViewById(R.id.delete_icon)); // 1004, not local: no question
        assertEquals(Arrays.asList("1002", "1001", "+"), ids(items()));
        // The screen's list changes at once, while the server copy is waited for.
        idleUntil(() -> serverShelf().equals(Arrays.asList("1002", "1001")));

        // In delete mode Back leaves the mode, not the activity.
        home.onBackPressed();
        idleUntil(() -> rv.getChildAt(0).findViewById(R.id.delete_icon).getVisibility() == View.GONE);
        assertFalse(home.isFinishing());
    }

    /** A long press enters delete mode; then a book dragged to the next place keeps it on the server. */
    @Test
    public void dragReorderIsSentToServer() {
        openShelf(3);
        // With no books saved on the device, the shelf follows the server's order, which is the
        // start point for the drag.
        assertEquals(Arrays.asList("1002", "1004", "1001"), serverShelf());
        long press = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, rv.getChildAt(0), press);
        // Holding the touch for a second lets the long-press timeout fire, which turns on delete
        // mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(MotionEvent.ACTION_UP, rv.getChildAt(0), press);
        idleUntil(() -> rv.getChildAt(0).findViewById(R.id.delete_icon).getVisibility() == View.VISIBLE);

        // ItemTouchHelper adds itself to the list as an item decoration when attached, so it is
        // found among the decorations.
        ItemTouchHelper helper = null;
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
            }
        }
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        // the dragged cell's edge must pass the next cell's edge
        float x0 = first.getLeft() + first.getWidth() / 2f, x1 = second.getRight();
        float y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The down event gives the helper a pointer position to follow once startDrag begins.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y, 0));
        helper.startDrag(rv.getChildViewHolder(first)); // what its long press does
        // Ten moves 50 ms apart carry the cell from its centre to the next cell's right edge, so
        // the helper swaps the two as it passes.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y, 0));
        // The new order reaches the server after the drop, and the screen's list matches it with
        // the trailing cell still last.
        idleUntil(() -> serverShelf().equals(Arrays.asList("1004", "1002", "1001")));
        assertEquals(Arrays.asList("1004", "1002", "1001", "+"), ids(items()));

        // picked up again and dropped where it lies: the server keeps the order
        long again = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, rv.getChildAt(0), again);
        helper.startDrag(rv.getChildViewHolder(rv.getChildAt(0)));
        touch(MotionEvent.ACTION_UP, rv.getChildAt(0), again);
        long until = System.currentTimeMillis() + 500; // time for a move it might send
        idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(Arrays.asList("1004", "1002", "1001"), serverShelf());
    }

    /** A cell that showed a cover, bound again (as the list reuses it) to a book without one, shows none. */
    @Test
    public void reusedCellShowsNoOldCover() {
        openShelf(3);
        // Cell 0 is 1002, whose cover loads into a BitmapDrawable.
        BaseViewHolder cell = (BaseViewHolder) rv.getChildViewHolder(rv.getChildAt(0));
        ImageView cover = cell.getView(R.id.img);
        idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable); // 1002's cover
        ShelfBook local = new ShelfBook();
        local.setBookid("1003");
        local.setBookname("山城旧事");
        // A book with no cover is put at position 0 of the adapter's data without notifying, and
        // the same holder is then bound to it by hand, as the list does when it reuses a cell.
        items().add(0, local);
        ((BookRackAdapter) rv.getAdapter()).bindViewHolder(cell, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier bitmap must be cleared, not left showing from 1002.
        assertNull(cover.getDrawable());
    }
}
