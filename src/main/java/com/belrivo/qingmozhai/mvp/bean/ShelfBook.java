/*
 * Shelf entry filled by Gson from the QueryBookShelvesRequest reply. App code can also build or
 * edit one through its setters.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * A book on the shelf; chapterorder/chaptername are the chapter read last. local and lastBook are
 * set by the app only (local: only in the local db; lastBook: the trailing jump cell).
 */
public class ShelfBook {
    private String bookid;
    private String bookname;
    private String bookpic;
    private String authorname;
    private String isCollection;
    /**
     * This is a primitive int, so a reply without the key gives 0 rather than null.
     */
    private int chapterorder;
    private String chaptername;
    /**
     * transient makes Gson skip this field in both directions. local never comes from a reply,
     * always starts false after parsing, and is never sent back.
     */
    private transient boolean local;
    /**
     * Also transient. Every parsed book has lastBook false, and only a book marked with
     * setLastBook(true) counts as the trailing cell.
     */
    private transient boolean lastBook;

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

    public String getIsCollection() {
        return isCollection;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setBookpic(String bookpic) {
        this.bookpic = bookpic;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public void setChapterorder(int chapterorder) {
        this.chapterorder = chapterorder;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isLastBook() {
        return lastBook;
    }

    public void setLastBook(boolean lastBook) {
        this.lastBook = lastBook;
    }
}
