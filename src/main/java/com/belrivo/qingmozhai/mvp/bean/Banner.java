package com.belrivo.qingmozhai.mvp.bean;

import java.io.Serializable;

/**
 * A banner or drawer link. isSSO 1 passes the login to the web page; intervalseconds (null: no
 * limit) is the least time between two pop-ups.
 */
public class Banner implements Serializable {
    private static final long serialVersionUID = 1L;

    private String img;
    private String url;
    private String clickUrl;
    private String desc;
    private String action;
    private int isSSO;
    private Long intervalseconds;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public int getIsSSO() {
        return isSSO;
    }

    public Long getIntervalseconds() {
        return intervalseconds;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
