package com.belrivo.qingmozhai.mvp.bean;

/**
 * A message to the user: isread "1" read / "0" unread, time in epoch seconds.
 */
public class MsgInfo {
    private String id;
    private String title;
    private String content;
    private String isread;
    private long time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIsread() {
        return isread;
    }

    public long getTime() {
        return time;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
}
