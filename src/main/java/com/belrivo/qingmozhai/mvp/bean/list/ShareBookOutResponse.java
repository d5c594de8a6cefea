/*
 * ShareBookOutRequest parses its reply into the shareData field of Body.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.ShareData;

/**
 * Reply of ShareBookOutRequest.
 */
public class ShareBookOutResponse {

    public static class Body {
        public ShareData shareData;
    }
}
