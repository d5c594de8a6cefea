package com.belrivo.qingmozhai.mvp.bean;

/**
 * Message summary: totalNum is the number of unread messages.
 */
public class MsgSummary {
    private Integer totalNum;

    public Integer getTotalNum() {
        return totalNum;
    }
}
