/*
 * Tests the listen screen and the two ways into it: from the reader and from the floating button.
 * setUp starts the listening service and loads book 1001 through ListenerBookServiceTest's
 * helpers, and builds a plain host activity. tearDown closes the listened book after each test, so
 * later tests do not start with playback running. listenFromReader launches the screen as the
 * reader does. It then polls until the service plays and the play data holds text. The tests check
 * the spoken segments, the screen's labels and progress, pausing, the reader's listen button, and
 * the float's visibility while a book plays and after it is closed.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.DraggableFloatView;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookPlayData;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookService;
import com.belrivo.qingmozhai.readveiw.page.PageLoader;
import com.belrivo.qingmozhai.readveiw.page.PageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.belrivo.qingmozhai.PageView.read.ChapterDownloadServiceTest.bindDownloadService;
import static com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookServiceTest.book;
import static com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookServiceTest.playUntil;
import static com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookServiceTest.startService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenerBookActivityTest {
    /**
     * The one service instance the tests query for isPlaying and later close.
     */
    private ListenerBookService service;
    private CollBookBean book;
    private Activity reader;

    @Before
    public void setUp() {
        service = startService();
        book = book("1001");
        reader = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        service.closeListenerBook();
    }

    /** Clicks, then runs what the click posted. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reader's listen button: UiKitUtil.startListenerActivity with its book and chapter position. */
    private ListenerBookActivity listenFromReader(int chapterPos) {
        UiKitUtil.startListenerActivity(reader, book, chapterPos);
        // Builds the listen screen from the intent the helper started, so its extras match the
        // reader's call.
        ListenerBookActivity screen = Robolectric.buildActivity(ListenerBookActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        // Segment 0 only exists once the play data has been filled for the chapter, so the checks
        // that follow wait for both conditions.
        playUntil(() -> service.isPlaying() && ListenerBookPlayData.getInstance().getLength() > 0);
        return screen;
    }

    @Test
    public void listensToTheChapterFromTheReader() {
        ListenerBookActivity screen = listenFromReader(1);

        // Index 1 of the chapter list is the chapter passed as position 1.
        String chapterName = book.getBookChapters().get(1).getChaptername();
        // The expected text is fetched from the same API the app uses, blocking on the first
        // response.
        String content = ApiMangerClient.QueryBookCharpterContentRequest(book.getBookChapters().get(1).getChapterid(), "1001").blockingFirst().body.content;
        // Segment 0 is the chapter name with "。" appended; segment 1 is the first line of the
        // chapter content.
        assertEquals(chapterName + "。", ListenerBookPlayData.getInstance().getPlayBag(0).getText());
        assertEquals(content.split("\n")[0], ListenerBookPlayData.getInstance().getPlayBag(1).getText());
        assertEquals("青石问剑", screen.mListenerBookTitle.getText().toString());
        assertEquals(chapterName, screen.mListenerBookChapterName.getText().toString());
        assertEquals("共5章", screen.mPlayListCount.getText().toString());
        assertEquals("x1.0", screen.mMultipleBtn.getText().toString());

        // 每读完一段刷新进度：4 段时读完第二段为 33%
        playUntil(() -> "33%".equals(screen.mReadPlayProgress.getText().toString()));
        // The seek bar holds the same number as the percentage label.
        assertEquals(33, screen.mBookReadPlaySeekbar.getProgress());

        // The play button toggles, so clicking it while playing leaves the service paused.
        click(screen.mBookReadPlayBtn);
        assertEquals(false, service.isPlaying());
    }

    @Test
    public void readersListenButtonOpensTheListenScreenOnItsChapter() {
        // The reader binds to the download service as it opens, so a binder is registered first;
        // this also empties the local book tables.
        bindDownloadService();
        // Granted before the reader starts, so it opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Chapter order 2 is 1-based: the assertions below expect getBookChapters().get(1).
        UiKitUtil.startReadActivity(reader, new CollBookBean("1001"), 2);
        ReadActivity2 read = Robolectric.buildActivity(ReadActivity2.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        PageLoader loader = ((PageView) read.findViewById(R.id.read_pv_page)).getPageLoader(null);
        // The listen button is clicked only after the page loader has finished loading the
        // chapter.
        playUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);

        click(read.findViewById(R.id.tvBookReadReading));
        // The listen screen is built from the intent the reader started, not from a test helper.
        ListenerBookActivity screen = Robolectric.buildActivity(ListenerBookActivity.class, shadowOf(read).getNextStartedActivity()).setup().get();
        playUntil(() -> service.isPlaying() && ListenerBookPlayData.getInstance().getLength() > 0);
        String chapterName = book.getBookChapters().get(1).getChaptername();
        assertEquals(chapterName, screen.mListenerBookChapterName.getText().toString());
        assertEquals(chapterName + "。", ListenerBookPlayData.getInstance().getPlayBag(0).getText());
    }

    @Test
    public void floatButtonShowsWhileABookPlaysAndOpensTheListenScreen() {
        // Opens listening on position 2, then hides the screen. The screen finishes, but nothing
        // closes the book, so the float test below runs while a book is still open.
        ListenerBookActivity screen = listenFromReader(2);
        click(screen.mListenerBookHide);
        assertEquals(true, screen.isFinishing());

        bindDownloadService();
        UiKitUtil.startBookDetailActivity(reader, "1001");
        ActivityController<BookDetailViewActivity> detail = Robolectric.buildActivity(BookDetailViewActivity.class, shadowOf(reader).getNextStartedActivity()).setup();
        // The detail page shows the draggable float while the book is open.
        DraggableFloatView floatView = detail.get().findViewById(R.id.floating_view_ll_id);
        assertEquals(View.VISIBLE, floatView.getVisibility());

        click(floatView);
        Intent intent = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(ListenerBookActivity.class.getName(), intent.getComponent().getClassName());
        // The float's intent carries the book under "recommendBooksBean" and the position
        // originally passed, 2.
        assertEquals("1001", ((CollBookBean) intent.getParcelableExtra("recommendBooksBean")).getBookid());
        assertEquals(2, intent.getIntExtra("position", -1));

        service.closeListenerBook();
        // After the book is closed, the float is expected to be hidden once the page has been
        // paused and resumed.
        detail.pause().resume();
        assertEquals(View.GONE, floatView.getVisibility());
    }
}
