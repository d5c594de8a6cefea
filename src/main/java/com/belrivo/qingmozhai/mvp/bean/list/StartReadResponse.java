package com.belrivo.qingmozhai.mvp.bean.list;

/**
 * Reply of startReadRequest: the chapter the user read last (0 = none).
 */
public class StartReadResponse {

    public static class Body {
        public int chapterorder;
    }
}
