package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;

/**
 * A message to the user: isread "1" read / "0" unread, time in epoch seconds.
 */
public class MsgInfo implements Serializable {
    private static final long serialVersionUID = 1L;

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
