/*
 * Hosts the book reader. It takes a ReadBook from the launching intent, builds the page-turning
 * view and the chapter and bookmark drawer, and wires them to a BookReadPresenter whose callbacks
 * feed chapter lists and chapter text back in. A new book with a saved chapter order goes from
 * initDatas to the first page of the table of contents, then to the current chapter's content,
 * then to the full table of contents; without a saved order it first asks the presenter for the
 * start page. Reopening the same book only jumps to its last chapter. Chapter text is cached
 * through CacheManager before it is drawn, and the startRead flag lets only the first result after
 * a reset move the page view. Chapters flagged VIP can come back as pay-required, which opens a
 * BookPayDialog guarded by isShowPayDialog.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.ChapterListAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.MarkListAdapter;
import com.belrivo.qingmozhai.PageView.WebViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.ThirdView.Permission.PermissionUtils;
import com.belrivo.qingmozhai.ThirdView.manager.CacheManager;
import com.belrivo.qingmozhai.ThirdView.manager.SettingManager;
import com.belrivo.qingmozhai.ThirdView.manager.ThemeManager;
import com.belrivo.qingmozhai.ThirdView.readview.BaseReadView;
import com.belrivo.qingmozhai.ThirdView.readview.NoAimWidget;
import com.belrivo.qingmozhai.ThirdView.readview.OnReadStateChangeListener;
import com.belrivo.qingmozhai.ThirdView.readview.OverlappedWidget;
import com.belrivo.qingmozhai.ThirdView.readview.PageChapters;
import com.belrivo.qingmozhai.ThirdView.readview.PageWidget;
import com.belrivo.qingmozhai.ThirdView.readview.dialog.BookControlDialog;
import com.belrivo.qingmozhai.ThirdView.readview.dialog.BookPayDialog;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.dialog.SharePopBottomDialog;
import com.belrivo.qingmozhai.mvp.bean.AccountInfo;
import com.belrivo.qingmozhai.mvp.bean.BookMark;
import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;
import com.belrivo.qingmozhai.mvp.bean.ChapterRead;
import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;
import com.belrivo.qingmozhai.mvp.bean.ReadBook;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.presenter.BookReadPresenter;
import com.belrivo.qingmozhai.mvp.presenter.Impl.BookReadPresenterImpl;
import com.belrivo.qingmozhai.mvp.view.BookReadView;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.belrivo.qingmozhai.util.SharedPreferencesUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galsanex.framework.dialog.ToolbarPopupWindow;
import com.galsanex.framework.utils.LogUtils;
import com.galsanex.framework.utils.ScreenUtils;
import com.galsanex.framework.widget.recyclerview.OnRecyclerItemClickListener;
import com.galsanex.framework.widget.recyclerview.decoration.DividerGridItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class ReadActivity extends BaseReadActivity implements BookReadView, ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * Number of chapters requested in the first table-of-contents page. getBookFirstChapterList
     * hands it to PageChapters to pick the page that holds the saved chapter.
     */
    private static final int PAGE_SIZE = 5;


    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.marklistRecyclerView)
    RecyclerView mMarklistRecyclerView;
    @BindView(R.id.chapterlistRecyclerView)
    RecyclerView mChapterlistRecyclerView;

    @BindView(R.id.chapter_num)
    TextView chapterNum;
    @BindView(R.id.chapter_top)
    TextView chapterTop;
    @BindView(R.id.mark_top)
    TextView markTop;
    @BindView(R.id.chapterlistRecyclerView_p)
    LinearLayout chapterP;
    @BindView(R.id.list_p_child)
    LinearLayout listPChild;
    private MarkListAdapter myMarkListAdapter;
    private ChapterListAdapter myChapterListAdapter;


    @BindView(R.id.rlBookReadRoot)
    RelativeLayout mRlBookReadRoot;

    @BindView(R.id.flReadWidget)
    FrameLayout flReadWidget;

    @BindView(R.id.cd_image_view)
    ImageView mCdImageView;


    /**
     * Book being read; set in startReading and read by nearly every callback, so methods that use
     * it assume startReading has already accepted a non-null book.
     */
    private ReadBook mBook;
    private BaseReadView mPageWidget;


    /**
     * Chapter list and current chapter order for mBook. Orders are 1-based, so order n is found at
     * chapters().get(n - 1) and at adapter position n - 1.
     */
    private PageChapters mPageChapters;


    private BookPayDialog mBookPayDialog;


    /**
     * Formats the clock shown on the page as hour and minute, refreshed by Receiver on every time
     * tick.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private Receiver receiver;


    private BookReadPresenter mPresenter;


    /**
     * Set by initDatas and cleared the first time ReadListener sees a VIP chapter, so the first
     * VIP chapter reached after opening a book is not fetched a second time.
     */
    private boolean isFirstCome = false;
    /**
     * Gate for showChapterRead: false means the next arriving chapter may be drawn, and true means
     * later arrivals, such as prefetched neighbours, are cached but leave the page where it is.
     */
    private boolean startRead = false;


    private ToolbarPopupWindow popupWindow;

    /**
     * Share content built in showBookShare; the popup's share item does nothing while it is still
     * null.
     */
    private UMWeb web;

    /**
     * Stops a second pay dialog from stacking on the first. It is set in showPayDialog, and within
     * this class it is cleared only through setShowPayDialog.
     */
    private boolean isShowPayDialog = false;


    /**
     * Passes the book as a Serializable extra under the same key startReading reads back.
     */
    public static void startActivity(Context context, ReadBook book) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra("recommendBooksBean", book);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void initData(Bundle extras) {
        super.initData(extras);

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startReading(intent);
    }

    /**
     * Handles both the first launch and onNewIntent. A null book leaves the screen unchanged. The
     * same bookid keeps the loaded chapters and only moves to the book's lastChapterOrder when it
     * is positive. A different bookid replaces mBook and rebuilds everything.
     */
    @Override
    public void startReading(Intent intent) {
        // A new presenter is made on every call, before the null check, so callbacks go through
        // the latest one.
        mPresenter = new BookReadPresenterImpl(this);
        ReadBook book = (ReadBook) intent.getSerializableExtra("recommendBooksBean");

        if (book == null) {
            return;
        }

        if (mBook != null && mBook.bookid.equals(book.bookid)) {
            if (book.lastChapterOrder > 0) {
                mPageChapters.setCurrentChapterOrder(book.lastChapterOrder);
            }
            refreshCurrentChapter();

        } else {
            mBook = book;
            initDatas();
        }

        // Fetched for every accepted book so the share menu item matches the current mBook.
        mPresenter.getBookShareInfo(mBook.bookid);
    }


    /**
     * Order matters here. PageChapters must exist before the list views read its chapters, and
     * both adapters must exist before changeViewMode styles them. The page widget is built before
     * any chapter content can arrive.
     */
    private void initDatas() {
        startRead = false;
        //设置第一次进入
        isFirstCome = true;

        mPageChapters = new PageChapters(mBook.bookid);
        initChapterListView();
        initMarkListView();
        initPagerWidget();
        SharedPreferencesUtil share = SharedPreferencesUtil.getInstance();
        boolean isNight = share.getBoolean("isNight", false);
        changeViewMode(isNight, SettingManager.getInstance().getReadTheme());
        // A positive lastChapterOrder resumes directly from that chapter; otherwise the presenter
        // is asked for the starting point first.
        if (mBook.lastChapterOrder > 0) {
            getBookFirstChapterList(mBook.lastChapterOrder);
        } else {
            mPresenter.getBookStartPage(mBook.bookid);
        }
    }


    private void initChapterListView() {
        // The drawer cannot be swiped open from the reading page; it is opened only through
        // showDrawSideBar.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Shows a count of 0 until onSuccessFirstBookChapterList or onSuccessAllBookChapterList
        // supplies the real total.
        chapterNum.setText(getResources().getString(R.string.book_detail_post_count, 0));
        myChapterListAdapter = new ChapterListAdapter(mPageChapters.chapters(), this, mPageChapters.getCurrentChapterOrder(), mBook.bookid);
        // A new book (onNewIntent) reuses the list view: the divider and the tap listener, which
        // reads the current adapter and chapters, are added only the first time.
        boolean isFirst = mChapterlistRecyclerView.getAdapter() == null;
        mChapterlistRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (isFirst) {
            mChapterlistRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        }
        mChapterlistRecyclerView.setAdapter(myChapterListAdapter);
        if (!isFirst) {
            return;
        }
        mChapterlistRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mChapterlistRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The tapped row's chapterorder, not its position, becomes the current chapter.
                // refreshCurrentChapter clears startRead so the chosen chapter is actually drawn.
                int adapterPosition = vh.getAdapterPosition();
                int chapterOrder = myChapterListAdapter.getItem(adapterPosition).chapterorder;
                mPageChapters.setCurrentChapterOrder(chapterOrder);
                myChapterListAdapter.setCurrentChapter(chapterOrder);
                refreshCurrentChapter();
                hideDrawSideBar();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
    }



    //    初始化MarkListView


    public void initMarkListView() {
        // The stored list is reversed before display, so the last stored bookmark is shown first.
        // Null or empty lists are passed to the adapter as they are.
        List<BookMark> bookMarks = SettingManager.getInstance().getBookMarks(mBook.bookid);
        if (bookMarks != null && bookMarks.size() > 0) {
            Collections.reverse(bookMarks);
        }
        mMarklistRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myMarkListAdapter =
                new MarkListAdapter(bookMarks);
        mMarklistRecyclerView.setAdapter(myMarkListAdapter);

//        点击书签监听
        myMarkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                BookMark bookMark = myMarkListAdapter.getItem(position);
                if (bookMark != null) {
                    // The position array has the same shape getReadPos returns in addToMark:
                    // chapter order, start offset, end offset.
                    mPageWidget.setPosition(new int[]{bookMark.chapter, bookMark.startPos, bookMark.endPos});
                    hideDrawSideBar();
                } else {
                    showToast("书签无效");
                }
            }
        });
        myMarkListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.delete_view) {
                    BookMark bookMark = myMarkListAdapter.getItem(position);
                    // Removes the mark from storage first, then from the adapter, so the list and
                    // the stored marks stay in step.
                    SettingManager.getInstance().removeBookMarkItem(mBook.bookid, bookMark);
                    myMarkListAdapter.remove(position);
                }
            }
        });
    }




    /**
     * Reloads the stored marks in the same reversed order as initMarkListView, for use after a
     * mark is added or the mark tab is opened.
     */
    private void updateMark() {
        List<BookMark> bookMarks = SettingManager.getInstance().getBookMarks(mBook.bookid);
        if (bookMarks != null && bookMarks.size() > 0) {
            Collections.reverse(bookMarks);
        }
        myMarkListAdapter.setNewData(bookMarks);
    }

    /**
     * Does nothing until the page widget and chapters exist, since both are needed to build a
     * mark.
     */
    private void addToMark() {
        if (mPageWidget == null || mPageChapters == null) {
            return;
        }

        int[] position = mPageWidget.getReadPos();
        BookMark bookMark = new BookMark();
        bookMark.chapter = position[0];
        bookMark.startPos = position[1];
        bookMark.endPos = position[2];
        // The title is set only when the 1-based chapter order lies within the loaded list. For
        // example, chapter 3 of 10 reads index 2, while chapter 12 leaves the title unset.
        if (bookMark.chapter >= 1 && bookMark.chapter <= mPageChapters.chapters().size()) {
            bookMark.title = mPageChapters.chapters().get(bookMark.chapter - 1).chaptername;
        }
        bookMark.desc = mPageWidget.getHeadLine();
        // addBookMark returns false for a mark it already holds, and then only the "already
        // exists" toast is shown.
        if (SettingManager.getInstance().addBookMark(mBook.bookid, bookMark)) {
            showToast("添加书签成功");
            updateMark();
        } else {
            showToast("书签已存在");
        }
    }

    /**
     * Runs again for every new book. Unregistering the old receiver first keeps a single
     * registration, and onDestroy unregisters the last one.
     */
    private void initPagerWidget() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once; ACTION_TIME_TICK arrives each minute.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(receiver, filter);
        int theme = SettingManager.getInstance().getReadTheme();
        // The saved flipStyle chooses the page-turn view: 0 simulated curl, 1 overlapped, 2 cover.
        // All three share the same chapters and a fresh ReadListener.
        int flipStyle = SharedPreferencesUtil.getInstance().getInt("flipStyle", 0);
        switch (flipStyle) {
            case 0://模拟
                mPageWidget = new PageWidget(this, mBook.bookid, mPageChapters, new ReadListener());
                break;
            case 1://叠加
                mPageWidget = new OverlappedWidget(this, mBook.bookid, mPageChapters, new ReadListener());
                break;
            case 2://覆盖
                mPageWidget = new NoAimWidget(this, mBook.bookid, mPageChapters, new ReadListener());
                break;
        }
        boolean isNight = SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        int textColor = ThemeManager.getTextPageColor(isNight, theme, this);
        int titleColor = ThemeManager.getTitlePageColor(isNight, theme, this);
        mPageWidget.setTextColor(textColor, titleColor);

        // Clears any widget from an earlier book so only the new one is in the frame.
        flReadWidget.removeAllViews();
        flReadWidget.addView(mPageWidget);
    }


    private void showBookControlDialog() {
        BookControlDialog bookControlDialog = BookControlDialog.instance();
        bookControlDialog.setTocTitle(mBook == null ? null : mBook.title);
        // The shelf state in the dialog comes from mBook.isCollection, where "1" means already on
        // the shelf.
        bookControlDialog.setAddBookShelf(mBook != null && "1".equals(mBook.isCollection));
        bookControlDialog.setControlListener(
                new BookControlDialog.BookControlListener() {


                    @Override
                    public void onTopToolbarClick(BookControlDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.ivBack:
                                dialog.dismiss();
                                finish();
                                break;
                            case R.id.tvBookReadReading:
                                dialog.dismiss();
                                showListenerDialog();
                                break;
                            case R.id.tvBookReadIntroduce:
                                startActivity(new Intent(context, BookDetailViewActivity.class).putExtra("bookid", mBook.bookid));
                                break;
                            case R.id.tvBookReadMore:
                                showPopMenu(view);
                                break;
                        }
                    }

                    @Override
                    public void clickOpenChapterList(BookControlDialog dialog, View view) {
                        dialog.dismiss();
                        showDrawSideBar();
                    }


                    @Override
                    public void clickAddBookShelf(BookControlDialog dialog, View view) {
                        // When the book is already collected, only a toast is shown. Otherwise the
                        // local flag and the dialog switch are set before the shelf request is
                        // sent, so the UI does not wait for the server.
                        if (mBook == null) {
                            return;
                        }
                        if ("1".equals(mBook.isCollection)) {
                            showToast(R.string.book_add_succesed);
                            return;
                        } else {
                            mBook.isCollection = "1";
                            dialog.setAddBookShelf(true);
                            showToast(R.string.book_add_success);
                            mPresenter.addShelf(mBook.bookid);
                            return;
                        }

                    }

                    @Override
                    public void onChangeTheme(BookControlDialog dialog, boolean isNight, int theme) {
                        // Colours the page widget and sets the app-wide night mode, then restyles
                        // the surrounding views and both drawer lists.
                        changedPageMode(isNight, theme);
                        changeViewMode(isNight, theme);

                    }

                    @Override
                    public boolean onBackPressed(BookControlDialog dialog) {
                        dialog.dismiss();
                        finish();
                        return true;
                    }

                    @Override
                    public void onChangeFontSize(BookControlDialog dialog, int newSize) {
                        // Sizes outside 0 to 10 are ignored. A size maps to newSize × 1.7 + 12 dp,
                        // so 0 gives 12 dp, 5 gives 20.5 dp and 10 gives 29 dp, each converted to
                        // whole pixels.
                        if (newSize < 0 || newSize > 10) return;
                        mPageWidget.setFontSize(ScreenUtils.dpToPxInt(newSize * 1.7f + 12));
                    }


                });
        bookControlDialog.show(getSupportFragmentManager(), BookPayDialog.class.getSimpleName());
    }


//    抽屉布局开关


    private void showDrawSideBar() {
        // While the drawer is open it is unlocked so it can be swiped shut, and it is locked
        // closed again once it closes. setDrawerListener replaces the one set on an earlier open.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        drawerLayout.openDrawer(Gravity.START);
        // Chapter orders are 1-based and list positions 0-based, so chapter 8 scrolls to position
        // 7.
        mChapterlistRecyclerView.getLayoutManager().scrollToPosition(mPageChapters.getCurrentChapterOrder() - 1);
    }

    private void hideDrawSideBar() {
        drawerLayout.closeDrawer(Gravity.START);
    }


    /**
     * Draws the current chapter straight from the cache when a file exists. Otherwise it fetches
     * the chapter, and the presenter's answer reaches showChapterRead through
     * onSuccessChapterContent or onSuccessChapterNeedBayContent.
     */
    public void readCurrentChapter() {
        BookMixAToc.mixToc.Chapters readingChapter = mPageChapters.getCurrentChapter();
        if (CacheManager.getInstance().getChapterFile(mBook.bookid, readingChapter.chapterid) != null) {

            showChapterRead(readingChapter.chapterorder, readingChapter.chapterid);
        } else {
            mPresenter.getChapterRead(readingChapter.chapterid, mBook.bookid, readingChapter.chapterorder);
        }

    }


    /**
     * Clearing startRead first lets the next chapter that arrives move the page view, even after
     * an earlier chapter has been drawn.
     */
    private void refreshCurrentChapter() {
        startRead = false;
        readCurrentChapter();
    }


    /**
     * Only the first call after startRead is cleared does anything. A widget that is not prepared
     * is initialised with the theme and chapter before the jump; a prepared one only jumps.
     */
    public void showChapterRead(final int chapterOrder, final String chapterId) {
        if (startRead) {
            return;
        }
        int theme = SettingManager.getInstance().getReadTheme();
        startRead = true;
        if (!mPageWidget.isPrepared) {
            mPageWidget.init(theme, false, chapterOrder, chapterId);
            mPageWidget.jumpToChapter(chapterOrder);
        } else {
            mPageWidget.jumpToChapter(chapterOrder);
        }
    }

    private void showPopMenu(View view) {
        // The popup and its five items are built once and reused. Night mode is reapplied on every
        // show, and the item listener is replaced each time.
        if (popupWindow == null) {
            popupWindow = new ToolbarPopupWindow(this);
            final List<ToolbarPopupWindow.BuilderItem> items = new ArrayList<>();
            items.add(new ToolbarPopupWindow.BuilderItem().setIcon(R.drawable.book_read_download).setTitle("下载"));
            items.add(new ToolbarPopupWindow.BuilderItem().setIcon(R.drawable.book_read_share).setTitle("分享"));
            items.add(new ToolbarPopupWindow.BuilderItem().setIcon(R.drawable.book_read_mark).setTitle("书签"));
            items.add(new ToolbarPopupWindow.BuilderItem().setIcon(R.drawable.book_read_error).setTitle("报错"));
            items.add(new ToolbarPopupWindow.BuilderItem().setIcon(R.drawable.book_read_report).setTitle("举报"));

            popupWindow.setList(items);
        }

        final boolean isNight = SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        popupWindow.updateThemeLightOrNight(isNight);

        popupWindow.showAtDropDownRight(view);
        popupWindow.setOnItemClickListener(new ToolbarPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View contentView, int position) {
                String url = null;
                // Item positions follow the order the items were added: download, share, bookmark,
                // error report, report.
                if (position == 0) {

                    showToast("敬请期待");
                } else if (position == 1) {
//                    分享
                    if (web != null) {
                        SharePopBottomDialog sharePopBottomDialog = new SharePopBottomDialog(context, web,isNight);
                        sharePopBottomDialog.setClickDismiss(true);
                        sharePopBottomDialog.show();
                    }
                } else if (position == 2) {
                    addToMark();

                } else if (position == 3) {
                    // The error-report and report pages receive the book id, the current chapter
                    // id and the app's channel code as query parameters.
                    url = "http://book.example/bookweb/feedback/feedback.html?bookId=" +
                            mBook.bookid + "&chapterId=" + mPageChapters.getCurrentChapterId()
                            + "&pid=" + UUBookApplication.getChannelCode();
                    startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "报错").putExtra("url", url));
                } else if (position == 4) {
                    url = "http://book.example/bookweb/report/report.html?bookId=" +
                            mBook.bookid + "&chapterId=" + mPageChapters.getCurrentChapterId()
                            + "&pid=" + UUBookApplication.getChannelCode();
                    startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "举报").putExtra("url", url));

                }
            }
        });


    }


    private void showListenerDialog() {
        showToast("敬请期待");

    }


    private void changedPageMode(boolean isNight, int theme) {
        LogUtils.d("changedPageMode, isNight: " + isNight + ",theme: " + theme);
        // setDefaultNightMode applies to the whole app, not only to this screen.
        AppCompatDelegate.setDefaultNightMode(isNight
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        int textColor = ThemeManager.getTextPageColor(isNight, theme, this);
        int titleColor = ThemeManager.getTitlePageColor(isNight, theme, this);
        // In night mode the widget gets ThemeManager.NIGHT instead of the chosen reading theme;
        // the text colours are still derived from both values.
        mPageWidget.setTheme(isNight ? ThemeManager.NIGHT : theme);
        mPageWidget.setTextColor(textColor, titleColor);

    }

    /**
     * Styles everything outside the page widget: the root background, the drawer panel and the
     * highlight in both list adapters. It relies on both adapters already being set.
     */
    private void changeViewMode(boolean isNight, int theme) {
        LogUtils.d("changeViewMode, isNight: " + isNight + ",theme: " + theme);
        if (isNight) {
            mRlBookReadRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_night));
        } else {

            ThemeManager.setReaderTheme(theme, mRlBookReadRoot);

        }

//        主题色更换
        if (isNight) {
            listPChild.setBackgroundResource(R.drawable.theme_night_bg);
        } else {
            listPChild.setBackgroundResource(R.drawable.theme_white_bg);
        }

        myChapterListAdapter.setCurrentTheme(isNight);
        myMarkListAdapter.setCurrentTheme(isNight);

    }


    @OnClick({R.id.chapter_top, R.id.mark_top})
    public void onSideBarClick(View view) {
        switch (view.getId()) {
            case R.id.chapter_top:
                chapterTop.setTextColor(getResources().getColor(R.color.orange));
                markTop.setTextColor(getResources().getColor(R.color.chapter_content_night));
                chapterP.setVisibility(View.VISIBLE);
                mMarklistRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.mark_top:
                chapterTop.setTextColor(getResources().getColor(R.color.chapter_content_night));
                markTop.setTextColor(getResources().getColor(R.color.orange));
                // The mark list is reloaded each time its tab is chosen, so marks added from the
                // popup appear.
                updateMark();
                chapterP.setVisibility(View.GONE);
                mMarklistRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share library first so share results are handled whatever the request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                // A result code of 0 equals Activity.RESULT_CANCELED; for these two request codes
                // the current chapter is then loaded again.
                if (resultCode == 0) {
                    refreshCurrentChapter();
                }
                break;
            case 10002:
                if (resultCode == 0) {
                    refreshCurrentChapter();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the open drawer before it can leave the reader.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            hideDrawSideBar();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key is consumed so it has no effect on this screen.
            case KeyEvent.KEYCODE_MENU:
                return true;
            //            音量开关
            case KeyEvent.KEYCODE_VOLUME_UP:
                // There is no break here, so volume-up falls into the volume-down case, which
                // checks the same setting and gives the same result.
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Key-down is consumed while volume flipping is on so the system volume does not
                // change; the page turns in onKeyUp.
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume-down turns forward and volume-up turns back, only while volume flipping is
        // enabled.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && SettingManager.getInstance().isVolumeFlipEnable()) {
            mPageWidget.nextPage();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && SettingManager.getInstance().isVolumeFlipEnable()) {
            mPageWidget.prePage();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    @Override
    protected void initSystemBarTint() {
        hideNavigationBarStatusBar();
    }


    @Override
    public String getPageName() {
        return PageEnum.BOOK_READ.getValue();
    }

    @Override
    public void showUserCount(@NonNull AccountInfo accountInfo) {

    }

    /**
     * Receives events from the page widget: chapter and page changes, load failures and centre
     * taps.
     */
    private class ReadListener implements OnReadStateChangeListener {
        @Override
        public void onChapterChanged(int chapter) {
            LogUtils.d("onChapterChanged change chapter:" + chapter);
            // Keeps PageChapters and the list highlight in step with the chapter the widget has
            // moved to.
            mPageChapters.setCurrentChapterOrder(chapter);
            myChapterListAdapter.setCurrentChapter(chapter);

            // Prefetches the chapters on either side of the new one, skipping itself, anything
            // outside 1 to size, and anything already cached. For chapter 1 of 10 only chapter 2
            // is fetched; for chapter 10 of 10 only chapter 9.
            for (int i = chapter - 1; i <= chapter + 1; i++) {
                if (i <= mPageChapters.chapters().size() && i > 0 && i != chapter) {
                    LogUtils.i("onChapterChanged load Chapter:" + i);
                    BookMixAToc.mixToc.Chapters chapters = mPageChapters.chapters().get(i - 1);
                    if (CacheManager.getInstance().getChapterFile(chapters.bookid, chapters.chapterid) == null) {
                        // Results for these neighbours go through showChapterRead, but startRead
                        // is already true, so they are cached and not drawn.
                        mPresenter.getChapterRead(chapters.chapterid, chapters.bookid, i);
                    }
                }
            }
            BookMixAToc.mixToc.Chapters currentChapter = mPageChapters.getCurrentChapter();
            LogUtils.d("onChapterChanged Current Chapter vip:" + currentChapter.vip + ",chapterorder:  " + currentChapter.chapterorder);
            LogUtils.d("onChapterChanged isFirstCome:" + isFirstCome);
//            点击监听
            PageClickEvent pageClickEvent = new PageClickEvent();
            pageClickEvent.setBookid(currentChapter.bookid);
            pageClickEvent.setEvent("Read");
            pageClickEvent.setEventKey("PageClick");
            pageClickEvent.setChapterid(currentChapter.chapterid);
            mPresenter.updateReadInfo(pageClickEvent);
            // A chapter whose vip is "1" is fetched again so the server can return its paid or
            // pay-required state. The first such chapter after opening the book is skipped once.
            if (!TextUtils.isEmpty(currentChapter.vip) && currentChapter.vip.equals("1")) {
                if (isFirstCome) {
                    //设置第一次进入
                    isFirstCome = false;

                } else {
                    mPresenter.getChapterRead(currentChapter.chapterid, currentChapter.bookid, chapter);
                }
            }
        }

        @Override
        public void onPageChanged(int chapter, int page) {
            LogUtils.d("onPageChanged:" + chapter + "-" + page);
        }

        @Override
        public void onLoadChapterFailure(int chapter) {
            LogUtils.d("onLoadChapterFailure:" + chapter);
            // Clearing startRead lets the retried chapter be drawn when it arrives. The chapter is
            // 1-based and is fetched only if no cached file exists.
            startRead = false;
            if (mBook != null && mPageChapters.chapters() != null && mPageChapters.chapters().size() > 0 && chapter > 0) {
                BookMixAToc.mixToc.Chapters chapters = mPageChapters.chapters().get(chapter - 1);
                if (CacheManager.getInstance().getChapterFile(mBook.bookid, chapters.chapterid) == null) {
                    mPresenter.getChapterRead(chapters.chapterid, mBook.bookid, chapters.chapterorder);
                }
            }
        }

        @Override
        public void onCenterClick() {
            LogUtils.d("onCenterClick");
            showBookControlDialog();
        }

        @Override
        public boolean isShowBar() {
            // Always false, so the widget is told not to show its own bar.
            return false;
        }

        @Override
        public void onFlip() {
            LogUtils.d("onFlip");

        }

    }


    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive before any page widget exists, and they are dropped then.
            if (mPageWidget == null) {
                return;
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                // The widget is given 100 minus the reported level, so a level of 80 becomes 20.
                mPageWidget.setBattery(100 - level);
            } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                mPageWidget.setTime(sdf.format(new Date()));
            }
        }
    }


    /**
     * Opens at most one pay dialog for the given chapter. A null chapter or an already-shown
     * dialog returns without change.
     */
    private void showPayDialog(BookMixAToc.mixToc.Chapters chapter) {
        LogUtils.d("showPayDialog...");
        if (chapter == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (isShowPayDialog) {
            LogUtils.d("Has Pay Dialog...");
            return;
        }
        isShowPayDialog = true;
        mBookPayDialog = BookPayDialog.instance(chapter);
        mBookPayDialog.setOnBookPayListener(new BookPayDialog.OnBookPayListener() {
            @Override
            public void onBookPaySuccess(String errorMessage, List<String> needPayChapterid) {
                // After payment the dialog closes and the current chapter is reloaded through
                // refreshCurrentChapter.
                hidePayDialog();
                refreshCurrentChapter();
                // Observable.timer without a scheduler runs on RxJava's computation scheduler.
                // After 500 ms it caches the chapters from the current order minus 1 to plus 3,
                // skipping the current one and any order below 1 or above the list size. With
                // current chapter 5 of 100, it caches 4, 6, 7 and 8.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int i = mPageChapters.getCurrentChapterOrder() - 1;
                        while (i <= mPageChapters.getCurrentChapterOrder() + 3 && i <= mPageChapters.chapters().size()) {
                            if (i > 0 && i != mPageChapters.getCurrentChapterOrder()) {
                                mPresenter.cacheChapterContent(mPageChapters.chapters().get(i - 1).chapterid, mBook.bookid, i);
                            }
                            i++;
                        }
                    }
                });
            }

            @Override
            public boolean onBackPressed(BookPayDialog dialog) {
                // Backing out of the pay dialog closes the reader as well.
                dialog.dismiss();
                finish();
                return true;
            }
        });
        mBookPayDialog.show(fragmentManager, BookPayDialog.class.getSimpleName());
    }

    private void hidePayDialog() {
        if (mBookPayDialog != null) {
            mBookPayDialog.dismiss();
        }
    }

    public void setShowPayDialog(boolean showPayDialog) {
        isShowPayDialog = showPayDialog;
    }

    @Override
    public void getBookFirstChapterList(int chapterId) {
        mPageChapters.setCurrentChapterOrder(chapterId);
        PageChapters.Page pageInfo = mPageChapters.getFirstChapterListPageInfo(chapterId, PAGE_SIZE);
        mPresenter.getfirstChaprerList(mBook.bookid, pageInfo.pageNo, pageInfo.pageSize);
    }


    @Override
    public void onSuccessFirstBookChapterList(int totalCount, int currentPage, List<BookMixAToc.mixToc.Chapters> chapters) {
        // A non-empty first page sets the total count, loads the current chapter's content, and
        // then requests the whole table of contents as one page of totalCount entries. An empty or
        // null page shows a load-failure toast and stops the chain.
        if (chapters != null && chapters.size() > 0) {
            chapterNum.setText(getResources().getString(R.string.book_detail_post_count, totalCount));
            mPageChapters.setFirstChapterList(totalCount, chapters);
            mPresenter.getChapterRead(mPageChapters.getCurrentChapterId(), mPageChapters.getBookid(), mPageChapters.getCurrentChapterOrder());
            mPresenter.getBookChapterListAll(mBook.bookid, 1, totalCount);
        } else {
            showToast(R.string.book_read_chapter_load_fail);
        }
    }


    @Override
    public void onSuccessAllBookChapterList(int totalCount, int currentPage, List<BookMixAToc.mixToc.Chapters> chapters) {
        // A null list is stored as an empty one so PageChapters never keeps null.
        mPageChapters.setAllChapterList(chapters == null ? new ArrayList<BookMixAToc.mixToc.Chapters>() : chapters);
        chapterNum.setText(getResources().getString(R.string.book_detail_post_count, totalCount));
    }

    @Override
    public void onSuccessAllBookChapterListFailure(String code, String message) {

    }


    @Override
    public void showAddSuccess() {

    }

    @Override
    public void onSuccessChapterContent(String title, String content, int newChapter, String chapterId) {
        ChapterRead.Chapter chapterBody = new ChapterRead.Chapter(title, content);
        LogUtils.d("onSuccessChapterContent chapterOrder: " + newChapter);
        // Cached before rendering so later reads of this chapter skip the network. The pay dialog
        // is closed when readable content of the current chapter has arrived, not for a neighbour.
        CacheManager.getInstance().saveChapterFile(mBook.bookid, chapterId, chapterBody);
        if (newChapter == mPageChapters.getCurrentChapterOrder()) {
            hidePayDialog();
        }
        showChapterRead(newChapter, chapterId);
    }

    @Override
    public void onSuccessChapterContentCache(String title, String content, String bookId, String newChapterId, int newChapter) {
        ChapterRead.Chapter chapterBody = new ChapterRead.Chapter(title, content);
        CacheManager.getInstance().saveChapterFile(bookId, newChapterId, chapterBody);
        LogUtils.d("onSuccessChapterContentCache chapterid" + newChapterId);

    }

    @Override
    public void onSuccessBay(String errorMessage, List<String> needPayChapterid) {

    }

    @Override
    public void onSuccessChapterNeedBayContent(String name, String body, int newChapter, String chapterId, int errorCode) {
        ChapterRead.Chapter chapterBody = new ChapterRead.Chapter(name, body);
        CacheManager.getInstance().saveChapterFile(mBook.bookid, chapterId, chapterBody);
        showChapterRead(newChapter, chapterId);
        LogUtils.d("onSuccessChapterNeedBayContent chapterOrder:" + newChapter);
        LogUtils.d("onSuccessChapterNeedBayContent CurrentChapter:" + mPageChapters.getCurrentChapterOrder());
        if (newChapter == mPageChapters.getCurrentChapterOrder()) {
            showPayDialog(mPageChapters.getCurrentChapter());
        }
    }

    @Override
    public void showBookShare(ShareData shareData) {
        // A null result keeps any earlier share content.
        if (shareData != null) {
            UMImage image = new UMImage(this, shareData.getImgUrl());
            web = new UMWeb(shareData.getUrl());
            web.setTitle(shareData.getTitle());
            web.setThumb(image);
            web.setDescription(shareData.getDesc());
        }
    }


    /**
     * Handles granted permissions reported through PermissionUtils; only request code 9 has a
     * reaction, a toast.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 9:
                    Toast.makeText(ReadActivity.this, "Result Permission Grant CODE_RECORD_AUDIO",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionUtils, which calls mPermissionGrant for granted
        // requests.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }


}
