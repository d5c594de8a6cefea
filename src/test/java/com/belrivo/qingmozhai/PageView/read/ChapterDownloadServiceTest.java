/*
 * Tests chapter downloading from the book detail page against a real download service in
 * Robolectric. bindDownloadService empties the local book, chapter, task and record tables, then
 * creates the service and registers its binder for bindService. openDetail launches the detail
 * screen through the app's own intent helper. The test registers a listener on the binder, clicks
 * the download button, and polls the button's label. It then checks the progress callbacks, the
 * per-chapter statuses, the repository's task counts and the chapter cache. Finally it reopens the
 * page with one task forced to waiting or broken-off, to check the label and the resumed download.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.DownloadTaskBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.greendaot.db.DaoSession;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static com.belrivo.qingmozhai.TestSupport.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadServiceTest {

    /**
     * Robolectric starts no service for bindService: the service is created here and its binder
     * handed to every bindService for it, as Android would. Local books and tasks are cleared.
     */
    public static ChapterDownloadService.IListenerManager bindDownloadService() {
        // Emptying the task table first matters: the later getDownTaskCount check of {3, 3} would
        // count tasks left over from an earlier test.
        DaoSession s = BookRepository.getInstance().getSession();
        s.getCollBookBeanDao().deleteAll();
        s.getCharpterDao().deleteAll();
        s.getDownloadTaskBeanDao().deleteAll();
        s.getBookRecordBeanDao().deleteAll();
        Application app = RuntimeEnvironment.getApplication();
        // Calls onBind directly on a service built by Robolectric; the cast at the return relies
        // on this binder implementing IListenerManager.
        IBinder binder = Robolectric.setupService(ChapterDownloadService.class).onBind(null);
        // From here on, any bindService aimed at this component receives this same binder, so the
        // detail page and the test talk to one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChapterDownloadService.class), binder);
        return (ChapterDownloadService.IListenerManager) binder;
    }

    /** Opens a book's detail page as the store screens do. */
    public static BookDetailViewActivity openDetail(String bookId) {
        Activity host = Robolectric.setupActivity(Activity.class);
        UiKitUtil.startBookDetailActivity(host, bookId);
        // Takes the intent the helper started, so the detail activity gets exactly the extras the
        // store screens would pass.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BookDetailViewActivity.class, intent).setup().get();
    }

    @Before
    public void setUp() {
        login();
    }

    /** The detail page's download button fetches the 3 free chapters of 1001 into the cache. */
    @Test
    public void downloadFreeChaptersWithProgress() {
        final List<String> progress = new ArrayList<>();
        final List<String> states = new ArrayList<>();
        // The listener records progress as "book:done/total" and each status change as
        // "chapter=status", so the sequences can be compared as plain string lists.
        bindDownloadService().addOnChapterDownloadListener(new ChapterDownloadService.OnChapterDownloadListener() {
            @Override
            public void onChapterProgress(String bookId, int total, int done) {
                progress.add(bookId + ":" + done + "/" + total);
            }

            @Override
            public void onChapterStatusChanged(String bookId, String chapterId, int status) {
                states.add(chapterId + "=" + status);
            }
        });
        BookDetailViewActivity detail = openDetail("1001");
        TextView button = detail.findViewById(R.id.download_btn);
        // Waits for the download label before clicking, so the click acts on the button state the
        // page has settled on.
        idleUntil(() -> "下载".contentEquals(button.getText()));

        button.performClick();
        // Runs the work posted by the click before polling for the finished label.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> "已下载".contentEquals(button.getText()));

        // Progress is reported once before any chapter, then after each one: four callbacks for
        // three chapters, 0/3 through 3/3.
        assertEquals(Arrays.asList("1001:0/3", "1001:1/3", "1001:2/3", "1001:3/3"), progress);
        // Each of the three free chapters reports status 5 exactly once, in chapter order.
        assertEquals(Arrays.asList("1001001=5", "1001002=5", "1001003=5"), states);
        BookRepository repo = BookRepository.getInstance();
        assertArrayEquals(new int[]{3, 3}, repo.getDownTaskCount("1001"));
        assertTrue(repo.isNeedDownChapterFinish("1001"));
        assertTrue(CacheManager.getInstance().getCacheChapterContent("1001", "1001001").contains("陆青石"));
        // Chapter 4 lies beyond the free chapters, so the download must leave it uncached.
        assertFalse(CacheManager.getInstance().isChapterCached("1001", "1001004"));

        // a waiting, then a broken-off chapter, tapped on a page just opened (service not yet connected)
        for (String label : new String[]{"等待下载", "继续下载"}) {
            // Each pass rewrites chapter 2's saved task to the wait or error status, so the
            // reopened page derives its button label from that task.
            DownloadTaskBean task = repo.getDownloadTask("1001", "1001002");
            task.setStatus("等待下载".equals(label) ? ChapterDownloadService.STATUS_WAIT : ChapterDownloadService.STATUS_ERROR);
            repo.saveDownloadTask(task);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), BookDetailViewActivity.class).putExtra("bookid", "1001");
            // The page is driven only through create, start and resume, and the intent carries
            // "bookid" directly rather than through UiKitUtil.
            TextView again = Robolectric.buildActivity(BookDetailViewActivity.class, open).create().start().resume().get().findViewById(R.id.download_btn);
            assertEquals(label, again.getText().toString());
            again.performClick();
            idleUntil(() -> "已下载".contentEquals(again.getText()));
        }
    }
}
