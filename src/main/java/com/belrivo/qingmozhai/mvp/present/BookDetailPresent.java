/*
 * Drives a single book's detail page, bound to the bookId given at construction. getBookDetail
 * loads the book and then calls checkChartperUpdate. For a book already stored locally or queued
 * for download, that method fetches the full chapter list, saves it and keeps the result in
 * mCheckBookBean, which goDownloadTask reuses or fetches again. The cached book holds the shelf
 * state read by addBookShelf, isAddShelf and getCollBookBean. getBookShareInfo builds the share
 * link that getWeb returns.
 */
package com.belrivo.qingmozhai.mvp.present;


import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.event.AddShelfEvent;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.ShelfEvent;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryRelationBookResponse;
import com.belrivo.qingmozhai.mvp.bean.list.ShareBookOutResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class BookDetailPresent extends XPresent<BookDetailViewActivity> {

    /**
     * Fixed for the presenter's lifetime; every request and repository lookup in this class uses
     * it.
     */
    private String bookId;

    /**
     * Null until getBookShareInfo receives share data, so getWeb can return null before that or
     * after a failed request.
     */
    private UMWeb web = null;
    /**
     * Holds null, an id-only placeholder created locally, or the book from the last successful
     * detail response.
     */
    private Book book = null;

    /**
     * Set only after checkChartperUpdate has fetched the full chapter list, so goDownloadTask can
     * skip a second fetch. It stays null while no check has succeeded.
     */
    private CollBookBean mCheckBookBean;


    public BookDetailPresent(String bookId) {
        this.bookId = bookId;
    }

    public void getBookDetail() {
        // The placeholder gives isAddShelf, addBookShelf and getCollBookBean a book with the right
        // id while the request is in flight. A later call keeps whatever book is already cached.
        if (book == null) {
            book = new Book();
            book.setBookid(bookId);
        }

        ApiMangerClient.queryBookRequest(bookId).compose(XApi.<DataResponse<QueryBookResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryBookResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showDetailError(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookResponse.Body> bodyDataResponse) {
                        // A body without a book counts as no data and reaches showDetailError like
                        // a network error.
                        if (bodyDataResponse.body != null && bodyDataResponse.body.book != null) {
                            book = bodyDataResponse.body.book;
                            getV().showBookDetailView(bodyDataResponse.body.book);
                            // Runs after the fetched book is cached, so getCollBookBean inside the
                            // check builds from the server's fields rather than the id-only
                            // placeholder.
                            checkChartperUpdate();
                        } else {
                            onFailure(new NetError("No Data", NetError.NoDataError));
                        }
                    }
                });
    }


    /**
     * 获取章节表接口
     */
    public void getBookSectionChapterList(final String order) {
        // Requests only page 1 with 5 chapters as a preview, and passes order back to the view
        // with the total count. Failures and empty bodies leave the view unchanged.
        ApiMangerClient.queryBookCharpterRequest(bookId, 1, 5, order).compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryBookCharpterResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<QueryBookCharpterResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null) {
                            getV().showBookChapterListView(bodyDataResponse.body.charpters, bodyDataResponse.body.totalCount, order);
                        }
                    }
                });
    }

    /**
     * 获取推荐相关书籍
     */
    public void getBookRelation() {
        // Failures and an empty body are ignored, leaving the related-books section as it was.
        ApiMangerClient.QueryRelationBookRequest(bookId).compose(XApi.<DataResponse<QueryRelationBookResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryRelationBookResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryRelationBookResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryRelationBookResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<QueryRelationBookResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null) {
                            getV().showBookRelation(bodyDataResponse.body.books);
                        }
                    }
                });
    }

    /**
     * 加入书架
     */
    public void addBookShelf() {
        // When the cached book already reports isAddShelf, no request is sent. The local record is
        // marked collected and the view is told the add succeeded.
        if (book != null && book.isAddShelf()) {
            BookRepository.getInstance().updateBookCollection(bookId,"1");
            getV().showAddShelfResult(true);
            getV().showToast(R.string.book_add_succesed);
            return;
        }
        ShelfEvent shelfEvent = new ShelfEvent();
        shelfEvent.bookid = bookId;
        // Uploads an "Add" shelf event for this bookId. On failure only a toast is shown, and
        // neither the cached book nor the local record changes.
        ApiMangerClient.UploadShelfEventRequest(shelfEvent, "Add").compose(XApi.<DataResponse<Void>>getApiTransformer())
                .compose(XApi.<DataResponse<Void>>getScheduler())
                .compose(getV().<DataResponse<Void>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showToast("加入书架失败");
                    }

                    @Override
                    public void onNext(DataResponse<Void> voidDataResponse) {
                        // Creates the placeholder in case getBookDetail never ran, so the
                        // collection flag below has a book to set.
                        if (book == null) {
                            book = new Book();
                            book.setBookid(bookId);
                        }
                        // The event bus is notified first, and only then are the in-memory flag
                        // and the local repository record updated.
                        BusProvider.getEventBus3().post(new AddShelfEvent(bookId));
                        book.setIsCollection("1");
                        BookRepository.getInstance().updateBookCollection(bookId,"1");
                        getV().showAddShelfResult(true);
                        getV().showToast(R.string.book_add_success);
                    }


                });

    }

    public void getBookShareInfo() {
        ApiMangerClient.ShareBookOutRequest(bookId).compose(XApi.<DataResponse<ShareBookOutResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<ShareBookOutResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<ShareBookOutResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<ShareBookOutResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<ShareBookOutResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null && bodyDataResponse.body.shareData != null) {
                            // The link comes from url and the thumbnail from imgUrl. When
                            // shareData is missing, web keeps its previous value.
                            UMImage image = new UMImage(getV(), bodyDataResponse.body.shareData.getImgUrl()); //网络图片
                            web = new UMWeb(bodyDataResponse.body.shareData.getUrl());
                            web.setTitle(bodyDataResponse.body.shareData.getTitle());//标题
                            web.setThumb(image);//缩略图
                            web.setDescription(bodyDataResponse.body.shareData.getDesc());//描述
                        }
                    }
                });
    }

    public boolean isAddShelf() {
        if (book != null) {
            // Returns true only when a book is cached and its collection flag equals "1"; a null
            // book or any other value gives false.
            return "1".equals(book.getIsCollection());
        }
        return false;
    }

    /**
     * Changes only the in-memory book; nothing is uploaded or stored, and with no cached book the
     * call does nothing.
     */
    public void setAddShelf() {
        if (book != null)
            book.setIsCollection("1");
    }


    public String getBookId() {
        return bookId;
    }

    public UMWeb getWeb() {
        return web;
    }

    public Book getBook() {
        return book;
    }


    public void checkChartperUpdate() {
        // A book that is neither stored locally nor has a download task needs no chapter refresh,
        // so the download status is shown at once.
        if (!BookRepository.getInstance().isExistBook(bookId) && !BookRepository.getInstance().isExistTask(bookId)) {
            getV().showDownStatus();
        } else {
            final CollBookBean finalBean = getCollBookBean();
            // Page 1 with a page size of Integer.MAX_VALUE in ascending order returns the whole
            // chapter list in one response. Failures are ignored and leave mCheckBookBean null.
            ApiMangerClient.queryBookCharpterRequest(finalBean.getBookid(), 1, Integer.MAX_VALUE, "asc").compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getApiTransformer())
                    .compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getScheduler())
                    .compose(getV().<DataResponse<QueryBookCharpterResponse.Body>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterResponse.Body>>() {
                        @Override
                        public void onFailure(NetError error) {

                        }

                        @Override
                        public void onNext(DataResponse<QueryBookCharpterResponse.Body> bodyDataResponse) {
                            if (bodyDataResponse.body != null) {
                                finalBean.setBookChapters(bodyDataResponse.body.charpters);
                                // Assigned before the asynchronous save finishes, so
                                // goDownloadTask may use this bean while the save is still
                                // running.
                                mCheckBookBean = finalBean;
                                BookRepository.getInstance().saveCollBookWithAsync(finalBean, new Runnable() {
                                    @Override
                                    public void run() {
                                        // The save's completion callback wraps the view update in
                                        // runOnUiThread, so the view is touched only on the UI
                                        // thread.
                                        getV().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                getV().showDownStatus();
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
        }
    }

    public void goDownloadTask() {
        // A bean from a successful check already holds the full chapter list and was passed to the
        // repository, so it goes straight to the view.
        if (mCheckBookBean != null) {
            getV().doDownloadSuccess(mCheckBookBean);
        } else {
            final CollBookBean finalBean = getCollBookBean();
            // Uses the same full-list fetch as checkChartperUpdate, but failures and an empty body
            // reach doDownloadError. The bean is not kept in mCheckBookBean, so the next call
            // fetches again.
            ApiMangerClient.queryBookCharpterRequest(finalBean.getBookid(), 1, Integer.MAX_VALUE, "asc").compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getApiTransformer())
                    .compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getScheduler())
                    .compose(getV().<DataResponse<QueryBookCharpterResponse.Body>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterResponse.Body>>() {
                        @Override
                        public void onFailure(NetError error) {
                            getV().doDownloadError();
                        }

                        @Override
                        public void onNext(DataResponse<QueryBookCharpterResponse.Body> bodyDataResponse) {
                            if (bodyDataResponse.body != null) {
                                finalBean.setBookChapters(bodyDataResponse.body.charpters);
                                BookRepository.getInstance().saveCollBookWithAsync(finalBean, new Runnable() {
                                    @Override
                                    public void run() {
                                        getV().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Success is reported only after the bean, with its
                                                // chapters, has been saved.
                                                getV().doDownloadSuccess(finalBean);
                                            }
                                        });
                                    }
                                });
                            } else {
                                onFailure(new NetError("No data", NetError.NoDataError));
                            }
                        }
                    });
        }


    }

    /**
     * 获取被加入收藏的Book
     *
     * @return
     */
    public CollBookBean getCollBookBean() {
        // A bean built from the cached book carries no chapters, so callers must set them. The
        // id-only placeholder (no name) gives way to a stored copy. Without a cached book, the
        // locally stored copy is used, or else a new bean holding only bookId.
        if (book != null && (book.getBookname() != null || !BookRepository.getInstance().isExistBook(bookId))) {
            final CollBookBean collBook = new CollBookBean();
            collBook.setBookid(book.getBookid());
            collBook.setTitle(book.getBookname());
            collBook.setBookPic(book.getBookpic());
            collBook.setAuthor(book.getAuthorname());
            collBook.setIntro(book.getIntro());
            collBook.setIsCollection(book.getIsCollection());
            return collBook;
        }
        // When no stored copy exists, a new bean carrying only the id is returned, so callers
        // always receive a non-null bean.
        CollBookBean collBook = BookRepository.getInstance().getCollBook(bookId);
        if (collBook == null) {
            collBook = new CollBookBean();
            collBook.setBookid(bookId);
        }
        return collBook;
    }


}
