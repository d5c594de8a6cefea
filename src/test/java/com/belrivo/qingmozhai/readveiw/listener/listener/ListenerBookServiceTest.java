/*
 * Plays chapters of book 1001 from the book server through ListenerBookService. The speech
 * synthesizer speaks on the main looper at 1 ms per character, so chapters finish in test time.
 * The test registers on the event bus and records, in arrival order, the playback events,
 * "content" or "needPay" for chapter content, and the timer's values; the assertions read them
 * from the end. Playback position is kept in two singletons, ListenerPageChapter for the chapter
 * index and ListenerBookPlayData for the paragraph bag, and tearDown closes the book after every
 * test.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.baidu.tts.client.SpeechSynthesizer;
import com.belrivo.framework.event.BusProvider;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.readveiw.listener.event.ChapterContentEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.ListenerEvent;
import com.belrivo.qingmozhai.readveiw.listener.event.TimeChangedEvent;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenerBookServiceTest {
    private ListenerBookService service;
    /**
     * Holds mixed types: ListenerEvent.Event values, the strings "content" and "needPay", and
     * TimerTaskRegular values.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Records the thread that delivered PLAY_STOP, so the timer test can check that the stop runs
     * on the main thread.
     */
    private Thread stopThread;

    /** The service as Android makes it for bindService; the app's binds to it get its binder. */
    public static ListenerBookService startService() {
        TestSupport.server();
        // millisPerChar is static, so this speed holds for every test; a paragraph of n characters
        // takes n ms of looper time.
        SpeechSynthesizer.millisPerChar = 1;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ListenerBookService.class);
        // create and then startCommand run the lifecycle of a started service before the instance
        // is taken.
        ListenerBookService service = Robolectric.buildService(ListenerBookService.class, intent).create().startCommand(0, 1).get();
        // Registering the binder makes the app's bindService calls for this intent connect to this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ListenerBookService.class), service.onBind(intent));
        return service;
    }

    /** A book with its chapter list from the server, as the reader hands it over. */
    public static CollBookBean book(String bookId) {
        CollBookBean book = new CollBookBean(bookId);
        book.setTitle("青石问剑");
        book.setAuthor("墨山客");
        // Page 1 with Integer.MAX_VALUE as the page size brings the whole chapter list in one
        // reply.
        book.setBookChapters(ApiMangerClient.queryBookCharpterRequest(bookId, 1, Integer.MAX_VALUE, "asc").blockingFirst().body.charpters);
        return book;
    }

    /** Runs the main looper with its clock moving on (the synthesizer stand-in speaks on it) until cond holds. */
    public static void playUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first idle; each round moves the looper clock on 50
        // ms and sleeps 5 ms of real time.
        while (!cond.getAsBoolean()) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void setUp() {
        service = startService();
        // Registration comes after the service is built, so only events from the test's own
        // playback are recorded.
        BusProvider.getEventBus3().register(this);
    }

    @After
    public void tearDown() {
        BusProvider.getEventBus3().unregister(this);
        // Closing the book after every test means the next test finds the service closed.
        service.closeListenerBook();
    }

    @Subscribe
    public void onListenerEvent(ListenerEvent event) {
        events.add(event.getEvent());
        if (event.getEvent() == ListenerEvent.Event.PLAY_STOP) {
            stopThread = Thread.currentThread();
        }
    }

    @Subscribe
    public void onChapterContentEvent(ChapterContentEvent event) {
        events.add(event.isNeedPay() ? "needPay" : "content");
    }

    @Subscribe
    public void onTimeChangedEvent(TimeChangedEvent event) {
        events.add(event.getTimerTaskRegular());
    }

    @Test
    public void movesToTheNextChapterAtTheEnd() {
        CollBookBean book = book("1001");
        // Index 0 is the first chapter; the wait lasts until the position has moved to index 1 and
        // playback has resumed.
        service.playAppointChapter(book, 0);
        playUntil(() -> ListenerPageChapter.getInstance().getPlayPosition() == 1 && service.isPlaying());

        // The first bag of a chapter is its name followed by "。"; the chapter at index 1 splits
        // into 4 bags.
        assertEquals(book.getBookChapters().get(1).getChaptername() + "。", ListenerBookPlayData.getInstance().getPlayBag(0).getText());
        assertEquals(4, ListenerBookPlayData.getInstance().getLength());
    }

    @Test
    public void timerStopsPlayback() throws Exception {
        service.playAppointChapter(book("1001"), 0);
        playUntil(service::isPlaying);
        service.setTimerTaskRegular(MainHandlerConstant.TimerTaskRegular.FIFTEEN_MIN);
        // the timer counts real seconds: put it one second before the end
        Field counted = ListenerBookService.class.getDeclaredField("mCalculateTime");
        counted.setAccessible(true);
        counted.setLong(service, 15 * 60 * 1000 - 1000);
        long end = System.currentTimeMillis() + 3000;
        // This loop waits in real time, up to 3 s, because the timer counts wall-clock time rather
        // than the looper's clock.
        while (service.isPlaying() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Idling runs the stop that the timer posted to the main looper, which is why stopThread
        // equals the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        assertEquals(Looper.getMainLooper().getThread(), stopThread);
        // PLAY_STOP is the second-to-last event, followed by the timer's reset to NOT.
        assertEquals(ListenerEvent.Event.PLAY_STOP, events.get(events.size() - 2));
        assertEquals(MainHandlerConstant.TimerTaskRegular.NOT, events.get(events.size() - 1));

        // The bag position is kept, so the test can check that 10 s of looper time neither move it
        // nor restart playback.
        int bag = ListenerBookPlayData.getInstance().getPlayPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(service.isPlaying());
        assertEquals(bag, ListenerBookPlayData.getInstance().getPlayPosition());
        assertEquals(0, ListenerPageChapter.getInstance().getPlayPosition());
    }

    @Test
    public void vipChapterStopsAtThePayPoint() {
        CollBookBean book = book("1001");
        // The chapter at index 3 has vip "1", so playback started at index 2 runs into it.
        assertEquals("1", book.getBookChapters().get(3).getVip());
        service.playAppointChapter(book, 2);
        // Waits for "needPay", a SPEAKER_FINISH after it, and playback stopped.
        playUntil(() -> events.contains("needPay") && events.lastIndexOf(ListenerEvent.Event.SPEAKER_FINISH) > events.indexOf("needPay")
                && !service.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(service.isPlaying());
        assertEquals(ListenerEvent.Event.PLAY_STOP, events.get(events.size() - 1));
        // Playback stays on the paid chapter at index 3 with no bags loaded.
        assertEquals(3, ListenerPageChapter.getInstance().getPlayPosition());
        assertEquals(0, ListenerBookPlayData.getInstance().getLength());
    }

    @Test
    public void stopsAfterTheLastChapter() {
        // the last chapter, bought and kept in the cache
        CacheManager.getInstance().saveChapterInfo("1001", "1001005", "全书完。");
        // Index 4, the last chapter, is the one whose text was saved to the cache above under id
        // 1001005.
        service.playAppointChapter(book("1001"), 4);
        // isEndPlay must hold after a SPEAKER_FINISH, meaning the book's last bag has been spoken.
        playUntil(() -> events.contains(ListenerEvent.Event.SPEAKER_FINISH) && ListenerBookPlayData.getInstance().isEndPlay());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(service.isPlaying());
        assertEquals(ListenerEvent.Event.PLAY_STOP, events.get(events.size() - 1));
        // No chapter follows index 4, so the position stays there.
        assertEquals(4, ListenerPageChapter.getInstance().getPlayPosition());
    }

    @Test
    public void pauseHoldsTheParagraphAndResumeGoesOn() {
        service.playAppointChapter(book("1001"), 0);
        // Position 1 means bag 0, the chapter name, has been spoken.
        playUntil(() -> ListenerBookPlayData.getInstance().getPlayPosition() == 1);
        service.togglePlayPause();
        assertFalse(service.isPlaying());

        // While paused, 10 s of looper time must leave PLAY_PAUSE as the last event and the bag at
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(ListenerEvent.Event.PLAY_PAUSE, events.get(events.size() - 1));
        assertEquals(1, ListenerBookPlayData.getInstance().getPlayPosition());

        service.togglePlayPause();
        assertTrue(service.isPlaying());
        // Resuming continues from bag 1 to bag 2 within chapter index 0.
        playUntil(() -> ListenerBookPlayData.getInstance().getPlayPosition() == 2);
        assertEquals(0, ListenerPageChapter.getInstance().getPlayPosition());
    }
}
