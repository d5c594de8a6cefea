/*
 * Bound service that downloads the free chapters of books into the local cache. Binder calls only
 * queue work on a single background thread, so books are processed one at a time in the order they
 * were submitted. For each chapter, a DownloadTaskBean status is saved through BookRepository
 * before and after its content is fetched. After each chapter, a status change and a progress
 * count are posted to the main thread for every registered listener. onDestroy stops the executor.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.bean.DownloadTaskBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterContentResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 章节下载服务：把书籍的免费章节下载到本地缓存。
 * 每个章节一条 DownloadTaskBean（2 等待、1 下载中、4 失败、5 完成），书籍依次在一个后台线程下载，
 * 进度和章节状态在主线程回调给监听者。
 */
public class ChapterDownloadService extends Service {
    private static final String TAG = "ChapterDownloadService";

    /**
     * Task status values. They are stored in each DownloadTaskBean and passed to
     * onChapterStatusChanged.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_FINISH = 5;

    /**
     * Bound to the main looper, so listener callbacks run on the main thread even though downloads
     * run on the executor thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list, so the binder can add or remove listeners while a posted runnable is
     * iterating over the list's snapshot.
     */
    private final List<OnChapterDownloadListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * A single worker thread: a book queued by addTask or continueTask waits until the book ahead
     * of it has finished all its chapters.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final IBinder mBinder = new TaskBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // shutdownNow discards books still waiting in the queue and tries to interrupt the
        // download in progress.
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * 为书籍的免费章节建立下载任务（已有任务的章节不重复建立），然后开始下载
     */
    private void addTask(final String bookId) {
        // All repository and network work runs on the executor thread, never on the caller's
        // thread.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CollBookBean collBook = BookRepository.getInstance().getCollBookAndChapterList(bookId);
                // If the book cannot be loaded, nothing is saved, downloaded or posted.
                if (collBook == null) {
                    return;
                }
                List<DownloadTaskBean> tasks = new ArrayList<>();
                for (Charpter charpter : collBook.getBookChapters()) {
                    // A task is created only for a chapter whose vip flag is "0" and that has no
                    // task yet, so adding the same book twice adds no duplicates. Example: 10
                    // chapters, 6 of them free, 4 of those already queued: 2 new tasks.
                    if ("0".equals(charpter.getVip()) && !BookRepository.getInstance().isExistTask(bookId, charpter.getChapterid())) {
                        DownloadTaskBean task = new DownloadTaskBean();
                        task.setBookId(bookId);
                        task.setChapterId(charpter.getChapterid());
                        task.setStatus(STATUS_WAIT);
                        tasks.add(task);
                    }
                }
                // The list is saved even when it is empty. download then processes every task
                // still pending for the book, including tasks created earlier.
                BookRepository.getInstance().saveDownloadTask(tasks);
                BookRepository.getInstance().updateBookStatus(bookId, false);
                download(bookId);
            }
        });
    }

    /**
     * Creates no tasks; it only resumes the tasks already recorded for the book.
     */
    private void continueTask(final String bookId) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(bookId);
            }
        });
    }

    /**
     * 在下载线程中依次下载书籍所有未完成的任务
     */
    private void download(String bookId) {
        // Progress is posted before the loop, so listeners get the current counts even when no
        // task needs downloading.
        postProgress(bookId);
        for (DownloadTaskBean task : BookRepository.getInstance().getNeedDownloadTask(bookId)) {
            // LOADING is saved before the request, so the repository shows this chapter as in
            // progress while it is being fetched.
            task.setStatus(STATUS_LOADING);
            BookRepository.getInstance().saveDownloadTask(task);
            // The status starts as ERROR and becomes FINISH only if the code is "0", the body is
            // present and the cache write returns true. A thrown exception also leaves it as
            // ERROR.
            int status = STATUS_ERROR;
            try {
                // blockingFirst holds the executor thread until the response arrives, which is
                // what keeps chapters strictly one after another.
                DataResponse<QueryBookCharpterContentResponse.Body> response = ApiMangerClient
                        .cacheBookCharpterContentRequest(task.getChapterId(), bookId)
                        .compose(XApi.<DataResponse<QueryBookCharpterContentResponse.Body>>getApiTransformer())
                        .blockingFirst();
                if ("0".equals(response.code) && response.body != null
                        && CacheManager.getInstance().saveChapterInfoToTemp(bookId, task.getChapterId(), response.body.content)) {
                    status = STATUS_FINISH;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "download " + task.getChapterId() + ": " + e.getMessage());
            }
            // The final status is saved, then posted, and only after that is progress counted
            // again, so the new count includes this chapter.
            task.setStatus(status);
            BookRepository.getInstance().saveDownloadTask(task);
            postStatus(bookId, task.getChapterId(), status);
            postProgress(bookId);
        }
    }

    private void postProgress(final String bookId) {
        //{已完成, 总数}
        final int[] count = BookRepository.getInstance().getDownTaskCount(bookId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnChapterDownloadListener listener : mListeners) {
                    listener.onChapterProgress(bookId, count[1], count[0]);
                }
            }
        });
    }

    private void postStatus(final String bookId, final String chapterId, final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnChapterDownloadListener listener : mListeners) {
                    listener.onChapterStatusChanged(bookId, chapterId, status);
                }
            }
        });
    }

    /**
     * Each method returns at once; download work is only queued on the executor.
     */
    class TaskBinder extends Binder implements IListenerManager {
        @Override
        public void addOnChapterDownloadListener(OnChapterDownloadListener listener) {
            mListeners.add(listener);
        }

        @Override
        public void removeOnChapterDownloadListener(OnChapterDownloadListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void addDownloadBookTask(String bookId) {
            addTask(bookId);
        }

        @Override
        public void continueDownloadBookTask(String bookId) {
            continueTask(bookId);
        }
    }

    /**
     * onBind 返回的 IBinder 实现此接口
     */
    public interface IListenerManager {
        void addOnChapterDownloadListener(OnChapterDownloadListener listener);

        void removeOnChapterDownloadListener(OnChapterDownloadListener listener);

        void addDownloadBookTask(String bookId);

        void continueDownloadBookTask(String bookId);
    }

    public interface OnChapterDownloadListener {
        /**
         * totalChapter comes before downloadedChapter; postProgress swaps the array order to
         * match.
         */
        void onChapterProgress(String bookId, int totalChapter, int downloadedChapter);

        void onChapterStatusChanged(String bookId, String chapterId, int status);
    }
}
