/*
 * Callbacks for the expert-reading screen: expert categories, the experts in one category, one
 * expert's book list, like results, share data, and errors with a code and message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import com.belrivo.qingmozhai.mvp.bean.Category;
import com.belrivo.qingmozhai.mvp.bean.list.LikeMasterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookListByMasterResponse;

import java.util.List;

/**
 * 专家阅读
 */
public interface BookMasterView {

    void showMasterCategoryList(List<Category> categories);

    /**
     * categoryId comes back with the list, so the view can match the result to the category it
     * requested.
     */
    void showMasterListByCategory(int categoryId, List<BookMaster> bookMasters);

    void showBookListByMaster(QueryBookListByMasterResponse.Body body);

    void likeMaster(boolean isLike, boolean success);

    void showErrorMsg(int errCode, String errMsg);

    void shareMaster(LikeMasterResponse.Body body);
}
