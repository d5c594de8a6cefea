/*
 * Plain record of one chapter download: the book, the chapter and a numeric status, with accessors
 * only. The key _id is a boxed Long, so it is null on a task that has no row key yet.
 */
package com.belrivo.qingmozhai.greendaot.bean;

/**
 * 章节下载任务（表 DOWNLOAD_TASK_BEAN）。bookId + chapterId 唯一，
 * insertOrReplace 同一章节时替换原有任务。
 */
public class DownloadTaskBean {

    private Long _id;
    private String bookId;
    private String chapterId;
    //1 下载中，2 等待下载，5 下载完成
    private int status;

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

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int without checking it, so only callers keep the status within the documented
     * codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
