/*
 * Tests the reader's page loader under Robolectric on a 320 by 480 page view. Each test opens book
 * "b1" through open(), whose listener writes every callback into events, requested and
 * requestedOrder. The test then drives the loader through page turns, chapter jumps and restoring
 * saved positions. setUp resets the saved read settings, the stored book records and the cached
 * chapters before each test, so each test starts from the same state: chapters 1 and 2 cached and
 * chapter 3 not cached.
 */
package com.belrivo.qingmozhai.readveiw.page;

import android.app.Application;
import android.content.Context;

import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {
    /**
     * open() lays the page view out at WIDTH by HEIGHT, and the first test derives its visible
     * height from HEIGHT.
     */
    private static final int WIDTH = 320;
    private static final int HEIGHT = 480;

    /**
     * Gets strings such as "chapter 1" or "count 7" from the listener. JUnit 4 creates a new
     * instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The last chapter list passed to requestChapters, and (in requestedOrder) the chapter order
     * passed with it. Stays null while the loader has asked for nothing.
     */
    private List<Charpter> requested;
    private int requestedOrder;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears settings saved by an earlier test so they don't carry over into this one.
        app.getSharedPreferences("read_setting", Context.MODE_PRIVATE).edit().clear().commit();
        // With no stored record, open() starts from a clean position. The third test then checks
        // the record that closeBook() writes.
        BookRepository.getInstance().getSession().getBookRecordBeanDao().deleteAll();
        // All three chapters are deleted first, so c3 stays uncached. Only c1 and c2 get
        // 40-paragraph texts.
        for (int i = 1; i <= 3; i++) {
            CacheManager.getInstance().deleteCacheChapter("b1", "c" + i);
        }
        CacheManager.getInstance().saveChapterInfo("b1", "c1", chapterText(1, 40));
        CacheManager.getInstance().saveChapterInfo("b1", "c2", chapterText(2, 40));
    }

    @Test
    public void splitsChapterIntoPagesWithTitleOnFirstPage() throws Exception {
        PageLoader loader = open(0);
        String text = chapterText(1, 40);
        // Calls loadPages directly with chapter 1's title and the same text that setUp cached.
        List<PageLoader.TxtPage> pages = loader.loadPages("第1章", new BufferedReader(new StringReader(text)));

        // 40 paragraphs must overflow a single page.
        assertTrue(pages.size() > 1);
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertTrue(events.contains("count " + pages.size()));
        assertTrue(pages.get(0).titleLines > 0);
        assertEquals("第1章", pages.get(0).lines.get(0));
        StringBuilder body = new StringBuilder();
        // The test assumes a 28dp margin above and below the text and a 13sp text size. Each body
        // line's top plus the text size must fit inside that height.
        int visibleHeight = HEIGHT - 2 * ScreenUtils.dpToPxInt(28);
        int textSize = ScreenUtils.spToPxInt(13);
        for (int p = 0; p < pages.size(); p++) {
            PageLoader.TxtPage page = pages.get(p);
            assertEquals(p, page.position);
            if (p > 0) assertEquals(0, page.titleLines);
            // Lines before titleLines hold the title. Only the lines after them are collected as
            // body text.
            for (int i = page.titleLines; i < page.lines.size(); i++) {
                body.append(page.lines.get(i));
                assertTrue(page.tops.get(i) + textSize <= visibleHeight);
            }
        }
        // 每段缩进两个全角空格，文字不丢不重
        assertEquals(text.replace("\n", ""), body.toString());
    }

    @Test
    public void turnsToNeighbourChaptersAtChapterEnds() {
        PageLoader loader = open(0);
        int lastPage = lastPageOf(loader);
        loader.skipToPage(lastPage);

        // Turning forward from the last page of chapter position 0 must land on page 0 of position
        // 1 and fire onChapterChange(1).
        assertTrue(loader.skipToNextPage());
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        assertTrue(events.contains("chapter 1"));
        // 打开第 2 章时预取未缓存的第 3 章
        assertEquals(1, requested.size());
        assertEquals("c3", requested.get(0).getChapterid());
        // Chapter orders are 1-based (setChapterorder(i) in open()), while positions are 0-based.
        // So position 1 reports order 2.
        assertEquals(2, requestedOrder);

        // Turning back from page 0 of position 1 returns to the last page of position 0.
        assertTrue(loader.skipToPrePage());
        assertEquals(0, loader.getChapterPos());
        assertEquals(lastPage, loader.getPagePos());

        assertFalse(loader.skipPreChapter());
        // Jumping to the uncached c3 leaves the loader loading, asking for chapters with order 3
        // and refusing to turn forward.
        loader.skipToChapter(2);
        assertEquals(PageLoader.STATUS_LOADING, loader.getPageStatus());
        assertEquals(3, requestedOrder);
        assertFalse(loader.skipToNextPage());

        // Once c3 is cached with 2 paragraphs, openChapter() finishes it. As the last chapter, it
        // offers no next page and no next chapter.
        CacheManager.getInstance().saveChapterInfo("b1", "c3", chapterText(3, 2));
        loader.openChapter();
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertEquals(3, loader.getChapterOrder());
        assertFalse(loader.skipToNextPage());
        assertFalse(loader.skipNextChapter());
    }

    @Test
    public void restoresRecordedPageAndKeepsItOverPayChapter() {
        PageLoader loader = open(0);
        loader.skipToNextPage();
        loader.skipToNextPage();
        assertEquals(2, loader.getPagePos());

        // A pay error on c3 sets STATUS_PAY. skipToChapterRecord(0) must then return to page 2 of
        // chapter 0.
        loader.skipToChapter(2);
        loader.chapterPayError();
        assertEquals(PageLoader.STATUS_PAY, loader.getPageStatus());
        loader.skipToChapterRecord(0);
        assertEquals(0, loader.getChapterPos());
        assertEquals(2, loader.getPagePos());
        // Closing the book stores the record, so the reopened loader can restore page 2 of chapter
        // 0. A loader opened at chapter position 1 starts on page 0.
        loader.closeBook();

        assertEquals(2, open(0).getPagePos());
        assertEquals(0, BookRepository.getInstance().getBookRecord("b1").getChapter());
        assertEquals(0, open(1).getPagePos());
    }

    /**
     * Builds book b1 with chapters c1 to c3 (orders 1 to 3; only c3 has vip "1") and lays out a
     * new PageView at WIDTH by HEIGHT. It then takes that view's loader, attaches the recording
     * listener and opens chapterPos through refreshChapterList.
     */
    private PageLoader open(int chapterPos) {
        CollBookBean book = new CollBookBean("b1");
        book.setTitle("测试书");
        List<Charpter> chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Charpter c = new Charpter();
            c.setBookid("b1");
            c.setChapterid("c" + i);
            c.setChapterorder(i);
            c.setChaptername("第" + i + "章");
            c.setVip(i == 3 ? "1" : "0");
            chapters.add(c);
        }
        book.setBookChapters(chapters);
        PageView pageView = new PageView(RuntimeEnvironment.getApplication());
        pageView.layout(0, 0, WIDTH, HEIGHT);
        PageLoader loader = pageView.getPageLoader(book);
        loader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                events.add("chapter " + pos);
            }

            @Override
            public void requestChapters(List<Charpter> requestChapters, int currChapterOrder) {
                requested = requestChapters;
                requestedOrder = currChapterOrder;
            }

            @Override
            public void onCategoryFinish(List<Charpter> chapters) {
                events.add("category " + chapters.size());
            }

            @Override
            public void onPageCountChange(int count) {
                events.add("count " + count);
            }

            @Override
            public void onPageChange(int pos) {
                events.add("page " + pos);
            }
        });
        loader.refreshChapterList(chapterPos);
        return loader;
    }

    /**
     * Relies on skipToPage(Integer.MAX_VALUE) ending on the last page. It reads that page and then
     * restores the page it started on.
     */
    private static int lastPageOf(PageLoader loader) {
        int pos = loader.getPagePos();
        loader.skipToPage(Integer.MAX_VALUE);
        int last = loader.getPagePos();
        loader.skipToPage(pos);
        return last;
    }

    /**
     * Joins paragraphs with "\n" and adds no trailing newline. Each paragraph starts with two
     * U+3000 spaces, so chapterText(3, 2) gives two lines.
     */
    private static String chapterText(int chapter, int paragraphs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= paragraphs; i++) {
            if (sb.length() > 0) sb.append("\n");
            sb.append("\u3000\u3000第").append(chapter).append("章第").append(i)
                    .append("段，夜色渐深，书斋里只剩一盏灯，他把读到一半的书又翻回了开头。");
        }
        return sb.toString();
    }
}
