/*
 * Presenter contract to request a page URL for a given title name and app type.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface PagePresenter {
    void getPageUrl(String titleName, String appType);

}
