/*
 * Holds one book's chapter list and tracks the current chapter two ways: by its 1-based
 * chapterorder (currentChapter) and by its index in the held list (currentPosition). In a full
 * list the index is the order minus 1. In a partial list the index is found by scanning for a
 * matching chapterorder. getCurrentChapter clamps the index to the list bounds and returns a
 * placeholder chapter when the list is empty.
 */
package com.belrivo.qingmozhai.ThirdView.readview;

import android.support.annotation.NonNull;

import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍的章节列表
 *
 */
public class PageChapters {
    /**
     * 保存的章节列表
     */
    private final List<BookMixAToc.mixToc.Chapters> mChapterList = new ArrayList<>();
    /**
     * 当前章节
     */
    private int currentChapter = 1;
    /**
     * An index into mChapterList. It can be out of range until getCurrentChapter clamps it.
     */
    private int currentPosition = 0;
    /**
     * 章节总数
     */
    private int totalChapterCount = 0;
    private boolean isAllChapterList = false;

    private String bookid;


    public PageChapters(String bookid) {
        this.bookid = bookid;
    }

    /**
     * 获取章节总数
     */
    public int getTotalChapterCount() {
        return totalChapterCount;
    }

    /**
     * Returns the live list itself, so changes the caller makes to it change this object. The lock
     * covers only the return.
     */
    public synchronized List<BookMixAToc.mixToc.Chapters> chapters() {
        return mChapterList;
    }

    /**
     * 设置当前章节
     */
    public synchronized void setCurrentChapterOrder(int chapter) {
        // When the order is unchanged, the index is not recomputed.
        if (currentChapter == chapter) {
            return;
        }
        currentChapter = chapter;
        // For a partial list this guess is replaced by the scan below. If no entry matches, the
        // index stays at order minus 1.
        currentPosition = currentChapter - 1;
        if (!isAllChapterList) {
            for (int i = 0; i < mChapterList.size(); i++) {
                if (currentChapter == mChapterList.get(i).chapterorder) {
                    currentPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * @return 当前章节序号
     */
    public int getCurrentChapterOrder() {
        BookMixAToc.mixToc.Chapters chapter = getCurrentChapter();
        if (chapter == null) {
            return currentChapter;
        }
        // Resyncs the order from the entry at the clamped index. For example, if currentChapter is
        // 25 but the last held entry has order 20, currentChapter becomes 20.
        if (currentChapter != chapter.chapterorder) {
            setCurrentChapterOrder(chapter.chapterorder);
        }
        return currentChapter;
    }

    /**
     * 从第一页开始获取
     */
    public Page getFirstChapterListPageInfo(int chapterId, int pageSize) {
        if (chapterId <= 0) {
            chapterId = 1;
        }
        Page page = new Page();
        // 如果就是第一章第一页
        if (chapterId == 1) {
            page.pageNo = 1;
            page.pageSize = pageSize;
            return page;
        }

        // The size is bumped so that chapterId is not a multiple of pageSize. Take chapterId 20
        // with pageSize 10: unbumped it gives 20/10+1 = 3, but with size 11 it gives 2. A second
        // bump covers cases like 110, which moves from 10 to 11 to 12 and gives pageNo 10.
        if (chapterId % pageSize == 0) {
            pageSize = pageSize + 1;
        }

        if (chapterId % pageSize == 0) {
            pageSize = pageSize + 1;
        }

        page.pageNo = chapterId / pageSize + 1;
        page.pageSize = pageSize;
        return page;
    }

    /**
     * 是否是第一章
     */
    public boolean isFirstChapter() {
        // This check relies only on the order, so it works even when the list is empty.
        return currentChapter <= 1;
    }

    /**
     * 是否是最后一章
     */
    public boolean isLastChapter() {
        // Compares the order with the book's chapter total, which a partial list does not reach.
        return currentChapter >= totalChapterCount;
    }

    /**
     * The total comes from the caller. If no entry's chapterorder matches currentChapter,
     * currentPosition keeps its old value.
     */
    public void setFirstChapterList(Integer totalChapterCount, @NonNull List<BookMixAToc.mixToc.Chapters> chapters) {
        this.totalChapterCount = totalChapterCount;
        isAllChapterList = false;
        mChapterList.clear();
        mChapterList.addAll(chapters);
        for (int i = 0; i < chapters.size(); i++) {
            if (currentChapter == (chapters.get(i).chapterorder)) {
                currentPosition = i;
                break;
            }
        }
    }

    /**
     * 设置一整卷的章节列表
     * 不要用在章节很多的类型
     */
    public void setAllChapterList(@NonNull List<BookMixAToc.mixToc.Chapters> chapters) {
        this.totalChapterCount = chapters.size();
        isAllChapterList = true;
        mChapterList.clear();
        mChapterList.addAll(chapters);
        // In a full list the index is the order minus 1, so chapter 5 maps to index 4. Bounds are
        // left for getCurrentChapter to clamp.
        currentPosition = currentChapter - 1;
    }


    public BookMixAToc.mixToc.Chapters getCurrentChapter() {
        // Clamping example: with 3 entries, position 7 becomes 2. An empty list gives -1, which
        // then becomes 0, and the placeholder chapter is returned.
        if (currentPosition >= mChapterList.size()) {
            currentPosition = (mChapterList.size() - 1);
        }
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        if (mChapterList.size() > 0) {
            return mChapterList.get(currentPosition);
        } else {
            // The placeholder has id "0" and order 1, so callers always receive a non-null
            // chapter, even before any list is set.
            BookMixAToc.mixToc.Chapters bookChapter = new BookMixAToc.mixToc.Chapters();
            bookChapter.chapterid = "0";
            bookChapter.chapterorder = 1;
            bookChapter.chaptername = "";
            bookChapter.title = "";
            bookChapter.currency = 0;
            bookChapter.fee = "0";
            bookChapter.isVip = false;
            return bookChapter;
        }
    }

    /**
     * Returns the id of the clamped current chapter. For an empty list this is "0", taken from the
     * placeholder.
     */
    public String getCurrentChapterId() {
        BookMixAToc.mixToc.Chapters chaptersBean = this.getCurrentChapter();
        if (chaptersBean != null) {
            return chaptersBean.chapterid;
        }
        return "0";
    }

    public String getBookid() {
        return bookid;
    }

    /**
     * Holds the result of getFirstChapterListPageInfo. As a non-static inner class, it needs a
     * PageChapters instance to be created.
     */
    public class Page {
        public int pageNo;
        public int pageSize;
    }
}
