/*
 * Presenter contract with one request: fetch banners for a given position id.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface BannerPresenter {
    void getBanners(Integer positionId);
}
