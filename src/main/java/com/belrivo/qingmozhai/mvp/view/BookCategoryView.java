/*
 * Callbacks for category browsing: channel pages, sub-category lists, and a book list with its
 * current and total page. Errors arrive with a code and a message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.CategoryChannel;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.SonCategory;

import java.util.List;

public interface BookCategoryView {

    void showCategoryChannelPage(List<CategoryChannel> result);

    void showCategoryChannelList(List<SonCategory> result);

    void showCategoryBookList(int cPage, int tPage, List<PortletBook> result);

    void showErrorMsg(int errCode, String errMsg);
}
