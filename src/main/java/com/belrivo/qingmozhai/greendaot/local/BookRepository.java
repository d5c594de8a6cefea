/*
 * Stores and queries the reader's local data through one shared greenDAO session: shelf books,
 * their chapter lists, chapter download tasks, reading records and bookmarks. Book and chapter
 * saves run on greenDAO's async session inside one transaction, and other calls run on the
 * caller's thread. Chapter saves copy read flags that are already stored, and book saves copy the
 * stored last-read time, so data refreshed from the server keeps local reading state. Deleting a
 * book also removes its tasks, chapters, record and cached files. Whether a chapter counts as
 * downloaded depends on both a finished task row and the chapter cache.
 */
package com.belrivo.qingmozhai.greendaot.local;

import android.text.TextUtils;

import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.StringUtils;
import com.belrivo.qingmozhai.PageView.read.ChapterDownloadService;
import com.belrivo.qingmozhai.greendaot.bean.BookMarkBean;
import com.belrivo.qingmozhai.greendaot.bean.BookRecordBean;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.bean.DownloadTaskBean;
import com.belrivo.qingmozhai.greendaot.db.BookMarkBeanDao;
import com.belrivo.qingmozhai.greendaot.db.BookRecordBeanDao;
import com.belrivo.qingmozhai.greendaot.db.CharpterDao;
import com.belrivo.qingmozhai.greendaot.db.CollBookBeanDao;
import com.belrivo.qingmozhai.greendaot.db.DaoSession;
import com.belrivo.qingmozhai.greendaot.db.DownloadTaskBeanDao;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.readveiw.manager.CacheManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BookRepository {

    private final static String TAG = "BookRepository";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private volatile static BookRepository sInstance;
    private DaoSession mSession;

    private CollBookBeanDao mCollBookDao;


    /**
     * Creates the instance lazily on first use; the second null check inside the lock stops two
     * threads that both passed the first check from each building one.
     */
    public static BookRepository getInstance(){
        if (sInstance == null){
            synchronized (BookRepository.class){
                if(sInstance == null){
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reuses the session from DaoDbHelper, so this repository and SearchRecordRepository work on
     * the same database.
     */
    private BookRepository(){
        mSession = DaoDbHelper.getInstance().getSession();
        mCollBookDao = mSession.getCollBookBeanDao();
    }


    /**
     * A null bean or empty book id skips all storage but still runs the callback at once, on the
     * caller's thread. Otherwise the callback runs on greenDAO's async thread inside the
     * transaction, after the book row is written.
     */
    public void saveCollBookWithAsync(final CollBookBean bean, final Runnable callback) {
        if (bean == null || TextUtils.isEmpty(bean.getBookid())) {
            if (callback != null){
                callback.run();
            }
            return;
        }

        // Taken before the task is queued, so the logged cost includes time spent waiting for the
        // async thread as well as the write itself.
        long lastTime = System.currentTimeMillis();
        mSession.startAsyncSession().runInTx(() -> {
            //设置更新时间
            bean.setUpdated(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));

            if (bean.getBookChapters()!= null && !bean.getBookChapters().isEmpty()){
                // Must run before insertOrReplaceInTx: replacing a chapter row with a server copy
                // whose read flag is null would otherwise wipe the local read mark.
                keepReadChapters(bean.getBookChapters());
                mSession.getCharpterDao().insertOrReplaceInTx(bean.getBookChapters());

                //存在尚未加入下载任务的免费章节即视为有更新
                boolean existUpdate = false;
                // Stops at the first free chapter ("0" vip) with both ids set and no download task
                // yet. For example, a new free chapter appended by the server has no task, so the
                // book is flagged as updated. If the chapter list is null or empty, the bean's
                // update flag is left as it came.
                for(Charpter charpter : bean.getBookChapters()){
                    if (!TextUtils.isEmpty(charpter.getBookid()) && !TextUtils.isEmpty(charpter.getChapterid()) &&
                            "0".equals(charpter.getVip())
                            && !getInstance().isExistTask(charpter.getBookid(), charpter.getChapterid())){
                        existUpdate = true;
                        break;
                    }
                }
                LogUtils.d(TAG, "saveCollBooksWithAsync: 进行存储, existUpdate: " + existUpdate);
                bean.setIsUpdate(existUpdate);
            }

            //沿用已存的最后阅读时间（书架排序依据）
            CollBookBean stored = getCollBook(bean.getBookid());
            // insertOrReplace overwrites the whole row, and getCollBooks sorts the shelf by
            // LastRead, so a bean without a last-read time would otherwise lose its place on the
            // shelf.
            if (bean.getLastRead() == null && stored != null){
                bean.setLastRead(stored.getLastRead());
            }
            //存储CollBook到数据库
            mCollBookDao.insertOrReplace(bean);

            if (callback != null) {
                callback.run();
            }

            LogUtils.d(TAG, "cost time: " + (System.currentTimeMillis() - lastTime));
            LogUtils.d(TAG, "saveCollBooksWithAsync: 进行存储, Thread: " + Thread.currentThread().getName());
        });
    }

    //保存收藏的书
    public void saveCollBook(CollBookBean bean){
        mCollBookDao.insertOrReplace(bean);
    }


    /**
     * A missing book is ignored; only the collection flag changes on the stored row.
     */
    public void updateBookCollection(String bookid, String isCollection){
        CollBookBean bookBean = getCollBook(bookid);
        if (bookBean != null){
            bookBean.setIsCollection(isCollection);
            mCollBookDao.update(bookBean);
        }
    }


    /**
     * Sets the flag that saveCollBookWithAsync derives from chapter tasks, for example to clear it
     * after the user has looked at the update.
     */
    public void updateBookStatus(String bookid, boolean isUpdate){
        CollBookBean bookBean = getCollBook(bookid);
        if (bookBean != null){
            bookBean.setIsUpdate(isUpdate);
            mCollBookDao.update(bookBean);
        }
    }
    //获取单个收藏的书
    public CollBookBean getCollBook(String bookid){
        if (TextUtils.isEmpty(bookid)){
            return null;
        }
        return mCollBookDao.queryBuilder()
                .where(CollBookBeanDao.Properties.Bookid.eq(bookid))
                .unique();
    }

    /**
     * Most recently read books come first.
     */
    public List<CollBookBean> getCollBooks(){
        return mCollBookDao.queryBuilder().orderDesc(CollBookBeanDao.Properties.LastRead).list();
    }

    //获取收藏的书（含有章节列表）
    public CollBookBean getCollBookAndChapterList(String bookid){
        if (TextUtils.isEmpty(bookid)){
            return null;
        }
        CollBookBean collBookBean = mCollBookDao.queryBuilder()
                .where(CollBookBeanDao.Properties.Bookid.eq(bookid))
                .unique();
        if(collBookBean != null){
            List<Charpter> list = mSession.getCharpterDao().queryBuilder()
                    .where(CharpterDao.Properties.Bookid.eq(bookid))
                    .orderAsc(CharpterDao.Properties.Chapterorder)
                    .list();
            collBookBean.setBookChapters(list);
        }
        return collBookBean;
    }


    //判断书籍是否存在
    public boolean isExistBook(String bookid){
        if (TextUtils.isEmpty(bookid)){
            return false;
        }
        return mCollBookDao.queryBuilder().where(CollBookBeanDao.Properties.Bookid.eq(bookid)).count() > 0;
    }


    //更新书籍最后阅读时间
    public void updateLastReadBook(String bookid){
        if (TextUtils.isEmpty(bookid)){
            return;
        }
        CollBookBean bean = mSession.getCollBookBeanDao().queryBuilder().where(CollBookBeanDao.Properties.Bookid.eq(bookid)).unique();
        if (bean == null){
            return;
        }
        bean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
        mSession.getCollBookBeanDao().update(bean);
    }

    //删除书籍同时删除下载任务和缓存文件
    public void deleteCollBookInRx(String bookid){
        mSession.startAsyncSession().runInTx(() -> {
            LogUtils.d("deleteCollBookInRx: " + bookid);
            deleteDownTask(bookid);
            deleteChapterList(bookid);
            deleteBookRecord(bookid);
            mCollBookDao.delete(new CollBookBean(bookid));
            CacheManager.getInstance().deleteCacheBook(bookid);
        });
    }

    //判断章节是否下载完毕
    public boolean isNeedDownChapterFinish(String bookid){
        List<Charpter> chapterList = mSession.getCharpterDao().queryBuilder()
                .where(CharpterDao.Properties.Bookid.eq(bookid),
                        CharpterDao.Properties.Chapterid.isNotNull(), CharpterDao.Properties.Vip.eq("0"))
                .list();

        if(chapterList != null && !chapterList.isEmpty()) {
            for (Charpter chapter : chapterList) {
                if(!isCacheBookChapter(chapter.getBookid(), chapter.getChapterid())){
                    return false;
                }
            }
        }

        return true;
    }

    //获取下载成功的个数，总个数
    public int[] getDownTaskCount(String bookid){
        int successCount = 0, totalCount = 0;
        List<DownloadTaskBean> list = mSession.getDownloadTaskBeanDao().queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq(bookid))
                .list();

        if(list != null && !list.isEmpty()){
            totalCount = list.size();
            for(DownloadTaskBean task : list){
                if(task.getStatus() == ChapterDownloadService.STATUS_FINISH){
                    successCount++;
                }
            }
        }

        return new int[]{successCount, totalCount};
    }

    /**
     * Rows are written in one transaction; a row with a matching key replaces the stored one.
     */
    public void saveDownloadTask(List<DownloadTaskBean> list){
        mSession.getDownloadTaskBeanDao().insertOrReplaceInTx(list);
    }


    public void saveDownloadTask(DownloadTaskBean task){
        mSession.getDownloadTaskBeanDao().insertOrReplace(task);
    }

    /**
     * Returns null when either id is empty; otherwise greenDAO's unique() rules apply, as in
     * getCollBook.
     */
    public DownloadTaskBean getDownloadTask(String bookid, String chapterid){
        if(TextUtils.isEmpty(bookid) || TextUtils.isEmpty(chapterid)) return null;

        return mSession.getDownloadTaskBeanDao()
                .queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq(bookid),
                        DownloadTaskBeanDao.Properties.ChapterId.eq(chapterid))
                .unique();
    }

    //获取还没有下载的任务
    public List<DownloadTaskBean> getNeedDownloadTask(String bookid){
        return mSession.getDownloadTaskBeanDao()
                .queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq(bookid),
                                DownloadTaskBeanDao.Properties.Status.notIn(ChapterDownloadService.STATUS_FINISH))
                .list();
    }

    public boolean isExistTask(String bookid){
        if (TextUtils.isEmpty(bookid)){
            return false;
        }
        return mSession.getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(bookid)).count() > 0;
    }

    /**
     * True only while some task of the book is waiting or loading; finished and other states do
     * not count.
     */
    public boolean isExistWaitTask(String bookid){
        if (TextUtils.isEmpty(bookid)){
            return false;
        }
        return mSession.getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(bookid),
                DownloadTaskBeanDao.Properties.Status.in(ChapterDownloadService.STATUS_WAIT, ChapterDownloadService.STATUS_LOADING)).count() > 0;
    }

    /**
     * The in() with one value matches exactly that chapter id.
     */
    public boolean isExistTask(String bookid, String chapter){
        if (TextUtils.isEmpty(bookid) || TextUtils.isEmpty(chapter)){
            return false;
        }
        return mSession.getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(bookid),
                DownloadTaskBeanDao.Properties.ChapterId.in(chapter)).count() > 0;
    }


    //删除下载任务
    public void deleteDownTask(String bookid){
        // Bulk SQL delete: task objects already held by the session cache stay attached and are
        // not marked deleted.
        if(TextUtils.isEmpty(bookid)) return;
        mSession.getDownloadTaskBeanDao().queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq(bookid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }


    //保存章节
    public void saveBookChaptersWithAsync(final List<Charpter> list){
        // Same read-flag preservation as in saveCollBookWithAsync, but no update flag is set and
        // no book row is touched.
        mSession.startAsyncSession().runInTx(() -> {
            keepReadChapters(list);
            mSession.getCharpterDao().insertOrReplaceInTx(list);
            LogUtils.d(TAG, "saveBookChaptersWithAsync: 进行存储");
        });
    }

    //服务器章节列表没有已读标记，沿用本地已存的标记
    private void keepReadChapters(List<Charpter> list){
        // Only chapters whose read flag is null are checked, so a flag sent by the server wins.
        // Each chapter costs one query.
        for (Charpter charpter : list){
            if (charpter.getIsRead() == null && isReadChapter(charpter.getBookid(), charpter.getChapterid())){
                charpter.setIsRead("1");
            }
        }
    }

    //获取目录列表
    public List<Charpter> getChapterList(String bookid, String sortType){
        // "desc" sorts by descending chapter order; any other value, null included, sorts
        // ascending.
        if(TextUtils.isEmpty(bookid)) return null;
        QueryBuilder<Charpter> qb = mSession.getCharpterDao().queryBuilder()
                .where(CharpterDao.Properties.Bookid.eq(bookid));
        if ("desc".equals(sortType)){
            qb.orderDesc(CharpterDao.Properties.Chapterorder);
        } else {
            qb.orderAsc(CharpterDao.Properties.Chapterorder);
        }
        return qb.list();
    }

    /**
     * Orders start at 1, so zero or negative returns null. The query matches the book and
     * Chapterorder and returns only the first matching row.
     */
    public Charpter getChapterByOrder(String bookid, int order){
        if (order <= 0){
            return null;
        }
        List<Charpter> chapterList = mSession.getCharpterDao().queryBuilder()
                .where(CharpterDao.Properties.Bookid.eq(bookid), CharpterDao.Properties.Chapterorder.eq(order))
                .limit(1)
                .list();
        if (chapterList != null && !chapterList.isEmpty()){
            return chapterList.get(0);
        }
        return null;
    }

    //删除章节
    public void deleteChapterList(String bookid){

        // Same bulk delete as deleteDownTask, so chapter objects cached in the session stay
        // attached.
        if(TextUtils.isEmpty(bookid)) return;
        mSession.getCharpterDao().queryBuilder()
                .where(CharpterDao.Properties.Bookid.eq(bookid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    //判断章节是否已经缓存至本地
    public boolean isCacheBookChapter(String bookid, String chapterid){
        if (TextUtils.isEmpty(bookid) || TextUtils.isEmpty(chapterid)){
            return false;
        }
        // Both conditions must hold: a finished task row in the database and the chapter present
        // in CacheManager's cache. A finished task whose cached chapter is missing counts as not
        // cached.
        return mSession.getDownloadTaskBeanDao().queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq(bookid),
                        DownloadTaskBeanDao.Properties.ChapterId.eq(chapterid),
                        DownloadTaskBeanDao.Properties.Status.eq(ChapterDownloadService.STATUS_FINISH))
                .count() > 0
                && CacheManager.getInstance().isChapterCached(bookid, chapterid);
    }


    //保存书籍章节是否阅读过
    public void saveBookReadChapter(String bookid, String chapterid, boolean isRead){
        // The flag is stored as the text "1" or "0", and isReadChapter and keepReadChapters read
        // it back the same way. A chapter that is not stored yet is left unmarked.
        if (TextUtils.isEmpty(bookid) || TextUtils.isEmpty(chapterid)){
            return;
        }
        Charpter chapter = mSession.getCharpterDao().queryBuilder().where(CharpterDao.Properties.Bookid.eq(bookid),
                        CharpterDao.Properties.Chapterid.eq(chapterid)).unique();
        if (chapter != null){
            chapter.setIsRead(isRead ? "1" : "0");
            mSession.getCharpterDao().update(chapter);
        }
    }


    //判断章节是否阅读过
    public boolean isReadChapter(String bookid, String chapterid){
        if (TextUtils.isEmpty(bookid) || TextUtils.isEmpty(chapterid)){
            return false;
        }
        Charpter chapter = mSession.getCharpterDao().queryBuilder().where(CharpterDao.Properties.Bookid.eq(bookid),
                CharpterDao.Properties.Chapterid.eq(chapterid)).unique();
        // Only "1" counts as read; a null or "0" flag, or a missing chapter, gives false.
        return chapter != null && "1".equals(chapter.getIsRead());
    }


    //---------------------------------------BookRecordBean----------------------------------
    //保存阅读记录
    public void saveBookRecord(BookRecordBean record){
        // A record with a matching key replaces the stored one.
        mSession.getBookRecordBeanDao().insertOrReplaceInTx(record);
    }

    public BookRecordBean getBookRecord(String bookid){
        if(TextUtils.isEmpty(bookid)) return null;

        return mSession.getBookRecordBeanDao().queryBuilder()
                .where(BookRecordBeanDao.Properties.BookId.eq(bookid))
                .unique();
    }

    /**
     * The record's chapter plus one is looked up as Chapterorder. For example, a stored chapter of
     * 0 finds the chapter with order 1, and a stored chapter of -1 gives order 0, which
     * getChapterByOrder turns into null.
     */
    public Charpter getBookRecordChapter(String bookid){
        if(TextUtils.isEmpty(bookid)) return null;

        Charpter charpter = null;
        BookRecordBean bookRecordBean = BookRepository.getInstance().getBookRecord(bookid);
        if(bookRecordBean != null){
            charpter = BookRepository.getInstance().getChapterByOrder(bookid, bookRecordBean.getChapter() + 1);
        }
        return charpter;
    }


    /**
     * Matches only when the record's chapter equals the given value, so it also checks where the
     * book was last read.
     */
    public BookRecordBean getBookRecord(String bookid, int chapter){
        if(TextUtils.isEmpty(bookid)) return null;

        return mSession.getBookRecordBeanDao().queryBuilder()
                .where(BookRecordBeanDao.Properties.BookId.eq(bookid),
                        BookRecordBeanDao.Properties.Chapter.eq(chapter))
                .unique();
    }

    public void deleteBookRecord(String bookid){
        if(TextUtils.isEmpty(bookid)) return;
        mSession.getBookRecordBeanDao().queryBuilder()
                .where(BookRecordBeanDao.Properties.BookId.eq(bookid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    //---------------------------------------BookMarkBean----------------------------------
    public BookMarkBean isExistBookMark(BookMarkBean bean){
        // A bookmark counts as the same only if book id, chapter id, chapter order and position
        // all match. The bean must not be null.
        return mSession.getBookMarkBeanDao().queryBuilder()
                .where(BookMarkBeanDao.Properties.BookId.eq(bean.getBookId()),
                        BookMarkBeanDao.Properties.ChapterId.eq(bean.getChapterId()),
                        BookMarkBeanDao.Properties.ChapterOrder.eq(bean.getChapterOrder()),
                        BookMarkBeanDao.Properties.Pos.eq(bean.getPos()))
                .unique();
    }

    //保存书签
    public boolean saveBookMark(BookMarkBean bean){
        // Returns true when an equal bookmark already existed and was overwritten under its old
        // id, and false when a new one was stored.
        BookMarkBean mark = isExistBookMark(bean);
        if(mark != null){ //已存在，则沿用原有id覆盖
            bean.set_id(mark.get_id());
            mSession.getBookMarkBeanDao().insertOrReplace(bean);
            return true;
        } else {
            mSession.getBookMarkBeanDao().insertOrReplace(bean);
            return false;
        }
    }


    //获取所有的书签
    public List<BookMarkBean> getAllBookMark(String bookid){
        if(TextUtils.isEmpty(bookid)) return null;
        // Newest bookmarks by Time come first; an empty book id gives null instead of a list.
        return mSession.getBookMarkBeanDao().queryBuilder()
                .where(BookMarkBeanDao.Properties.BookId.eq(bookid))
                .orderDesc(BookMarkBeanDao.Properties.Time)
                .list();
    }

    public void deleteBookMark(long _id){
        mSession.getBookMarkBeanDao().queryBuilder()
                .where(BookMarkBeanDao.Properties._id.eq(_id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Exposes the shared session for queries this repository does not wrap.
     */
    public DaoSession getSession(){
        return mSession;
    }
}
