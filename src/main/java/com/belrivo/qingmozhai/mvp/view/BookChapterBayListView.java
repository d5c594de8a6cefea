/*
 * Callbacks for chapter purchase: a success and a failure for loading the purchasable chapter
 * list, and the same pair for buying, whose success returns the chapter ids as integers.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;

import java.util.List;

public interface BookChapterBayListView {
    void onFailureCountBayListMsg(String errMsg);

    void onSuccessCountBayListByBew(QueryBookChapterPayItemResponse.Body body);

    void onBaySuccess(List<Integer> chapterList);

    void onFailureBayMsg(String errMsg);
}
