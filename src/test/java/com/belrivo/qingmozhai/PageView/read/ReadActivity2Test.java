/*
 * Tests the reader end to end, opened the way the app opens it, against the book server's per-user
 * state. setUp logs in and zeroes the user's coins. It clears the read-setting preferences and the
 * local record, bookmark, chapter and book tables, and registers a do-nothing download binder. The
 * tests cover a saved reading position, page and chapter turning with the progress report, the
 * catalogue drawer and bookmarks, night mode and settings, shelf and menu actions, paying for a
 * VIP chapter, and a batch purchase. The helpers click or tap and then idle the main looper, so
 * posted work runs before assertions. They also lay views out at a fixed size, so RecyclerViews
 * have children to reach by index.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrivo.qingmozhai.PageView.BookView.BookChapterBayListActivity;
import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.PageView.WebViewActivity;
import com.belrivo.qingmozhai.PageView.read.dialog.BookPayDialog2;
import com.belrivo.qingmozhai.PageView.read.dialog.ReadSettingDialog;
import com.belrivo.qingmozhai.PageView.bookrack.BookRackFragment;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.dialog.SharePopBottomDialog;
import com.belrivo.qingmozhai.greendaot.bean.BookRecordBean;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;
import com.belrivo.qingmozhai.readveiw.manager.ReadSettingManager;
import com.belrivo.qingmozhai.readveiw.page.PageLoader;
import com.belrivo.qingmozhai.readveiw.page.PageView;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bookserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader as the app opens it (UiKitUtil.startReadActivity with a shelf-style CollBookBean), against the
 * book server stand-in: book 1002 has 12 chapters, 1-3 free; the others 5, 1-3 free.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivity2Test {
    private Application app;
    /**
     * The server's own record for the logged-in user: tests change its coins, shelf, bought
     * chapters and auto-pay directly, then assert on the same fields.
     */
    private User user;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login();
        user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        // Starting at zero coins makes the pay test show an empty balance; tests that buy raise
        // coins themselves.
        user.coins = 0;
        // commit writes synchronously, so night mode, volume paging and font size start from their
        // defaults in this test.
        app.getSharedPreferences("read_setting", Context.MODE_PRIVATE).edit().clear().commit();
        BookRepository repo = BookRepository.getInstance();
        repo.getSession().getBookRecordBeanDao().deleteAll();
        repo.getSession().getBookMarkBeanDao().deleteAll();
        repo.getSession().getCharpterDao().deleteAll();
        repo.getSession().getCollBookBeanDao().deleteAll();
        // the chapter download service is the shelf part's: the reader only needs its binder
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChapterDownloadService.class), new NoDownloads());
    }

    @Test
    public void opensAtSavedRecordPagesAndTurnsChapters() {
        StringBuilder text = new StringBuilder();
        // Sixty paragraphs make the chapter span several pages, so page positions 1 and 2 both
        // exist.
        for (int i = 0; i < 60; i++) text.append("星海第二章的第").append(i).append("段，船在夜色里缓缓前行，灯光映着水面。\n");
        // Caches chapter 1002002, which the saved record below opens.
        CacheManager.getInstance().saveChapterInfo("1002", "1002002", text.toString());
        BookRecordBean record = new BookRecordBean();
        record.setBookId("1002");
        // The record's chapter is 0-based while getChapterOrder is 1-based: chapter 1 here is
        // asserted as order 2, and the open call's order 0 is overridden by the record.
        record.setChapter(1);
        record.setPagePos(1);
        BookRepository.getInstance().saveBookRecord(record);

        ReadActivity2 a = open("1002", "星海拾光", 0);
        PageLoader loader = loader(a);
        idle(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(2, loader.getChapterOrder());
        assertEquals(1, loader.getPagePos());
        // Newlines are removed from the source before matching, because the head line is matched
        // without them.
        assertTrue(text.toString().replace("\n", "").contains(loader.getFormatHeadLine()));
        assertEquals("星海拾光", ((TextView) a.findViewById(R.id.tvBookReadTocTitle)).getText().toString());

        PageView page = a.findViewById(R.id.read_pv_page);
        // A tap at five sixths of the width, halfway down, turns forward from page 1 to page 2.
        tap(page, page.getWidth() * 5 / 6, page.getHeight() / 2);
        assertEquals(2, loader.getPagePos());
        ReadSettingManager.getInstance().setVolumeTurnPage(true);
        a.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // With volume paging on, volume up turns back a page, and the saved record follows to page
        // 1.
        assertEquals(1, loader.getPagePos());
        assertEquals(1, BookRepository.getInstance().getBookRecord("1002").getPagePos());

        // A tap in the middle opens the menus instead of turning a page.
        tap(page, page.getWidth() / 2, page.getHeight() / 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.read_ll_bottom_menu).getVisibility());
        SeekBar progress = a.findViewById(R.id.read_sb_chapter_progress);
        progress.setProgress(0);
        // setProgress alone does not call onStopTrackingTouch, so the listener is invoked by hand
        // to jump to page 0.
        shadowOf(progress).getOnSeekBarChangeListener().onStopTrackingTouch(progress);
        assertEquals(0, loader.getPagePos());
        click(a.findViewById(R.id.read_tv_next_chapter));
        idle(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(3, loader.getChapterOrder());
        assertTrue(CacheManager.getInstance().isChapterCached("1002", "1002003"));
        // The server keeps lastRead as the chapter order, 3, keyed by book id.
        idle(() -> Integer.valueOf(3).equals(user.lastRead.get("1002"))); // the report has reached the server
        BookRackFragment shelf = StoreHost.show(BookRackFragment.newInstance()); // the shelf names the chapter read last
        // Waits until the fragment has a root view and its list has at least one row before
        // reading row 0.
        idle(() -> shelf.getRootView() != null && StoreHost.list(shelf.getRootView()).getChildCount() > 0);
        TextView line = StoreHost.list(shelf.getRootView()).getChildAt(0).findViewById(R.id.tv_chapter_info);
        assertEquals("读到：第三章 改道", line.getText().toString());
        click(a.findViewById(R.id.read_tv_pre_chapter));
        assertEquals(2, loader.getChapterOrder());
        // Checked right after the click's idle, without polling.
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
    }

    @Test
    public void catalogueDrawerAndBookmarks() {
        ReadActivity2 a = open("1001", "青石问剑", 1);
        PageLoader loader = loader(a);
        idle(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);

        click(a.findViewById(R.id.tvBookReadToc));
        DrawerLayout drawer = a.findViewById(R.id.read_dl_slide);
        // The drawer is given a second of looper time before its scroll is stepped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the slide animation, which a drawn frame would run
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView toc = a.findViewById(R.id.chapterlistRecyclerView);
        // Book 1001 has five chapters, all listed in the catalogue.
        assertEquals(5, toc.getAdapter().getItemCount());
        View second = toc.getChildAt(1);
        // Rows are 0-based, so row 1 opens chapter order 2; the tap lands just inside the row's
        // left edge, halfway down.
        tap(toc, second.getLeft() + 10, second.getTop() + second.getHeight() / 2);
        idle(() -> loader.getChapterOrder() == 2 && loader.getPageStatus() == PageLoader.STATUS_FINISH);

        clickMenu(a, 2);
        assertEquals("添加书签成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BookRepository.getInstance().getAllBookMark("1001").size());
        click(a.findViewById(R.id.mark_top));
        RecyclerView marks = a.findViewById(R.id.marklistRecyclerView);
        assertEquals(View.VISIBLE, marks.getVisibility());
        // Without a layout pass the bookmark list has no child views to read.
        layout(marks);
        assertEquals("第二章 下山", ((TextView) marks.getChildAt(0).findViewById(R.id.tvMarkItem)).getText().toString());
        // Deleting a bookmark empties both the list's adapter and the repository.
        click(marks.getChildAt(0).findViewById(R.id.delete_view));
        assertEquals(0, marks.getAdapter().getItemCount());
        assertEquals(0, BookRepository.getInstance().getAllBookMark("1001").size());
    }

    @Test
    public void nightModePersistsAndSettingsOpen() {
        ReadActivity2 a = open("1003", "山城旧事", 1);
        // Toggling the mode turns night on; the button then offers a switch back to day.
        click(a.findViewById(R.id.tvBookReadMode));
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        assertEquals(a.getString(R.string.book_read_mode_day_manual_setting), ((TextView) a.findViewById(R.id.tvBookReadMode)).getText().toString());

        // the settings themselves: ReadSettingDialogTest
        click(a.findViewById(R.id.tvBookReadSettings));
        ReadSettingDialog settings = (ReadSettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.onBackPressed();
        assertFalse(settings.isShowing());

        // A fresh reader shows the same label, because night mode is kept by ReadSettingManager.
        ReadActivity2 again = open("1003", "山城旧事", 1);
        assertEquals(again.getString(R.string.book_read_mode_day_manual_setting), ((TextView) again.findViewById(R.id.tvBookReadMode)).getText().toString());
    }

    @Test
    public void addToShelfShareAndErrorReport() {
        // Removes 1005 from the server shelf, so the add button starts from a book not yet on the
        // shelf.
        user.shelf.remove("1005");
        ReadActivity2 a = open("1005", "雾港谜案", 1);
        PageLoader loader = loader(a);
        idle(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);

        click(a.findViewById(R.id.tvBookadd));
        // The label changes only after the server call returns, so it is polled.
        idle(() -> a.getString(R.string.book_read_join_yes).equals(((TextView) a.findViewById(R.id.tvBookadd)).getText().toString()));
        assertTrue(user.shelf.contains("1005"));

        clickMenu(a, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharePopBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(a.findViewById(R.id.tvBookReadIntroduce));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BookDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("bookid"));

        clickMenu(a, 3);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("报错", web.getStringExtra("title"));
        // The report URL names the book and the chapter open, 1005001 for order 1.
        assertTrue(web.getStringExtra("url").contains("feedback.html?bookId=1005&chapterId=1005001"));
    }

    @Test
    public void vipChapterPayDialogRechargeBuyAndAutoBuy() {
        // Chapter 4 of 1002 comes after the free chapters; with it not bought and no auto-pay,
        // opening it stops at the pay status with BookPayDialog2.
        user.bought.remove("1002004");
        user.autoPay.remove("1002");
        ReadActivity2 a = open("1002", "星海拾光", 4);
        PageLoader loader = loader(a);
        idle(() -> ShadowDialog.getLatestDialog() instanceof BookPayDialog2);
        BookPayDialog2 pay = (BookPayDialog2) ShadowDialog.getLatestDialog();
        assertEquals(PageLoader.STATUS_PAY, loader.getPageStatus());
        RecyclerView items = pay.findViewById(R.id.pay_chapter_recyclerView);
        idle(() -> items.getAdapter().getItemCount() > 0);
        // The balance line reflects the zero coins set in setUp.
        assertEquals("余额：0铜板", text(pay, R.id.balance));

        // zero coins: "30005" turns the dialog to coin products and pay modes; paying leaves the order unpaid
        click(pay.findViewById(R.id.bay_book));
        RecyclerView products = pay.findViewById(R.id.pay_product_recyclerView);
        idle(() -> products.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.recharge_ll).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.pay_ll).getVisibility());
        RecyclerView modes = pay.findViewById(R.id.pay_mode_recyclerView);
        assertEquals(2, modes.getAdapter().getItemCount());
        layout(modes);
        // Picks the second of the two pay modes before choosing a product.
        click(modes.getChildAt(1));
        layout(products);
        // The order count before paying, so a newly created order can be detected.
        int orders = user.payOrders.size();
        click(products.getChildAt(0));
        idle(() -> user.payOrders.size() > orders && ShadowToast.getTextOfLatestToast().contains("未支付"));
        // Coins stay at zero because the order remains unpaid.
        assertEquals(0, user.coins);

        // the auto-buy switch is sent for the book
        click(pay.findViewById(R.id.back_btn));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_ll).getVisibility());
        click(pay.findViewById(R.id.auto_pay));
        // The server stores auto-pay as the string "1" for the book.
        idle(() -> "1".equals(user.autoPay.get("1002")));

        // with credited coins the chapter is bought and opens
        user.coins = 100;
        click(pay.findViewById(R.id.bay_book));
        idle(() -> !pay.isShowing() && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(4, loader.getChapterOrder());
        assertTrue(user.bought.contains("1002004"));
        assertTrue(user.coins < 100);
    }

    @Test
    public void batchPurchaseList() {
        // Enough coins that the two-chapter batch can be bought.
        user.coins = 1000;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UiKitUtil.startBookChapterBayListActivity(host, "1006", "1006004", "第4章");
        Intent intent = shadowOf(host).getNextStartedActivity();
        BookChapterBayListActivity a = Robolectric.buildActivity(BookChapterBayListActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The list starts at chapter 1006004 and holds two entries, 4 and 5.
        idle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("第4章", text(a, R.id.start_chapter_name));
        layout(list);
        // Selecting the second entry extends the purchase to both chapters, as the bought set
        // checked below shows.
        click(list.getChildAt(1));
        click(a.findViewById(R.id.bay_book));
        idle(a::isFinishing);
        // On success the list finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(user.bought.contains("1006004") && user.bought.contains("1006005"));
        assertTrue(user.coins < 1000);
    }

    private ReadActivity2 open(String bookid, String title, int order) {
        // Only the id and title are set, like a shelf entry; the reader loads the rest itself.
        CollBookBean book = new CollBookBean();
        book.setBookid(bookid);
        book.setTitle(title);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UiKitUtil.startReadActivity(host, book, order);
        return Robolectric.buildActivity(ReadActivity2.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static PageLoader loader(ReadActivity2 a) {
        return ((PageView) a.findViewById(R.id.read_pv_page)).getPageLoader(null);
    }

    private static void idle(java.util.function.BooleanSupplier cond) {
        TestSupport.idleUntil(cond);
    }

    /** Opens the top bar's "more" menu (its right edge under the button's) and picks an item: 0 download, 1 share, 2 bookmark, 3 error report, 4 report. */
    private static void clickMenu(ReadActivity2 a, int position) {
        View more = a.findViewById(R.id.tvBookReadMore);
        click(more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int[] at = new int[2];
        more.getLocationOnScreen(at);
        View content = popup.getContentView();
        // The popup's right edge must line up with the more button's: the button's screen x plus
        // its width equals the popup window's x plus its content width.
        assertEquals(at[0] + more.getWidth(), ((WindowManager.LayoutParams) content.getRootView().getLayoutParams()).x + content.getWidth());
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        layout(list);
        click(list.getChildAt(position));
    }

    /** Clicks, then runs what the click posted. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View v) {
        // Width is exactly 480 and height at most 1600, so every list used here lays out its rows
        // and getChildAt can reach them.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, read as a tap rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The download service's binder with no downloads (the download service is tested with the shelf part). */
    private static class NoDownloads extends Binder implements ChapterDownloadService.IListenerManager {
        public void addOnChapterDownloadListener(ChapterDownloadService.OnChapterDownloadListener listener) {
        }

        public void removeOnChapterDownloadListener(ChapterDownloadService.OnChapterDownloadListener listener) {
        }

        public void addDownloadBookTask(String bookId) {
        }

        public void continueDownloadBookTask(String bookId) {
        }
    }
}
