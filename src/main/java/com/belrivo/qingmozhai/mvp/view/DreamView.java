/*
 * Callbacks that deliver a list of DreamData result beans and show or hide progress.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.DreamData;

import java.util.List;

/**
 * 显示梦语
 */
public interface DreamView {

    void loadDreamBean(List<DreamData.ResultBean> dreamBeans);
    void showProgress();

    void hideProgress();
}
