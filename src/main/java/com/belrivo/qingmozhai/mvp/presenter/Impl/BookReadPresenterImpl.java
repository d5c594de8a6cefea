/*
 * Mediates the reading screen: requests from the view for chapter lists, chapter text, chapter
 * caching, purchases, account data, shelf additions and share data are each handed to one of four
 * models. Each model reports back through a listener method on this same object, which passes the
 * result on to the view. The presenter keeps no state beyond the view and the four models built in
 * its constructor. Chapter text, and the card URL on the paid-chapter path, is normalized before
 * display by collapsing a whitespace run that ends in a line break into one CRLF. Both onFailure
 * overloads end in the same view failure method.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belrivo.qingmozhai.mvp.bean.BookAct;
import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;
import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;
import com.belrivo.qingmozhai.mvp.model.BookReadModel;
import com.belrivo.qingmozhai.mvp.model.BookShareModel;
import com.belrivo.qingmozhai.mvp.model.BookShelfModel;
import com.belrivo.qingmozhai.mvp.model.Impl.BookReadModelImpl;
import com.belrivo.qingmozhai.mvp.model.Impl.BookSharelModelImpl;
import com.belrivo.qingmozhai.mvp.model.Impl.BookShelfModelImpl;
import com.belrivo.qingmozhai.mvp.model.Impl.UserCountModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserCountModel;
import com.belrivo.qingmozhai.mvp.presenter.BookReadPresenter;
import com.belrivo.qingmozhai.mvp.view.BookReadView;

import java.util.List;

/**
 * 类描述：读书页面<br>
 */
public class BookReadPresenterImpl implements BookReadPresenter,
        BookReadModelImpl.BookReadOnlistener,
        UserCountModelImpl.UserCountOnlistener,
        BookShelfModelImpl.BookShelfOnlistener,
        BookSharelModelImpl.BookShareOnlistener{


    private BookReadView mBookReadView;

    private BookReadModel mBookReadModel;

    private UserCountModel mUserCountModel;

    private BookShelfModel mBookShelfModel;

    private BookShareModel mBookShareModel;

    /**
     * Each model is given this presenter as its listener, so results for this screen come back
     * through the callback methods further down. The view reference is set once here and never
     * replaced.
     */
    public BookReadPresenterImpl(BookReadView bookReadView) {
        this.mBookReadView = bookReadView;
        //阅读
        this.mBookReadModel = new BookReadModelImpl(this);
        //获取用户账户
        this.mUserCountModel = new UserCountModelImpl(this);
        //书架
        this.mBookShelfModel = new BookShelfModelImpl(this);

        //分享
        this.mBookShareModel = new BookSharelModelImpl(this);
    }


    /**
     * 获取全部章节列表
     *
     * @param bookId     书籍ID
     * @param chapterNum 章节编号
     * @param currentPos 当前位置
     */
    @Override
    public void getBookChapterListAll(String bookId, int chapterNum, int currentPos) {
        // The request methods return nothing; any outcome reaches the view only through the
        // listener callbacks below.
        mBookReadModel.getBookChapterList(bookId, chapterNum, currentPos);
    }

    /**
     * 开始阅读请求
     *
     * @param bookID
     */
    @Override
    public void getBookStartPage(String bookID) {
        mBookReadModel.startReadRequest(bookID);
    }

    /**
     * 获取章节内容
     */
    @Override
    public void getChapterRead(String bookId, String bookChapterId, int flag) {
        mBookReadModel.getBookChapterDate(bookId, bookChapterId, flag);
    }

    /**
     * 缓存本章
     */
    @Override
    public void cacheChapterContent(String bookId, String bookChapterId, int flag) {
        mBookReadModel.cacheBookChapterData(bookId, bookChapterId, flag);
    }

    /**
     * 购买章节
     */
    @Override
    public void bayBookChapter(List<String> bookChapterId, String bookId, boolean allchapters) {
        mBookReadModel.bayChapter(bookChapterId, bookId, allchapters);
    }

    /**
     * 获取用户账户信息
     */
    @Override
    public void getUserCountInfo() {
        mUserCountModel.getUserCountData();
    }

    /**
     * 书籍加入书架
     *
     */
    @Override
    public void addShelf(String bookId) {
        // The book id is wrapped in a BookAct tagged with type "Add" before it goes to the shelf
        // model. The add confirmation is shown by the no-argument onSuccessEvent.
        BookAct bookAct = new BookAct();
        bookAct.setBookId(bookId);
        bookAct.setType("Add");
        mBookShelfModel.updateBookRack(bookAct);
    }

    /**
     * 获取首部章节列表
     *
     * @param bookID     书籍ID
     * @param chapterNum 章节编号
     * @param currentPos 当前位置
     */
    @Override
    public void getfirstChaprerList(String bookID, int chapterNum, int currentPos) {
        mBookReadModel.getBookChapterListFirst(bookID, chapterNum, currentPos);
    }

    /**
     * 更新阅读记录
     */
    @Override
    public void updateReadInfo(PageClickEvent event) {
        mBookReadModel.updateReadInfo(event);
    }

    /**
     * 获取分享内容
     */
    @Override
    public void getBookShareInfo(String bookId) {
        mBookShareModel.getBookShare(bookId);
    }


    @Override
    public void onSuccessAllList(int totalCount, int totalPage, List<BookMixAToc.mixToc.Chapters> chapterList) {
        mBookReadView.onSuccessAllBookChapterList(totalCount, totalPage, chapterList);
    }

    @Override
    public void onSuccessFirstList(int totalCount, int totalPage, List<BookMixAToc.mixToc.Chapters> chapterList) {
        mBookReadView.onSuccessFirstBookChapterList(totalCount, totalPage, chapterList);
    }

    @Override
    public void onFailure(String msg, Throwable e) {
        // Both failure overloads report through onSuccessAllBookChapterListFailure, with the
        // message of e as the second argument. This overload also passes the model's own msg
        // first.
        mBookReadView.onSuccessAllBookChapterListFailure(msg, e.getMessage());
    }


    @Override
    public void onSuccessEvent() {

        mBookReadView.showAddSuccess();
    }

    @Override
    public void onFailureMsg() {

    }

    @Override
    public void onFailure(Throwable e) {
        // No separate message exists here, so null fills the first slot.
        mBookReadView.onSuccessAllBookChapterListFailure(null, e.getMessage());
    }

    @Override
    public void onSuccess(@NonNull QueryUserAccountResponse.Body userCountInfo) {
        // Only the accountInfo part of the response body reaches the view.
        mBookReadView.showUserCount(userCountInfo.accountInfo);
    }

    @Override
    public void onSuccessEvent(String bookChapterTitle, String bookChapterContext, int curChapter, String oldBookChapterId) {

        // A null body becomes an empty string. The pattern matches one or more whitespace
        // characters followed by CR and one or more LF, and the replacement emits a literal CR LF.
        // So "a  \r\n\r\nb" becomes "a\r\nb", while "a\r\nb", which has no whitespace before the
        // CR, is left as is.
        String content = bookChapterContext != null ? bookChapterContext.replaceAll("\\s+\\r\\n+", "\\\r\\\n") : "";
        mBookReadView.onSuccessChapterContent(bookChapterTitle, content, curChapter, oldBookChapterId);
    }

    @Override
    public void onChapterNeedBayEvent(String bookChapterTitle, String cardUrl, int one, String oldBookChapterId, int noAdSetting) {
        // When the card URL is null or empty, a fixed notice text takes its place. Otherwise the
        // URL string goes through the same line-break cleanup as chapter text.
        String content = !TextUtils.isEmpty(cardUrl) ? cardUrl.replaceAll("\\s+\\r\\n+", "\\\r\\\n") : "本章节需付费后才能预览。";
        mBookReadView.onSuccessChapterNeedBayContent(bookChapterTitle, content, one, oldBookChapterId, noAdSetting);
    }

    @Override
    public void onSuccessChapterConentCacheEvent(String bookChapterTitle, String bookChapterContext, String oldBookChapterId, String cachePath, int thisPoint) {
        // Uses the same cleanup and null-to-empty rule as onSuccessEvent, so cached and freshly
        // loaded chapter text are normalized identically.
        String content = bookChapterContext != null ? bookChapterContext.replaceAll("\\s+\\r\\n+", "\\\r\\\n") : "";
        mBookReadView.onSuccessChapterContentCache(bookChapterTitle, content, oldBookChapterId, cachePath, thisPoint);
    }

    @Override
    public void onBaySuccess(String result, List<String> bayBookInfoList) {
        mBookReadView.onSuccessBay(result, bayBookInfoList);
    }

    @Override
    public void readLastChapter(int chapterOrder) {
        mBookReadView.getBookFirstChapterList(chapterOrder);
    }

    /**
     * 显示分享
     *
     */
    @Override
    public void showBookShare(ShareData shareData) {
        mBookReadView.showBookShare(shareData);
    }
}
