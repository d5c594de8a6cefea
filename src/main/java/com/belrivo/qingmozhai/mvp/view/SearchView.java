/*
 * Callbacks for keyword search: showing and hiding progress, the hot search entries, and the books
 * found.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.HotSearchInfo;
import com.belrivo.qingmozhai.mvp.bean.SearchBook;

import java.util.List;

/**
 * 关键字搜索
 */
public interface SearchView {

    void showProgress();

    void hideProgress();

    void loadHotSearch(List<HotSearchInfo> hotSearchStrings);

    void loadSearchBean(List<SearchBook> searchBooks);
}
