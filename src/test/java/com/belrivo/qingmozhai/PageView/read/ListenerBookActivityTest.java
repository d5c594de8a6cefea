package com.belrivo.qingmozhai.PageView.read;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.DraggableFloatView;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookPlayData;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookServiceTest.book;
import static com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookServiceTest.playUntil;
import static com.belrivo.qingmozhai.readveiw.listener.listener.ListenerBookServiceTest.startService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenerBookActivityTest {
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

    /** The reader's listen button: UiKitUtil.startListenerActivity with its book and chapter position. */
    private ListenerBookActivity listenFromReader(int chapterPos) {
        UiKitUtil.startListenerActivity(reader, book, chapterPos);
        ListenerBookActivity screen = Robolectric.buildActivity(ListenerBookActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        playUntil(() -> service.isPlaying() && ListenerBookPlayData.getInstance().getLength() > 0);
        return screen;
    }

    @Test
    public void listensToTheChapterFromTheReader() {
        ListenerBookActivity screen = listenFromReader(1);

        String chapterName = book.getBookChapters().get(1).getChaptername();
        String content = ApiMangerClient.QueryBookCharpterContentRequest(book.getBookChapters().get(1).getChapterid(), "1001").blockingFirst().body.content;
        assertEquals(chapterName + "。", ListenerBookPlayData.getInstance().getPlayBag(0).getText());
        assertEquals(content.split("\n")[0], ListenerBookPlayData.getInstance().getPlayBag(1).getText());
        assertEquals("青石问剑", screen.mListenerBookTitle.getText().toString());
        assertEquals(chapterName, screen.mListenerBookChapterName.getText().toString());
        assertEquals("共5章", screen.mPlayListCount.getText().toString());
        assertEquals("x1.0", screen.mMultipleBtn.getText().toString());

        // 每读完一段刷新进度：4 段时读完第二段为 33%
        playUntil(() -> "33%".equals(screen.mReadPlayProgress.getText().toString()));
        assertEquals(33, screen.mBookReadPlaySeekbar.getProgress());

        screen.mBookReadPlayBtn.performClick();
        assertEquals(false, service.isPlaying());
    }

    @Test
    public void floatButtonShowsWhileABookPlaysAndOpensTheListenScreen() {
        ListenerBookActivity screen = listenFromReader(2);
        screen.mListenerBookHide.performClick();
        assertEquals(true, screen.isFinishing());

        // the detail page binds the download service: its binds get the service's binder, as on Android
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChapterDownloadService.class),
                Robolectric.setupService(ChapterDownloadService.class).onBind(null));
        UiKitUtil.startBookDetailActivity(reader, "1001");
        ActivityController<BookDetailViewActivity> detail = Robolectric.buildActivity(BookDetailViewActivity.class, shadowOf(reader).getNextStartedActivity()).setup();
        DraggableFloatView floatView = detail.get().findViewById(R.id.floating_view_ll_id);
        assertEquals(View.VISIBLE, floatView.getVisibility());

        floatView.performClick();
        Intent intent = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(ListenerBookActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", ((CollBookBean) intent.getParcelableExtra("recommendBooksBean")).getBookid());
        assertEquals(2, intent.getIntExtra("position", -1));

        service.closeListenerBook();
        detail.pause().resume();
        assertEquals(View.GONE, floatView.getVisibility());
    }
}
