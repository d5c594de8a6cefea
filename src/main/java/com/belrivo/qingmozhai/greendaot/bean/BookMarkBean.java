/*
 * Plain data holder for one bookmark, with a getter and a setter for each field and no logic. The
 * key _id is a boxed Long, so it can be null on a bookmark that has no row key yet.
 */
package com.belrivo.qingmozhai.greendaot.bean;

import java.util.Date;

/**
 * 书签（表 BOOK_MARK_BEAN，自增主键 _id）。
 */
public class BookMarkBean {

    private Long _id;
    /**
     * bookId ties the mark to a book; chapterId and chapterOrder locate the chapter, and pos
     * locates the page inside it.
     */
    private String bookId;
    private String chapterId;
    /**
     * Primitive int, so a mark whose order was never set reads 0 rather than null.
     */
    private int chapterOrder;
    private String chapterTitle;
    private String desc;
    //章节内的页码
    private int pos;
    /**
     * Date is mutable, and getTime returns the stored instance itself, so a caller that changes it
     * changes this bookmark's time.
     */
    private Date time;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
