/*
 * Presenter contract with one no-argument request for the user's account info.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface MainPagePresenter {
    void getUserAccountInfo();
}
