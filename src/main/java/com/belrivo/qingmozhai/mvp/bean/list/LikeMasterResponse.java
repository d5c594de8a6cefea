package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.ShareData;

/**
 * Reply of LikeMaster (likes) and masterShare (shareData).
 */
public class LikeMasterResponse {

    public static class Body {
        public int likes;
        public ShareData shareData;
    }
}
