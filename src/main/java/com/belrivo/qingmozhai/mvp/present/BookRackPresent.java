/*
 * Builds the bookshelf list for the shelf screen by merging the server's shelf with the books
 * cached locally, and sends shelf delete, move and add events to the server. getBookRackData reads
 * the local cache first and then requests the shelf. Success and failure both end in
 * groupBookShelf, which marks the remote books, puts cache-only books at the front and hands the
 * list and background to the view. The isRequesting flag stops a second load from starting while
 * one is still pending. A delete removes the local copy whatever the server answers, while a move
 * or an add leaves local data untouched.
 */
package com.belrivo.qingmozhai.mvp.present;

import android.text.TextUtils;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.qingmozhai.PageView.bookrack.BookRackFragment;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import com.belrivo.qingmozhai.mvp.bean.ShelfEvent;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookShelvesResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import java.util.ArrayList;
import java.util.List;

public class BookRackPresent extends XPresent<BookRackFragment> {

    /**
     * Set just before the shelf request and cleared in both callbacks. While it is true,
     * getBookRackData logs and returns without doing anything.
     */
    private boolean isRequesting = false;

    /**
     * 获取书架数据
     */
    public void getBookRackData() {
        if (isRequesting) {
            LogUtils.d("BookRackData isRequesting");
            return;
        }
        isRequesting = true;

        /*
         *  获取本地缓存数据
         */
        final List<CollBookBean> cacheBooks = BookRepository.getInstance().getCollBooks();

        ApiMangerClient.QueryBookShelvesRequest().compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookShelvesResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        // With no server data the background is null and the remote list is null,
                        // so every cached book becomes a local-only entry.
                        groupBookShelf(null, null, cacheBooks);
                        isRequesting = false;
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookShelvesResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null) {
                            groupBookShelf(bodyDataResponse.body.background, bodyDataResponse.body.books, cacheBooks);
                        } else {
                            // A reply without a body is handled like a failed request, so the
                            // shelf is built from the cache alone.
                            onFailure(new NetError("", NetError.NoDataError));
                        }
                        isRequesting = false;
                    }
                });
    }

    /**
     * 组装书架数据
     *
     * @param remoteBooks 远程书籍
     * @param cacheBooks  本地缓存书籍
     */
    private void groupBookShelf(String background, List<ShelfBook> remoteBooks, List<CollBookBean> cacheBooks) {
        // Example: remote [A, B] and cache [B, C, D]. The remote pass gives A (local false) and B
        // (local true). The cache pass finds C and then D to be local-only and inserts each at
        // index 0, so the view receives [D, C, A, B].
        List<ShelfBook> shelfBooks = new ArrayList<>();

        int remoteBookCount = remoteBooks == null ? 0 : remoteBooks.size();
        int cacheBookCount = cacheBooks == null ? 0 : cacheBooks.size();
        LogUtils.d("remoteBookCount: " + remoteBookCount + ", cacheBookCount: " + cacheBookCount);
        List<CollBookBean> duplicateCacheBooks = null;
        // Every remote book is marked as collected and not the last book. The local flag records
        // only whether a cached copy with the same id exists.
        if (remoteBookCount > 0) {
            duplicateCacheBooks = new ArrayList<>();
            for (ShelfBook curr : remoteBooks) {
                // A match is the first cached book whose id equals the remote one; a matching book
                // is remembered so the cache pass can skip it.
                CollBookBean cacheBook = existCacheBook(curr.getBookid(), cacheBooks);
                if (cacheBook != null) {
                    duplicateCacheBooks.add(cacheBook);
                    curr.setIsCollection("1");
                    curr.setLocal(true);
                    curr.setLastBook(false);
                } else {
                    curr.setIsCollection("1");
                    curr.setLocal(false);
                    curr.setLastBook(false);
                }
                shelfBooks.add(curr);
            }
        }

        if (cacheBookCount > 0) {
            for (CollBookBean curr : cacheBooks) {
                boolean isLocalOnly = true;
                // A cached book is skipped when its id equals the id of any matched remote book,
                // so a book on both sides appears once, as the remote entry.
                if (duplicateCacheBooks != null && !duplicateCacheBooks.isEmpty()) {
                    for (CollBookBean duplicate : duplicateCacheBooks) {
                        if (TextUtils.equals(curr.getBookid(), duplicate.getBookid())) {
                            isLocalOnly = false;
                            break;
                        }
                    }
                }
                if (isLocalOnly) {
                    ShelfBook localBook = new ShelfBook();
                    localBook.setBookid(curr.getBookid());
                    localBook.setBookname(curr.getTitle());
                    localBook.setBookpic(curr.getBookPic());
                    // The chapter order and name come from the local reading record when there is
                    // one; otherwise they keep the defaults of a new ShelfBook.
                    Charpter recordChapter = BookRepository.getInstance().getBookRecordChapter(curr.getBookid());
                    if (recordChapter != null) {
                        localBook.setChapterorder(recordChapter.getChapterorder());
                        localBook.setChaptername(recordChapter.getChaptername());
                    }
                    localBook.setIsCollection("1");
                    localBook.setLocal(true);
                    localBook.setLastBook(false);
                    // Inserting at index 0 puts cache-only books ahead of the remote ones, in
                    // reverse cache order.
                    shelfBooks.add(0, localBook);
                }
            }
        }

        getV().loadBookShelf(background, shelfBooks);
    }


    /**
     * Returns the first cached book with an equal id, or null when the list is null, empty or has
     * no match. TextUtils.equals also treats two null ids as equal.
     */
    private CollBookBean existCacheBook(String bookid, List<CollBookBean> cacheBooks) {
        if (cacheBooks != null && !cacheBooks.isEmpty()) {
            for (CollBookBean cacheBook : cacheBooks) {
                if (TextUtils.equals(bookid, cacheBook.getBookid())) {
                    return cacheBook;
                }
            }
        }
        return null;
    }

    /**
     * 删除书架上的记录
     */
    public void deleteBookRack(final String bookId) {
        ShelfEvent event = new ShelfEvent();
        event.bookid = bookId;
        // Both callbacks delete the same local record, so the local shelf drops the book even when
        // the upload fails.
        ApiMangerClient.UploadShelfEventRequest(event, "Delete").compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onFailure(NetError error) {
                        BookRepository.getInstance().deleteCollBookInRx(bookId);
                    }

                    @Override
                    public void onNext(DataResponse<Void> voidDataResponse) {
                        BookRepository.getInstance().deleteCollBookInRx(bookId);
                    }
                });
    }

    /**
     * 更新书架
     *
     * @param bookid      书籍 id
     * @param newPosition 移动到的位置
     * @param oldPosition 初始位置
     */
    public void updateBookRack(String bookid, int newPosition, int oldPosition) {
        ShelfEvent event = new ShelfEvent();
        event.bookid = bookid;
        event.newPosition = newPosition;
        event.oldPosition = oldPosition;
        // Sends both the new and the old position. The result is ignored and no local data changes
        // here.
        ApiMangerClient.UploadShelfEventRequest(event, "Move").compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<Void> voidDataResponse) {

                    }
                });
    }

    /**
     * 添加书架
     *
     * @param bookid 书籍ID
     */
    public void addBookShelf(String bookid) {
        ShelfEvent event = new ShelfEvent();
        event.bookid = bookid;
        // Only reports the add to the server. The outcome is ignored and the local collection flag
        // is not touched here.
        ApiMangerClient.UploadShelfEventRequest(event, "Add").compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<Void> voidDataResponse) {
                    }
                });
    }
}
