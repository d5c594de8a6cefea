/*
 * Callbacks that deliver a URL to show, or an error code and message.
 */
package com.belrivo.qingmozhai.mvp.view;

/**
 * 显示URL视图
 */
public interface PageView {

    void showURL(String url);
    void showURLError(int errCode, String errMsg);

}
