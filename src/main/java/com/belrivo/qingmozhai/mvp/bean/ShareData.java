/*
 * Read-only model filled by Gson. Both the ShareBookOutRequest and masterShare replies carry it
 * under the shareData key.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * What a share shows.
 */
public class ShareData {
    private String title;
    private String desc;
    private String imgUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
