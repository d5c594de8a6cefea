package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.AccountInfo;
import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;
import com.belrivo.qingmozhai.mvp.bean.ShareData;

import java.util.List;

/**
 * 图书阅读
 */
public interface BookReadView {
    /**
     * 显示免费图书章节
     *
     * @param cPage
     * @param tPage
     * @param chaptersList
     */
    void onSuccessFirstBookChapterList(int cPage, int tPage, List<BookMixAToc.mixToc.Chapters> chaptersList);

    /**
     * Same paging arguments as the free-chapter callback, for the full chapter list.
     */
    void onSuccessAllBookChapterList(int cPage, int tPage, List<BookMixAToc.mixToc.Chapters> chaptersList);

    /**
     * This failure carries a tip message and a tip URL instead of an error code.
     */
    void onSuccessAllBookChapterListFailure(String tipMsg, String tipUrl);
    /**
     * 获取第一章图书章节内容
     *
     * @param chapterInfo
     */
    void getBookFirstChapterList(int chapterInfo);

    /**
     * 需要付费
     *
     * @param bookId
     * @param chapterId
     * @param buyPrice
     * @param buyDesc
     * @param buyBalance
     */
    void onSuccessChapterNeedBayContent(String bookId, String chapterId, int buyPrice, String buyDesc, int buyBalance);

    /**
     * 查询图书章节费用
     *
     * @param bookId
     * @param bookChapterId
     * @param bookChapterPrice
     * @param bookChapterContent
     */
    void onSuccessChapterContent(String bookId, String bookChapterId, int bookChapterPrice, String bookChapterContent);

    /**
     * 预加载和缓存其他章节
     *
     * @param bookId
     * @param chapterId
     * @param chapterName
     * @param body
     * @param price
     */
    void onSuccessChapterContentCache(String bookId, String chapterId, String chapterName, String body, int price);

    /**
     * 购买并查询成功更新
     *
     * @param version
     * @param bookChapter
     */
    void onSuccessBay(String version, List<String> bookChapter);

    /**
     * Prices and balances in the callbacks above are plain ints, with no fractional part.
     */
    void showUserCount(AccountInfo accountInfo);

    void showBookShare(ShareData shareData);

    void showAddSuccess();
}
