/*
 * Drives the reading screen: it decides which chapter to open, loads the chapter catalogue,
 * fetches chapter contents, and also handles adding to the shelf, read events, sharing and getting
 * a book ready for download. The start order comes from the caller, the local reading record or
 * the server's start-read reply. It then goes to getAllBookChapterList, which reads the catalogue
 * from the database and uses the network only when the device is connected. loadChapter cancels
 * earlier content requests and starts one per chapter, and each reply ends in finishChapter,
 * finishPayChapter or errorChapter. mDisposable and mChapterSub hold the work still in progress,
 * so a new load or detachV can cancel it.
 */
package com.belrivo.qingmozhai.mvp.present;

import android.support.annotation.NonNull;

import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.NetworkUtils;
import com.belrivo.framework.utils.RxUtils;
import com.belrivo.qingmozhai.PageView.read.ReadActivity2;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.event.AddShelfEvent;
import com.belrivo.qingmozhai.greendaot.bean.BookRecordBean;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.bean.ShelfEvent;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterContentResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.ShareBookOutResponse;
import com.belrivo.qingmozhai.mvp.bean.list.StartReadResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class BookReadPresent2 extends XPresent<ReadActivity2> {
    private static final String TAG = "BookReadPresent2";

    /**
     * Sort order used for the database catalogue query and the server catalogue request, and
     * passed on to showChapterList.
     */
    private static final String order = "asc";
    /**
     * Handle of the pending database catalogue read. It is replaced on each getAllBookChapterList
     * call and disposed before a new read and in detachV.
     */
    private Disposable mDisposable;
    /**
     * Share object built by showBookShare and returned by getWeb. It stays null until share data
     * has been received or passed in.
     */
    private UMWeb web;

    /**
     * Subscriptions of the chapter content requests. They are added in doOnSubscribe and cancelled
     * and cleared by loadChapter and detachV.
     */
    private final List<Subscription> mChapterSub = new ArrayList<>();

    public void getBookStartPage(String bookid, int lastChapterOrder) {
        LogUtils.d(TAG, "bookid: " + bookid + ", lastChapterOrder: " + lastChapterOrder);
        // A positive order from the caller is used as is. Zero or a negative value falls back to
        // the reading record and then to the server.
        if (lastChapterOrder > 0) {
            //已知开始顺序，直接获取章节目录
            getAllBookChapterList(bookid, lastChapterOrder);
        } else {
            /*
             * 1、通过本地已有阅读记录得到开始阅读顺序（断点续读）
             * 2、没有记录则从第1章开始
             */
            int chapterOrder = 0;
            BookRecordBean bookRecord = BookRepository.getInstance().getBookRecord(bookid);
            if (bookRecord != null && bookRecord.getChapter() >= 0) {
                // The stored chapter value is increased by one: a record with chapter 4 gives
                // order 5. With no record or a negative value the order stays 0, and the next line
                // turns it into 1.
                chapterOrder = bookRecord.getChapter() + 1;
            }
            chapterOrder = chapterOrder > 0 ? chapterOrder : 1;
            // Offline, the start-read request is skipped and the locally derived order is used.
            if (!NetworkUtils.isConnected(getV())) {
                getAllBookChapterList(bookid, chapterOrder);
                return;
            }
            final int chapterorder = chapterOrder;
            ApiMangerClient.startReadRequest(bookid).compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<DataResponse<StartReadResponse.Body>>() {
                        @Override
                        public void onFailure(NetError error) {
                            getAllBookChapterList(bookid, chapterorder);
                        }

                        @Override
                        public void onNext(DataResponse<StartReadResponse.Body> bodyDataResponse) {
                            if (bodyDataResponse.body != null) {
                                // The server's order wins only when it is positive. For example, a
                                // reply of 0 with a record at chapter 4 opens order 5, and a reply
                                // of 12 opens 12.
                                getAllBookChapterList(bookid, bodyDataResponse.body.chapterorder <= 0 ? chapterorder : bodyDataResponse.body.chapterorder);
                            } else {
                                // A reply without a body falls back to the locally derived order
                                // through onFailure.
                                onFailure(new NetError("No Data", NetError.NoDataError));
                            }
                        }
                    });
        }
    }

    /**
     * 得到目录列表
     *
     * @param bookid       书籍ID
     * @param chapterorder 需要阅读到的序号
     */
    public void getAllBookChapterList(@NonNull final String bookid, final int chapterorder) {

        // Disposing the earlier database read means only the latest call can deliver a catalogue
        // to the view.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        Single.create(new SingleOnSubscribe<List<Charpter>>() {
            @Override
            public void subscribe(SingleEmitter<List<Charpter>> e) throws Exception {
                List<Charpter> chapterList = BookRepository.getInstance().getChapterList(bookid, order);
                e.onSuccess(chapterList);
            }
        }).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<List<Charpter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<Charpter> bookChapters) {
                        if (bookChapters != null && bookChapters.size() > 0) {
                            LogUtils.d(TAG, "get Book Chapter List from db: " + bookid + ", size: " + bookChapters.size());
                            // The last argument true marks a catalogue that came from the
                            // database; the server path passes false.
                            getV().showChapterList(bookChapters, bookChapters.size(), order, chapterorder, true);
                        } else {
                            // An empty database result while offline gives the view a null list
                            // with count 0 and no network attempt.
                            if (!NetworkUtils.isConnected(getV())) {
                                getV().showChapterList(null, 0, order, chapterorder, false);
                                return;
                            }

                            //网络获取章节目录
                            remoteRequestAllChapterList(bookid, chapterorder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A database error is handled like an empty result: an empty catalogue
                        // offline, a server request when connected.
                        if (!NetworkUtils.isConnected(getV())) {
                            getV().showChapterList(null, 0, order, chapterorder, false);
                        } else {
                            //网络获取章节目录
                            remoteRequestAllChapterList(bookid, chapterorder);
                        }
                    }
                });
    }

    private void remoteRequestAllChapterList(@NonNull final String bookid, final int chapterorder) {
        // Page 1 with a size of Integer.MAX_VALUE asks the server for the whole catalogue in one
        // reply.
        ApiMangerClient.queryBookCharpterRequest(bookid, 1, Integer.MAX_VALUE, order).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showChapterListError(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookCharpterResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null) {
                            // The count passed on is the server's totalCount, not the size of the
                            // returned list.
                            getV().showChapterList(bodyDataResponse.body.charpters, bodyDataResponse.body.totalCount, order, chapterorder, false);
                        } else {
                            onFailure(new NetError("No Data", NetError.NoDataError));
                        }
                    }
                });
    }

    /**
     * 加载章节内容
     */
    public void loadChapter(final String bookId, List<Charpter> mChapterList, final int currChapterOrder) {
        // A null or empty list returns before anything is cancelled, so requests from an earlier
        // call keep running.
        int currentCount = mChapterList == null ? 0 : mChapterList.size();
        LogUtils.d(TAG, "size: " + currentCount);
        if (currentCount == 0) {
            return;
        }

        //取消尚未结束的请求
        for (Subscription sub : mChapterSub) {
            if (sub != null) {
                sub.cancel();
            }
        }
        mChapterSub.clear();

        // Starts one request per chapter, all at the same time. Only the chapter whose order
        // equals currChapterOrder uses the plain content request; the others use the cache
        // request. With orders 1, 2 and 3 and a current order of 2, chapter 2 is plain and
        // chapters 1 and 3 are cached.
        for (int i = 0; i < currentCount; i++) {
            Charpter charpter = mChapterList.get(i);
            Flowable<DataResponse<QueryBookCharpterContentResponse.Body>> flowable;
            if (charpter.getChapterorder() == currChapterOrder) {
                flowable = ApiMangerClient.QueryBookCharpterContentRequest(charpter.getChapterid(),charpter.getBookid());
            } else {
                flowable = ApiMangerClient.cacheBookCharpterContentRequest(charpter.getChapterid(),charpter.getBookid());
            }
            loadChapterContent(flowable, mChapterList.get(i), currChapterOrder);
        }
    }

    private void loadChapterContent(Flowable<DataResponse<QueryBookCharpterContentResponse.Body>> flowable, final Charpter chapter, final int currChapterOrder) {
        flowable.doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                // Demand for all items is requested up front, and the subscription is recorded so
                // that a later loadChapter or detachV can cancel it.
                subscription.request(Integer.MAX_VALUE);
                mChapterSub.add(subscription);
            }
        }).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterContentResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        LogUtils.e(TAG, "error: " + chapter + ",currChapterOrder: " + currChapterOrder);
                        // The view gets a new Charpter that copies the requested chapter's fields,
                        // not the instance from the caller's list.
                        Charpter copyCharpter = new Charpter();
                        copyCharpter.setBookid(chapter.getBookid());
                        copyCharpter.setChapterid(chapter.getChapterid());
                        copyCharpter.setChapterorder(chapter.getChapterorder());
                        copyCharpter.setChaptername(chapter.getChaptername());
                        copyCharpter.setFee(chapter.getFee());
                        copyCharpter.setVip(chapter.getVip());
                        getV().errorChapter(copyCharpter, currChapterOrder);
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookCharpterContentResponse.Body> bodyDataResponse) {
                        LogUtils.d(TAG, "complete : " + chapter + ",currChapterOrder: " + currChapterOrder);
                        String code = bodyDataResponse.code;
                        QueryBookCharpterContentResponse.Body body = bodyDataResponse.body;
                        String chapterid = body == null ? chapter.getChapterid() : body.chapterid;
                        String chaptername = body == null ? chapter.getChaptername() : body.chaptername;
                        int chapterorder = body == null ? chapter.getChapterorder() : body.chapterorder;
                        int fee = body == null ? chapter.getFee() : body.fee;
                        String content = body == null ? null : body.content;

                        // The id, order and name come from the response body, or from the requested
                        // chapter when a reply (an error or pay code) has none. The book id, fee and
                        // vip come from the requested chapter.
                        Charpter charpter = new Charpter();
                        charpter.setBookid(chapter.getBookid());
                        charpter.setChapterid(chapterid);
                        charpter.setChapterorder(chapterorder);
                        charpter.setChaptername(chaptername);
                        charpter.setFee(chapter.getFee());
                        charpter.setVip(chapter.getVip());
                        // Only code "0" with a body saves the content to the cache and finishes the
                        // chapter. Codes "30001" and "30002" go to the pay path. Anything else is
                        // reported as an error.
                        if ("0".equals(code) && body != null) {
                            //保存到缓存
                            CacheManager.getInstance().saveChapterInfo(chapter.getBookid(), chapterid, content);
                            getV().finishChapter(charpter, currChapterOrder);
                        } else if ("30001".equals(code) || "30002".equals(code)) {
                            getV().finishPayChapter(charpter, currChapterOrder);
                        } else {
                            getV().errorChapter(charpter, currChapterOrder);
                        }
                    }
                });
    }

    public void addShelf(@NonNull final CollBookBean bookBean) {
        // A book already marked as collected only has its database flag set and the view updated;
        // no server call is made.
        if (bookBean.isBookCollection()) {
            BookRepository.getInstance().updateBookCollection(bookBean.getBookid(),"1");
            getV().showToast(R.string.book_add_succesed);
            getV().updateShelfView(true);
            return;
        }

        ShelfEvent event = new ShelfEvent();
        event.bookid = bookBean.getBookid();
        // The server is told first. Only on success is the bus event posted, the bean and the
        // database flag set and the view updated. On failure nothing local changes and only a
        // toast is shown.
        ApiMangerClient.UploadShelfEventRequest(event, "Add").compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<Void>>() {
                    @Override
                    public void onNext(DataResponse<Void> voidDataResponse) {
                        //通知数据更新
                        BusProvider.getEventBus3().post(new AddShelfEvent(bookBean.getBookid()));

                        bookBean.setIsCollection("1");
                        BookRepository.getInstance().updateBookCollection(bookBean.getBookid(), "1");
                        getV().showToast(R.string.book_add_success);
                        getV().updateShelfView(true);
                    }

                    @Override
                    public void onFailure(NetError error) {
                        getV().showToast("加入书架失败");
                    }
                });
    }

    public void updateReadInfo(String bookid, String chapterid) {
        // Sends a read event with the fixed event "Read" and key "PageClick" for the given
        // chapter. Both outcomes are ignored.
        PageClickEvent event = new PageClickEvent();
        event.setBookid(bookid);
        event.setEvent("Read");
        event.setEventKey("PageClick");
        event.setChapterid(chapterid);
        ApiMangerClient.UploadReadEventRequest(event).compose(XApi.getApiTransformer())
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
     * 获取分享的图书信息
     */
    public void getBookShareInfo(String bookid, final boolean showDialog) {
        // A failure, or a reply without share data, is ignored, so no share object is built and no
        // dialog opens.
        ApiMangerClient.ShareBookOutRequest(bookid).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<ShareBookOutResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {

                    }

                    @Override
                    public void onNext(DataResponse<ShareBookOutResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null && bodyDataResponse.body.shareData != null) {
                            showBookShare(bodyDataResponse.body.shareData, showDialog);
                        }
                    }
                });
    }


    /**
     * The thumbnail image is built from the image URL with the view as context. When showDialog is
     * false the share object is only stored, for getWeb to return later.
     */
    public void showBookShare(ShareData shareData, boolean showDialog) {
        UMImage image = new UMImage(getV(), shareData.getImgUrl());
        web = new UMWeb(shareData.getUrl());
        web.setTitle(shareData.getTitle());
        web.setThumb(image);
        web.setDescription(shareData.getDesc());
        if (showDialog) {
            getV().openShareDialog();
        }
    }

    public UMWeb getWeb() {
        return web;
    }

    /**
     * Acts only when the book is already stored or has a task. If isexist is true the full
     * catalogue is fetched first and attached to the bean; otherwise the bean is saved as it is.
     * In both cases showDownStatus runs after the asynchronous save. If neither condition holds,
     * it runs at once. A failed or bodiless catalogue request shows nothing.
     */
    public void checkChartperUpdate(@NonNull final CollBookBean collBookBean, boolean isexist) {
        if (BookRepository.getInstance().isExistBook(collBookBean.getBookid()) || BookRepository.getInstance().isExistTask(collBookBean.getBookid())) {
            if (isexist) {
                ApiMangerClient.queryBookCharpterRequest(collBookBean.getBookid(), 1, Integer.MAX_VALUE, order).compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterResponse.Body>>() {
                            @Override
                            public void onFailure(NetError error) {

                            }

                            @Override
                            public void onNext(DataResponse<QueryBookCharpterResponse.Body> bodyDataResponse) {
                                if (bodyDataResponse.body != null) {
                                    collBookBean.setBookChapters(bodyDataResponse.body.charpters);
                                    BookRepository.getInstance().saveCollBookWithAsync(collBookBean, new Runnable() {
                                        @Override
                                        public void run() {
                                            // The view call is posted to the UI thread with
                                            // runOnUiThread instead of being made directly from
                                            // the save callback.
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
            } else {
                BookRepository.getInstance().saveCollBookWithAsync(collBookBean, new Runnable() {
                    @Override
                    public void run() {
                        getV().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getV().showDownStatus();
                            }
                        });
                    }
                });
            }
        } else {
            getV().showDownStatus();
        }
    }

    /**
     * Fetches the full catalogue, attaches it to the bean, saves the bean asynchronously and then
     * reports success on the UI thread. A failed request or a reply without a body reports a
     * download error instead.
     */
    public void goDownloadTask(final CollBookBean finalBean) {
        ApiMangerClient.queryBookCharpterRequest(finalBean.getBookid(), 1, Integer.MAX_VALUE, order).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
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

    @Override
    public void detachV() {
        super.detachV();
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        for (Subscription sub : mChapterSub) {
            if (sub != null) {
                sub.cancel();
            }
        }
        mChapterSub.clear();
    }
}
