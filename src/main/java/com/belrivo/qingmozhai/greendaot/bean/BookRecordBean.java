/*
 * Holds one reading position per book: the book id, a zero-based chapter index and a page within
 * that chapter. It has accessors only, and both position fields default to 0, which is the first
 * page of the first chapter.
 */
package com.belrivo.qingmozhai.greendaot.bean;

/**
 * 阅读记录，每本书一条（表 BOOK_RECORD_BEAN，主键 bookId）。
 */
public class BookRecordBean {

    private String bookId;
    //章节位置，从0开始（章节序号 = chapter + 1）
    private int chapter;
    //章节内的页码
    private int pagePos;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
