/*
 * Exercises BookRepository's greenDAO storage for books with their chapters, reading records,
 * bookmarks, read chapters and download tasks. The repository is a singleton whose database lives
 * across tests, so setUp first empties every table used here. Books are stored through the
 * asynchronous save and awaited with a latch, while the other records use synchronous calls.
 * Chapter ids are built as bookid_n, so "b1_1" is the first chapter of b1.
 */
package com.belrivo.qingmozhai.greendaot.local;

import com.belrivo.qingmozhai.greendaot.bean.BookMarkBean;
import com.belrivo.qingmozhai.greendaot.bean.BookRecordBean;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.bean.DownloadTaskBean;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {

    private BookRepository repo;

    @Before
    public void setUp() {
        // getInstance gives every test the same repository, so without the deletes below, rows
        // from an earlier test would stay.
        repo = BookRepository.getInstance();
        repo.getSession().getCollBookBeanDao().deleteAll();
        repo.getSession().getCharpterDao().deleteAll();
        repo.getSession().getBookRecordBeanDao().deleteAll();
        repo.getSession().getBookMarkBeanDao().deleteAll();
        repo.getSession().getDownloadTaskBeanDao().deleteAll();
    }

    @Test
    public void chapterListFollowsSortType() throws Exception {
        // The helper gives the three chapters orders 1, 2 and 3.
        save(book("b1", "第一章", "第二章", "第三章"));

        // The stored chapterorder values are compared, so "desc" must return 3, 2, 1 and not just
        // the insertion order.
        assertEquals(Arrays.asList(1, 2, 3), orders(repo.getChapterList("b1", "asc")));
        assertEquals(Arrays.asList(3, 2, 1), orders(repo.getChapterList("b1", "desc")));
    }

    @Test
    public void recordChapterComesFromItsOwnBook() throws Exception {
        // Both books have a chapter at each position, so a lookup that ignored the book id would
        // return a chapter from b1.
        save(book("b1", "甲一", "甲二"));
        save(book("b2", "乙一", "乙二"));
        // Chapter 1 in the record yields the chapter with order 2, the second one, as the
        // assertions below show.
        repo.saveBookRecord(record("b2", 1));

        Charpter chapter = repo.getBookRecordChapter("b2");
        assertEquals("乙二", chapter.getChaptername());
        assertEquals(2, chapter.getChapterorder());
    }

    @Test
    public void bookmarkDuplicatesReplaceAndDeleteRemoves() {
        // The first save returns false. Saving the same book, chapter, order and position again
        // returns true and does not add a row. A new position (3) is a new mark and returns false
        // again.
        assertFalse(repo.saveBookMark(mark("b1", "c1", 1, 0)));
        assertTrue(repo.saveBookMark(mark("b1", "c1", 1, 0)));
        assertFalse(repo.saveBookMark(mark("b1", "c1", 1, 3)));

        List<BookMarkBean> marks = repo.getAllBookMark("b1");
        // Two marks remain for c1: position 0 and position 3.
        assertEquals(2, marks.size());
        // The mark's _id is the key deleteBookMark removes by.
        repo.deleteBookMark(marks.get(0).get_id());
        assertEquals(1, repo.getAllBookMark("b1").size());
    }

    @Test
    public void downloadTaskStatesAndCounts() {
        // With statuses 5, 1 and 2 the count is {1, 3}: the first entry counts the status-5 task,
        // the second counts all three, and two tasks are returned as still needing download.
        repo.saveDownloadTask(Arrays.asList(task("b1", "c1", 5), task("b1", "c2", 1), task("b1", "c3", 2)));

        assertTrue(repo.isExistWaitTask("b1"));
        assertArrayEquals(new int[]{1, 3}, repo.getDownTaskCount("b1"));
        assertEquals(2, repo.getNeedDownloadTask("b1").size());

        // the same chapter again replaces its task
        repo.saveDownloadTask(task("b1", "c2", 5));
        // After c2 and c3 are saved again with status 5 the total stays 3, so a task is keyed by
        // book and chapter, and all three now fall in the first entry.
        repo.saveDownloadTask(task("b1", "c3", 5));
        assertArrayEquals(new int[]{3, 3}, repo.getDownTaskCount("b1"));
        assertFalse(repo.isExistWaitTask("b1"));
        assertEquals(5, repo.getDownloadTask("b1", "c2").getStatus());
    }

    @Test
    public void savingAgainKeepsLastReadAndReadChapters() throws Exception {
        save(book("b1", "第一章", "第二章"));
        // lastRead is read back before the book is saved again, so the comparison below sees the
        // stamped value.
        repo.updateLastReadBook("b1");
        String lastRead = repo.getCollBook("b1").getLastRead();
        // Marking b1_1 as read lets the test check that saving the book again does not wipe that
        // mark.
        repo.saveBookReadChapter("b1", "b1_1", true);

        // as the detail page saves it: a fresh bean with the server's chapter list
        save(book("b1", "第一章", "第二章", "第三章"));

        // The fresh bean carries no lastRead, so equality shows the save keeps the stored value
        // while the chapter list still grows to three.
        assertNotNull(lastRead);
        assertEquals(lastRead, repo.getCollBook("b1").getLastRead());
        assertTrue(repo.isReadChapter("b1", "b1_1"));
        assertFalse(repo.isReadChapter("b1", "b1_2"));
        assertEquals(3, repo.getChapterList("b1", "asc").size());
    }

    /**
     * The latch waits up to 5 s for the save's callback, so a save that never finishes fails the
     * assertion instead of hanging the test.
     */
    private void save(CollBookBean bean) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        repo.saveCollBookWithAsync(bean, latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    /**
     * Chapter ids are bookid_n and orders are n, both counted from 1; every chapter gets vip "0".
     */
    private static CollBookBean book(String bookid, String... chapterNames) {
        CollBookBean bean = new CollBookBean(bookid);
        List<Charpter> chapters = new ArrayList<>();
        for (int i = 0; i < chapterNames.length; i++) {
            Charpter chapter = new Charpter();
            chapter.setBookid(bookid);
            chapter.setChapterid(bookid + "_" + (i + 1));
            chapter.setChapterorder(i + 1);
            chapter.setChaptername(chapterNames[i]);
            chapter.setVip("0");
            chapters.add(chapter);
        }
        bean.setBookChapters(chapters);
        return bean;
    }

    private static List<Integer> orders(List<Charpter> chapters) {
        List<Integer> orders = new ArrayList<>();
        for (Charpter chapter : chapters) {
            orders.add(chapter.getChapterorder());
        }
        return orders;
    }

    private static BookRecordBean record(String bookId, int chapter) {
        BookRecordBean record = new BookRecordBean();
        record.setBookId(bookId);
        record.setChapter(chapter);
        return record;
    }

    /**
     * Each mark is stamped with the current time, so two marks built with equal fields still
     * differ in time.
     */
    private static BookMarkBean mark(String bookId, String chapterId, int order, int pos) {
        BookMarkBean mark = new BookMarkBean();
        mark.setBookId(bookId);
        mark.setChapterId(chapterId);
        mark.setChapterOrder(order);
        mark.setPos(pos);
        mark.setTime(new Date());
        return mark;
    }

    private static DownloadTaskBean task(String bookId, String chapterId, int status) {
        DownloadTaskBean task = new DownloadTaskBean();
        task.setBookId(bookId);
        task.setChapterId(chapterId);
        task.setStatus(status);
        return task;
    }
}
