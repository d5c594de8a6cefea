/*
 * Serializable book detail filled from server data. It is read-only except for setters for the id
 * and the shelf flag, and isAddShelf turns that string flag into a boolean.
 */
package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;

/**
 * Book detail; isCollection "1" when the book is on the user's shelf; updatedate in epoch seconds.
 */
public class Book implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String bookid;
    private String bookname;
    private String bookpic;
    private String authorname;
    private String tag;
    private String intro;
    private String site;
    private String lastChapterName;
    /**
     * Primitive ints, so a missing value reads as 0 rather than null.
     */
    private int lastChapterOrder;
    /**
     * Seconds, not milliseconds: multiply by 1000 before passing it to millisecond-based Date or
     * Calendar APIs.
     */
    private long updatedate;
    private int chaptercount;
    private String isCollection;

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getBookpic() {
        return bookpic;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getTag() {
        return tag;
    }

    public String getIntro() {
        return intro;
    }

    public String getSite() {
        return site;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public int getLastChapterOrder() {
        return lastChapterOrder;
    }

    public long getUpdatedate() {
        return updatedate;
    }

    public int getChaptercount() {
        return chaptercount;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * Putting the constant first means null gives false instead of throwing; any value other than
     * "1" means not on the shelf.
     */
    public boolean isAddShelf() {
        return "1".equals(isCollection);
    }
}
