/*
 * Runs the reading screen for one book. It takes a CollBookBean from the intent, gets a PageLoader
 * for it from the PageView, and links the loader's page and chapter callbacks to the chapter
 * drawer, the page seek bar and the BookReadPresent2 presenter. The presenter loads chapters and
 * reports back through showChapterList, finishChapter, finishPayChapter and errorChapter. Several
 * pieces share state: mPageLoader and mBookBean are used almost everywhere, and downTips, downIcon
 * and downStatus are written by showDownStatus, the menu actions and the download service
 * callbacks, then read when the popup menu is built. initData must create the loader, the settings
 * dialog and both list adapters before initListener and toggleNightMode touch them. The brightness
 * observer follows onStart and onStop, and the battery/time receiver and the service binding last
 * until onDestroy.
 */
package com.belrivo.qingmozhai.PageView.read;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.dfqin.grantor.PermissionListener;
import com.belrivo.framework.dialog.MenuPopWindow;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.utils.BrightnessUtils;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.NetworkUtils;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.utils.SystemBarUtils;
import com.belrivo.framework.widget.recyclerview.decoration.DividerGridItemDecoration;
import com.belrivo.qingmozhai.Adapter.BookAdapter.ChapterListAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.MarkBeanListAdapter;
import com.belrivo.qingmozhai.PageView.read.dialog.BookPayDialog2;
import com.belrivo.qingmozhai.PageView.read.dialog.ReadSettingDialog;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.DraggableFloatView;
import com.belrivo.qingmozhai.base.FloatActionController;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.dialog.SharePopBottomDialog;
import com.belrivo.qingmozhai.event.AddShelfEvent;
import com.belrivo.qingmozhai.greendaot.bean.BookMarkBean;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.present.BookReadPresent2;
import com.belrivo.qingmozhai.readveiw.listener.event.ListenerEvent;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerPageChapter;
import com.belrivo.qingmozhai.readveiw.manager.ReadSettingManager;
import com.belrivo.qingmozhai.readveiw.page.PageLoader;
import com.belrivo.qingmozhai.readveiw.page.PageView;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.belrivo.qingmozhai.util.PermissionManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The reader activity. It implements the download listener so that the bound
 * ChapterDownloadService can push caching progress and per-chapter status changes for the current
 * book into the menu state and the chapter list.
 */
public class ReadActivity2 extends BaseActivity<BookReadPresent2> implements ChapterDownloadService.OnChapterDownloadListener {

    /**
     * Intent key for the CollBookBean parcelable. It is read in onCreate and again in onNewIntent
     * to decide whether to reopen the screen.
     */
    public static final String EXTRA_BOOK = "extra_book";
    /**
     * Intent key for the 1-based chapter order to open. startReading falls back to 0 when the
     * extra is absent, while onNewIntent falls back to 1.
     */
    public static final String EXTRA_CHAPTER_ORDER = "extra_chapter";

    /**
     * Log tag shared by the brightness observer, the loader callbacks and the chapter list
     * messages.
     */
    private static final String TAG = "ReadActivity";
    /************************页面相关******************************/
    @BindView(R.id.read_abl_top_menu)
    LinearLayout mReadAblTopMenu;
    @BindView(R.id.read_theme_bg_ll)
    RelativeLayout mReadBgLl;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mReadDlSlide;
    @BindView(R.id.read_tv_page_tip)
    TextView mReadTvPageTip;
    /**
     * The page view that draws the book text; initData asks it for the PageLoader bound to
     * mBookBean.
     */
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    /**
     * Floating listening control. showFloatView shows it only while the top menu is visible and
     * listening is active.
     */
    @BindView(R.id.float_view)
    DraggableFloatView mFloatView;
    /************************菜单相关******************************/
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvBookReadTocTitle)
    TextView mTvBookReadTocTitle;
    @BindView(R.id.tvBookReadIntroduce)
    ImageView mTvBookReadIntroduce;
    @BindView(R.id.tvBookReadMore)
    ImageView mTvBookReadMore;
    @BindView(R.id.tvBookReadReading)
    ImageView mTvBookReadReading;
    /************************状态相关******************************/
    //当前是否是夜间模式
    private boolean isNightMode = false;
    //是否全屏
    private boolean isFullScreen = false;
    //书籍详情
    private CollBookBean mBookBean;
    /************************阅读器相关******************************/
    private PageLoader mPageLoader;
    //阅读设置弹窗
    private ReadSettingDialog mSettingDialog;

    /**
     * Created lazily on the first showPopMenu call and reused afterwards. onChapterProgress pushes
     * the download text into it only once it exists.
     */
    private MenuPopWindow popupWindow;
    //亮度观察者
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    /**
     * The automatic-brightness adjustment value is watched through this raw settings key, and is
     * used only when the system is in automatic mode.
     */
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");

    //电池信息广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //监听电池和时间信息
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The level defaults to 0 when the broadcast lacks the extra, so the loader then
                // receives an empty battery.
                int level = intent.getIntExtra("level", 0);
                if (mPageLoader != null)
                    mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (mPageLoader != null)
                    mPageLoader.updateTime();
            }
        }
    };

    /**
     * Keeps the window brightness in step with the system setting while the reader follows system
     * brightness. The Handler is created on the thread that builds the activity, so callbacks are
     * delivered to that thread's queue.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            // The older one-argument callback forwards with a null URI. A null URI matches none of
            // the three URIs, so it only reaches the final log branch.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // Changes caused by this app (selfChange) are ignored, and so are all changes when the
            // settings dialog reports that brightness does not follow the system. With no dialog
            // yet, changes are handled.
            if (selfChange || (mSettingDialog != null && !mSettingDialog.isBrightFollowSystem())) {
                return;
            }
            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                LogUtils.d(TAG, "亮度模式改变");
            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(context)) {
                LogUtils.d(TAG, "亮度模式为手动模式 值改变");
                // In manual mode the new system value is read and applied to this window, so the
                // reader tracks what the user set system-wide.
                BrightnessUtils.setBrightness(context, BrightnessUtils.getScreenBrightness(context));
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(context)) {
                LogUtils.d(TAG, "亮度模式为自动模式 值改变");
                // In automatic mode only the adjustment key matters, and the window is reset to
                // the default brightness so the system's automatic level applies.
                BrightnessUtils.setDefaultBrightness(context);
            } else {
                LogUtils.d(TAG, "亮度调整 其他");
            }
        }
    };

    //唤醒锁
    private PowerManager.WakeLock mWakeLock;

    /**************************动画效果*****************************/
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    /**
     * Guards the observer so that registerBrightObserver and unregisterBrightObserver act only
     * once per onStart/onStop pair.
     */
    private boolean isRegistered = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The book and the display settings are read before super.onCreate, so they are ready for
        // whatever the base class starts. A missing extra gives an empty CollBookBean rather than
        // null, so later getBookid calls have an object to work on.
        mBookBean = getIntent().getParcelableExtra(EXTRA_BOOK);
        if (mBookBean == null) mBookBean = new CollBookBean();
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSystemBarTint() {
        // The status bar is made transparent here; initTopMenu then pads the top menu by the
        // status bar height to make room for it.
        StatusBarUtil.setStatusBarMode(this, true);
        SystemBarUtils.transparentStatusBar(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On API levels 11 through 17 the page view is forced to software rendering; newer and
        // older versions keep their default layer type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Everything below depends on this loader: the settings dialog, the listeners and
        // startReading.
        mPageLoader = mPvPage.getPageLoader(mBookBean);
        // The settings dialog gets the same loader so its changes apply directly to the open book.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        // A single pay dialog is created up front and reused by showPayDialog2.
        bookPayDialog2 = new BookPayDialog2(this);

        // The drawer starts locked closed so a swipe cannot open it; only the table-of-contents
        // button does. Once open it unlocks so it can be swiped shut, and it locks again when
        // closed.
        mReadDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mReadDlSlide.setFocusableInTouchMode(false);
        mReadDlSlide.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mReadDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mReadDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // The receiver is registered once here and unregistered in onDestroy.
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current level arrives right after
        // registration.
        registerReceiver(mReceiver, intentFilter);
        // 设置屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            ReadSettingManager.getInstance().setBrightness(BrightnessUtils.getScreenBrightness(this));
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        // Hiding the bars is posted to the page view's queue, so it runs after the current setup
        // pass finishes.
        mPvPage.post(new Runnable() {
            @Override
            public void run() {
                hideSystemBar();
            }
        });
        // The list adapters must exist before initListener attaches to them and before
        // toggleNightMode themes them. startReading comes last because it starts presenter
        // requests whose results use all of the above.
        initTopMenu();
        initBottomMenu();
        initChapterListView();
        initMarkListView();
        initListener();
        toggleNightMode();
        startReading();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent: " + intent);
        setIntent(intent);
        CollBookBean bookBean = intent.getParcelableExtra(EXTRA_BOOK);
        int chapterOrder = intent.getIntExtra(EXTRA_CHAPTER_ORDER, 1);
        LogUtils.d("chapterOrder: " + chapterOrder);
        // An intent without a book or with an empty book id is only logged and leaves the current
        // reading untouched.
        if (bookBean != null && !TextUtils.isEmpty(bookBean.getBookid())) {
            if ((mBookBean != null && mBookBean.getBookid().equals(bookBean.getBookid())) && (chapterOrder == mPageLoader.getChapterOrder())) {
                // do nothing
            } else {
                LogUtils.d("bookBean: " + bookBean + ", chapterOrder: " + chapterOrder);
                // 此方式是跳转到另外一本小说 或者跳转到原小说 但需要切换到其他章节 才去跳转
                UiKitUtil.startReadActivity(this, bookBean, chapterOrder);
                finish();
            }
        } else {
            LogUtils.e("Book Param error!");
        }
    }

    // 开始阅读
    private void startReading() {
        // Fills in the title and the shelf label, then asks the presenter for the starting page at
        // the requested chapter order (0 when the extra is missing).
        mTvBookReadTocTitle.setText(mBookBean.getTitle());
        updateShelfView(mBookBean.isBookCollection());
        getP().getBookStartPage(mBookBean.getBookid(), (getIntent().getIntExtra(EXTRA_CHAPTER_ORDER, 0)));
        // Share info is requested here with false only when online. The menu's share item later
        // requests it with true if getWeb() is still empty.
        if (NetworkUtils.isConnected(context))
            getP().getBookShareInfo(mBookBean.getBookid(), false);
        // Starting the service here ensures that caching progress callbacks can reach this screen
        // once it is bound.
        startChapterDownloadService();
    }

    private void initTopMenu() {
        // From KitKat on, the status bar overlays the content, so the top menu is padded down by
        // the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mReadAblTopMenu.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        }
    }

    private void initBottomMenu() {
        // In full-screen mode the bottom menu is lifted by the navigation bar height; otherwise
        // its bottom margin is reset to 0. onActivityResult calls this again whenever the
        // full-screen setting changes.
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
            marginLayoutParams.bottomMargin = StatusBarUtil.getNavigationBarHeight(context);
            mReadLlBottomMenu.setLayoutParams(marginLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            mReadLlBottomMenu.setLayoutParams(marginLayoutParams);
        }
    }

    @BindView(R.id.chapter_top)
    TextView mChapterTop;
    @BindView(R.id.mark_top)
    TextView mMarkTop;
    @BindView(R.id.chapter_num)
    TextView mChapterNum;
    @BindView(R.id.chapter_order)
    ImageView mChapterOrder;
    @BindView(R.id.chapterlistRecyclerView_p)
    LinearLayout mChapterlistRecyclerViewP;
    @BindView(R.id.marklistRecyclerView)
    RecyclerView mMarklistRecyclerView;
    @BindView(R.id.chapterlistRecyclerView)
    RecyclerView mChapterlistRecyclerView;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.list_p_child)
    LinearLayout mListPChild;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mReadSbChapterProgress;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mReadTvPreChapter;
    @BindView(R.id.read_tv_next_chapter)
    TextView mReadTvNextChapter;
    @BindView(R.id.tvBookReadToc)
    TextView mTvBookReadToc;
    @BindView(R.id.tvBookReadToc_v)
    ImageView mTvBookReadTocV;
    @BindView(R.id.tvBookadd)
    TextView mTvBookadd;
    @BindView(R.id.tvBookadd_v)
    ImageView mTvBookaddV;
    @BindView(R.id.tvBookReadMode)
    TextView mTvBookReadMode;
    @BindView(R.id.tvBookReadMode_v)
    ImageView mTvBookReadModeV;
    @BindView(R.id.tvBookReadSettings)
    TextView mTvBookReadSettings;
    @BindView(R.id.tvBookReadSettings_v)
    ImageView mTvBookReadSettingsV;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mReadLlBottomMenu;

    /**
     * Adapter for the table of contents. The loader callbacks and the download service keep its
     * current chapter and row states up to date.
     */
    private ChapterListAdapter mChapterListAdapter;
    private MarkBeanListAdapter mMarkListAdapter;
    /**
     * Current sort direction of the chapter list. It is "asc" or another value, and is set by
     * showChapterOrder from the presenter or from the sort button.
     */
    private String mOrder;
    /**
     * Last chapter known to be readable: a finished requested chapter or one whose vip field is
     * "0". The pay dialog's back action returns to it.
     */
    private Charpter mLastReadChapter;

    private void initChapterListView() {
        // The count starts at 0 and is replaced when showChapterList delivers the real chapter
        // total.
        mChapterNum.setText(getResources().getString(R.string.book_detail_post_count, 0));
        mChapterListAdapter = new ChapterListAdapter();
        mChapterlistRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mChapterlistRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mChapterListAdapter.bindToRecyclerView(mChapterlistRecyclerView);
        mChapterlistRecyclerView.setAdapter(mChapterListAdapter);
    }

    public void initMarkListView() {
        mMarklistRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Bookmarks for this book are read from the local repository while the list is being
        // built.
        mMarkListAdapter = new MarkBeanListAdapter(BookRepository.getInstance().getAllBookMark(mBookBean.getBookid()));
        mMarklistRecyclerView.setAdapter(mMarkListAdapter);
        mMarkListAdapter.bindToRecyclerView(mMarklistRecyclerView);
    }

    private void updateMarkListView() {
        // Reloads the whole bookmark list from the repository, so a new or duplicate bookmark
        // shows its stored state.
        mMarkListAdapter.setNewData(BookRepository.getInstance().getAllBookMark(mBookBean.getBookid()));
    }

    public void initListener() {
        // Chapter orders are 1-based and the loader's chapter index is 0-based, hence the -1. A
        // row with chapterorder 12 opens index 11.
        mChapterlistRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mReadDlSlide.closeDrawer(Gravity.START);
                Charpter bookChapter = mChapterListAdapter.getItem(position);
                mChapterListAdapter.setCurrentChapter(bookChapter.getChapterorder());
                mPageLoader.skipToChapter(bookChapter.getChapterorder() - 1);
            }
        });

        // Jumps to the bookmark's chapter index (order minus 1) and to the page position saved
        // with it. A missing item only shows a toast.
        mMarkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mReadDlSlide.closeDrawer(Gravity.START);
                BookMarkBean bean = mMarkListAdapter.getItem(position);
                if (bean != null)
                    mPageLoader.skipToChapter(bean.getChapterOrder() - 1, bean.getPos());
                else
                    showToast("书签已无效");
            }
        });

        // Only the delete child view acts. The bookmark is removed from the repository by id
        // first, then from the adapter at the clicked position.
        mMarkListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_view) {
                    BookMarkBean bean = mMarkListAdapter.getItem(position);
                    BookRepository.getInstance().deleteBookMark(bean.get_id());
                    mMarkListAdapter.remove(position);
                }
            }
        });

        // Seek bar progress is the 0-based page index within the chapter, and the tip shows it
        // 1-based. With max 9 and progress 3, the tip reads "4/10". The tip appears only while the
        // bottom menu is visible.
        mReadSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mReadLlBottomMenu.getVisibility() == View.VISIBLE) {
                    mReadTvPageTip.setText(progress + 1 + "/" + (mReadSbChapterProgress.getMax() + 1));
                    mReadTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The page is changed only when the thumb is released on a page other than the
                // current one, so simple taps cause no reload.
                int pagePos = mReadSbChapterProgress.getProgress();
                if (pagePos != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(pagePos);
                }
                mReadTvPageTip.setVisibility(View.GONE);
            }
        });

        // The loader reports navigation through these callbacks. They keep the drawer, the seek
        // bar and the server-side reading record in step with the page shown.
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                // pos is 0-based, so the adapter's current chapter is pos + 1. The reading
                // position is saved locally before the current chapter is reported to the server.
                LogUtils.d(TAG, "onChapterChange pos: " + pos);
                mChapterListAdapter.setCurrentChapter(pos + 1);
                mPageLoader.saveReadChapter();
                Charpter charpter = mPageLoader.getCurrTxtChapter();
                if (charpter != null) // 上报阅读到的章节，书架的"读到"显示服务器记录的章节
                    getP().updateReadInfo(mBookBean.getBookid(), charpter.getChapterid());
                // Only chapters whose vip field is "0" are remembered, so the pay dialog's back
                // action can return to a chapter that opens without payment.
                if (charpter != null && "0".equals(charpter.getVip()))
                    mLastReadChapter = charpter;
            }

            @Override
            public void requestChapters(List<Charpter> requestChapters, int currChapterOrder) {
                // The presenter loads the requested chapters and answers through finishChapter,
                // finishPayChapter or errorChapter with the same currChapterOrder, which those
                // methods compare against.
                LogUtils.d(TAG, "requestChapters currChapterOrder: " + currChapterOrder);
                // 请求打开的章节
                getP().loadChapter(mBookBean.getBookid(), requestChapters, currChapterOrder);
                // 切换菜单的章节
                mChapterListAdapter.scrollToPositionByOrder(mPageLoader.getChapterOrder());
                mReadTvPageTip.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<Charpter> chapters) {
                // The full table of contents replaces the adapter data once the loader has built
                // it.
                mChapterListAdapter.setNewData(chapters);
            }

            @Override
            public void onPageCountChange(int count) {
                LogUtils.d(TAG, "onPageCountChange count: " + count);
                // Progress is 0-based, so max is count - 1. Counts of 0 and 1 both give max 0.
                // Progress is reset to the first page for the new chapter.
                mReadSbChapterProgress.setMax(Math.max(0, count - 1));
                mReadSbChapterProgress.setProgress(0);

                // 页面处于这几种状态时禁止拖动
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR
                        || mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                        || mPageLoader.getPageStatus() == PageLoader.STATUS_PAY) {
                    mReadSbChapterProgress.setEnabled(false);
                } else {
                    mReadSbChapterProgress.setEnabled(true);
                }

            }

            @Override
            public void onPageChange(int pos) {
                LogUtils.d(TAG, "onPageChange pos: " + pos);
                // The progress update is posted to the seek bar's queue rather than set
                // immediately.
                mReadSbChapterProgress.post(() -> mReadSbChapterProgress.setProgress(pos));
            }
        });

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Returns false when hideReadMenu just closed the menu or the settings dialog, and
                // true when nothing was open.
                return !hideReadMenu();
            }

            @Override
            public void center() {
                // A tap in the middle of the page opens or closes the menus and hides the system
                // bars again when closing.
                toggleMenu(true);
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {
            }

            @Override
            public void cancel() {
            }
        });

        // The dialog may have switched night mode, so the flag is re-read. The system bars are
        // hidden again and the float view is re-evaluated.
        mSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isNightMode = ReadSettingManager.getInstance().isNightMode();
                hideSystemBar();
                showFloatView();
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvBookReadIntroduce, R.id.tvBookReadMore, R.id.tvBookReadReading})
    public void onTopBarClick(View view) {
        // Back leaves with the shared-element exit transition on Lollipop and later. Detail and
        // listening first close the menu, which is open while these buttons are reachable.
        switch (view.getId()) {
            case R.id.ivBack:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition();
                else
                    finish();
                break;
            case R.id.tvBookReadIntroduce:
                toggleMenu(true);
                UiKitUtil.startBookDetailActivity(context, mBookBean.getBookid());
                break;
            case R.id.tvBookReadMore:
                showPopMenu(view);
                break;
            case R.id.tvBookReadReading:
                toggleMenu(true);
                // Listening needs audio-settings and storage permissions, and the listener screen
                // opens only after both are granted.
                String[] permissions = {
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                PermissionManager.requestPermission(context, permissions, getString(R.string.permission_message), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        showListenerDialog();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        showToast(R.string.permission_denied);
                    }
                });
                break;
        }
    }

    private void showListenerDialog() {
        if (mPageLoader != null && mPageLoader.getCollBook() != null) {
            // The listener screen gets the book and the loader's current chapter position, so it
            // starts where the reader is.
            UiKitUtil.startListenerActivity(context, mPageLoader.getCollBook(), mPageLoader.getChapterPos());
        } else {
            showToast("书籍初始化失败");
        }
    }

    @OnClick({R.id.chapter_order, R.id.chapter_top, R.id.mark_top, R.id.read_tv_pre_chapter, R.id.read_tv_next_chapter,
            R.id.tvBookReadToc, R.id.tvBookadd, R.id.tvBookReadMode, R.id.tvBookReadSettings, R.id.tvBookReadToc_v, R.id.tvBookadd_v, R.id.tvBookReadMode_v, R.id.tvBookReadSettings_v})
    public void onBottomBarClick(View view) {
        switch (view.getId()) {
            // The two tabs share the drawer: the selected tab is shown in the primary color and
            // its list is made visible while the other list is hidden.
            case R.id.chapter_top:
                mChapterTop.setTextColor(getResources().getColor(R.color.colorPrimary));
                mMarkTop.setTextColor(getResources().getColor(R.color.chapter_content_text_1));
                mChapterlistRecyclerViewP.setVisibility(View.VISIBLE);
                mMarklistRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.mark_top:
                mChapterTop.setTextColor(getResources().getColor(R.color.chapter_content_text_1));
                mMarkTop.setTextColor(getResources().getColor(R.color.colorPrimary));
                mChapterlistRecyclerViewP.setVisibility(View.GONE);
                mMarklistRecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.chapter_order:
                // Flips the direction: "asc" becomes "desc", and any other value, including null,
                // becomes "asc". The current data is reversed in a copy, then scrolling to the
                // current chapter is posted so it runs after the new data is bound.
                showChapterOrder("asc".equals(mOrder) ? "desc" : "asc");
                List<Charpter> chapters = new ArrayList<>(mChapterListAdapter.getData());
                Collections.reverse(chapters);
                mChapterListAdapter.setNewData(chapters);
                mPvPage.post(new Runnable() {
                    @Override
                    public void run() {
                        mChapterListAdapter.scrollToPositionByOrder(mPageLoader.getChapterOrder());
                    }
                });
                break;
            case R.id.read_tv_pre_chapter:
                // The adapter's current chapter changes only when the loader actually moved. At
                // the first or last chapter the skip returns false and nothing changes.
                if (mPageLoader.skipPreChapter()) {
                    mChapterListAdapter.setCurrentChapter(mPageLoader.getChapterOrder());
                }
                break;
            case R.id.read_tv_next_chapter:
                if (mPageLoader.skipNextChapter()) {
                    mChapterListAdapter.setCurrentChapter(mPageLoader.getChapterOrder());
                }
                break;
            case R.id.tvBookReadToc_v:
            case R.id.tvBookReadToc:
                // The list is scrolled to the current chapter and the menu is closed before the
                // drawer opens.
                mChapterListAdapter.scrollToPositionByOrder(mPageLoader.getChapterOrder());
                toggleMenu(true);
                mReadDlSlide.openDrawer(Gravity.START);
                break;
            case R.id.tvBookadd_v:
            case R.id.tvBookadd:
                // The presenter adds the book; the label changes when the matching AddShelfEvent
                // arrives.
                getP().addShelf(mBookBean);
                break;
            case R.id.tvBookReadMode_v:
            case R.id.tvBookReadMode:
                // Flips night mode, tells the loader so the page is redrawn, then re-themes the
                // menus and lists.
                if (isNightMode) isNightMode = false;
                else isNightMode = true;
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();
                break;
            case R.id.tvBookReadSettings_v:
            case R.id.tvBookReadSettings:
                // The menu is closed with hideStatusBar false, so the system bars stay visible
                // while the dialog is up. The dismiss listener hides them again.
                toggleMenu(false);
                mSettingDialog.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddShelfEvent(AddShelfEvent event) {
        // Shelf events for other books are ignored.
        if (mBookBean.getBookid().equals(event.getBookId())) {
            updateShelfView(true);
        }
    }

    public void updateShelfView(boolean isInShelf) {
        if (isInShelf) {
            mTvBookadd.setText(R.string.book_read_join_yes);
        } else {
            mTvBookadd.setText(R.string.book_read_join_the_book_shelf);
        }
    }

    /**
     * After a failed download request, the menu state is recomputed from the repository.
     */
    public void doDownloadError() {
        showDownStatus();
    }

    public void doDownloadSuccess(@NonNull CollBookBean collBookBean) {
        // The presenter's success hands the book id to the bound service, which runs the chapter
        // downloads.
        mService.addDownloadBookTask(collBookBean.getBookid());
    }

    /**
     * Download menu state: downTips is the label, downIcon the icon, and downStatus is -1 (no
     * task), 0 (waiting or in progress), 1 (update flagged), 2 (chapters still to fetch) or 3 (all
     * cached).
     */
    String downTips;
    int downIcon = R.drawable.book_read_download;
    int downStatus = -1;

    public void showDownStatus() {
        // The checks run in order and the first match wins. For example, a book with a waiting
        // task and its update flag set gets status 0, not 1.
        CollBookBean bookBean = BookRepository.getInstance().getCollBook(mBookBean.getBookid());
        if (bookBean == null || !BookRepository.getInstance().isExistTask(mBookBean.getBookid())) {
            downTips = getString(R.string.book_download);
            downIcon = R.drawable.book_read_download;
            downStatus = -1;
        } else if (BookRepository.getInstance().isExistWaitTask(mBookBean.getBookid())) {
            LogUtils.d("book downloading!");
            downTips = getString(R.string.book_download_wait);
            downIcon = R.drawable.book_read_download;
            downStatus = 0;
        } else if (bookBean.getIsUpdate()) {
            LogUtils.d("book update: ");
            downTips = getString(R.string.book_download_update);
            downIcon = R.drawable.book_read_download;
            downStatus = 1;
        } else if (!BookRepository.getInstance().isNeedDownChapterFinish(mBookBean.getBookid())) {
            LogUtils.d("book update: ");
            downTips = getString(R.string.book_download_continue);
            downIcon = R.drawable.book_read_download;
            downStatus = 2;
        } else {
            LogUtils.d("book cache All Finish!");
            downTips = getString(R.string.book_download_finish);
            downIcon = R.drawable.book_downing;
            downStatus = 3;
        }

    }

    private void showPopMenu(View view) {
        // The popup is reused across openings. Its items and click listener are rebuilt each time,
        // so the download item reflects the current downStatus.
        if (popupWindow == null) {
            popupWindow = new MenuPopWindow(this);
        }
        List<MenuPopWindow.BuilderItem> list = new ArrayList<>();
        // The first item falls back to the plain download label when downTips is still empty,
        // before any status has been computed.
        list.add(new MenuPopWindow.BuilderItem().setIcon(downIcon).setTitle(TextUtils.isEmpty(downTips) ? getString(R.string.book_download) : downTips));
        list.add(new MenuPopWindow.BuilderItem().setIcon(R.drawable.book_read_share).setTitle("分享"));
        list.add(new MenuPopWindow.BuilderItem().setIcon(R.drawable.book_read_mark).setTitle("书签"));
        list.add(new MenuPopWindow.BuilderItem().setIcon(R.drawable.book_read_error).setTitle("报错"));
        list.add(new MenuPopWindow.BuilderItem().setIcon(R.drawable.book_read_report).setTitle("举报"));
        popupWindow.setList(list);
        popupWindow.updateThemeLightOrNight(isNightMode);
        popupWindow.showAtDropDownRight(view);
        popupWindow.setOnItemClickListener(new MenuPopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every item first toggles the menu, which is open while its popup is reachable.
                toggleMenu(true);
                if (position == 0) {
                    // -1 starts a download through the presenter, and only when online. 1 does the
                    // same without the network check. 0 and 2 ask the service to continue its
                    // task. 3 does nothing. Both start paths switch the state to 0 before the
                    // request.
                    switch (downStatus) {
                        case -1:
                            if (!NetworkUtils.isConnected(context)) {
                                showToast(R.string.net_no_connect);
                            } else {
                                showToastLong(R.string.book_chapter_start_download);
                                downTips = getString(R.string.book_download_wait);
                                downIcon = R.drawable.book_read_download;
                                downStatus = 0;
                                getP().goDownloadTask(mBookBean);
                            }
                            break;
                        case 0:
                            mService.continueDownloadBookTask(mBookBean.getBookid());
                            break;
                        case 1:
                            showToastLong(R.string.book_chapter_start_download);
                            downTips = getString(R.string.book_download_wait);
                            downIcon = R.drawable.book_read_download;
                            downStatus = 0;
                            getP().goDownloadTask(mBookBean);
                            break;
                        case 2:
                            showToastLong(R.string.book_chapter_start_download);
                            downTips = getString(R.string.book_download_wait);
                            downIcon = R.drawable.book_read_download;
                            downStatus = 0;
                            mService.continueDownloadBookTask(mBookBean.getBookid());
                            break;
                        default:
                            break;
                    }
                } else if (position == 1) {
                    // The share dialog opens right away when the share info is already loaded.
                    // Otherwise it is fetched with true when online, or a no-network toast is
                    // shown.
                    if (!openShareDialog()) {
                        if (!NetworkUtils.isConnected(context)) {
                            showToast(R.string.net_no_connect);
                        } else {
                            getP().getBookShareInfo(mBookBean.getBookid(), true);
                        }
                    }
                } else if (position == 2) {
                    // A bookmark records the chapter's book id, chapter id, order and title, the
                    // loader's headline text, the page position and the current time. saveBookMark
                    // returning true means it already existed, and either way the list is
                    // reloaded.
                    Charpter currChapter = mPageLoader.getCurrTxtChapter();
                    if (currChapter != null) {
                        BookMarkBean bookMarkBean = new BookMarkBean();
                        bookMarkBean.setBookId(currChapter.getBookid());
                        bookMarkBean.setChapterId(currChapter.getChapterid());
                        bookMarkBean.setChapterOrder(currChapter.getChapterorder());
                        bookMarkBean.setChapterTitle(currChapter.getChaptername());
                        bookMarkBean.setDesc(mPageLoader.getFormatHeadLine());
                        bookMarkBean.setPos(mPageLoader.getPagePos());
                        bookMarkBean.setTime(new Date());
                        if (BookRepository.getInstance().saveBookMark(bookMarkBean))
                            showToast("书签已存在");
                        else
                            showToast("添加书签成功");
                        updateMarkListView();
                    }
                } else if (position == 3) {
                    // The feedback and report pages are web pages opened with the current book id,
                    // chapter id and channel code as query parameters. Nothing happens when no
                    // chapter is open.
                    Charpter currChapter = mPageLoader.getCurrTxtChapter();
                    if (currChapter != null) {
                        String url = "http://book.example/bookweb/feedback/feedback.html?bookId=" + currChapter.getBookid() + "&chapterId=" + currChapter.getChapterid() + "&pid=" + UUBookApplication.getChannelCode();
                        UiKitUtil.startWebActivity(context, "报错", url);
                    }
                } else if (position == 4) {
                    Charpter currChapter = mPageLoader.getCurrTxtChapter();
                    if (currChapter != null) {
                        String url = "http://book.example/bookweb/report/report.html?bookId=" + currChapter.getBookid() + "&chapterId=" + currChapter.getChapterid() + "&pid=" + UUBookApplication.getChannelCode();
                        UiKitUtil.startWebActivity(context, "举报", url);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the presenter already holds share info and the dialog was shown; the
     * caller falls back to fetching on false.
     */
    public boolean openShareDialog() {
        if (getP().getWeb() != null) {
            SharePopBottomDialog dialog = new SharePopBottomDialog(context, getP().getWeb());
            dialog.setClickDismiss(true);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * 改变视图模式
     */
    private void toggleNightMode() {
        // The status bar icon mode is the opposite of night mode. The menus, the drawer panel and
        // both adapters switch together, so each night-mode flip must go through here.
        LogUtils.d("changeViewMode, isNightMode: " + isNightMode);
        // 设置状态栏模式
        StatusBarUtil.setStatusBarMode(this, !isNightMode);

        // Menu
        mListPChild.setBackgroundResource(isNightMode ? R.drawable.theme_night_bg : R.drawable.theme_white_bg);
        mChapterListAdapter.setCurrentTheme(isNightMode);
        mMarkListAdapter.setCurrentTheme(isNightMode);

        mIvBack.setImageResource(isNightMode ? R.mipmap.ab_back_n : R.mipmap.back_read);

        mTvBookReadIntroduce.setImageResource(isNightMode ? R.drawable.book_read_detail_night : R.drawable.book_read_detail_day);
        mTvBookReadReading.setImageResource(isNightMode ? R.drawable.book_read_listener_night : R.drawable.book_read_listener_day);

        if (isNightMode) {
            mReadAblTopMenu.setBackgroundResource(R.drawable.theme_night_bg);
            mTvBookReadTocTitle.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_text_2));
        } else {
            mReadAblTopMenu.setBackgroundResource(R.drawable.theme_white_bg);
            mTvBookReadTocTitle.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_text_4));
        }
        int disableColor = ContextCompat.getColor(this, R.color.chapter_content_text_3);
        int enableColor = ContextCompat.getColor(this, R.color.chapter_content_text_2);

        // In night mode the bottom labels use the dimmer color and the mode button offers day
        // mode; in day mode they use the brighter color and it offers night mode.
        if (isNightMode) {
            // Menu
            mReadLlBottomMenu.setBackgroundResource(R.drawable.theme_night_bg);
            mBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_night));
            mTvBookReadToc.setTextColor(disableColor);
            mTvBookadd.setTextColor(disableColor);
            mTvBookReadMode.setTextColor(disableColor);
            mTvBookReadSettings.setTextColor(disableColor);
            mTvBookReadMode.setText(getString(R.string.book_read_mode_day_manual_setting));
            mTvBookReadModeV.setImageResource(R.mipmap.ic_menu_mode_day_manual);
        } else {
            // Menu
            mReadLlBottomMenu.setBackgroundResource(R.drawable.theme_white_bg);
            mBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.common_divider_channel));
            mTvBookReadToc.setTextColor(enableColor);
            mTvBookadd.setTextColor(enableColor);
            mTvBookReadMode.setTextColor(enableColor);
            mTvBookReadSettings.setTextColor(enableColor);
            mTvBookReadMode.setText(R.string.book_read_mode_night_manual_setting);
            mTvBookReadModeV.setImageResource(R.mipmap.ic_menu_mode_night_normal);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 操作方法
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void registerBrightObserver() {
        // Unregistering first clears any earlier registration before the three URIs are registered
        // without descendants. Failures are caught and only logged, leaving isRegistered false.
        try {
            if (mBrightObserver != null && !isRegistered) {
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "register mBrightObserver error! " + throwable);
        }
    }

    /**
     * Undoes registerBrightObserver only when it succeeded; any error is logged and the flag is
     * left as it was.
     */
    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "unregister BrightnessObserver error! " + throwable);
        }
    }

    /**
     * Always hides the system bars. It closes the top menu if visible, otherwise the settings
     * dialog if showing, and returns true only when one of them was closed.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * The navigation bar is shown and hidden only in full-screen mode, since it stays visible
     * otherwise.
     */
    private void showSystemBar() {
        //显示
        SystemBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    private void hideSystemBar() {
        //隐藏
        SystemBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * Closing plays the out animations, hides both menus and the page tip, optionally hides the
     * system bars, and hides the float view. Opening shows the menus with the in animations, shows
     * the system bars and re-evaluates the float view.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mReadAblTopMenu.startAnimation(mTopOutAnim);
            mReadLlBottomMenu.startAnimation(mBottomOutAnim);
            mReadAblTopMenu.setVisibility(View.GONE);
            mReadLlBottomMenu.setVisibility(View.GONE);
            mReadTvPageTip.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
            hideFloatView();
        } else {
            mReadAblTopMenu.setVisibility(View.VISIBLE);
            mReadLlBottomMenu.setVisibility(View.VISIBLE);
            mReadAblTopMenu.startAnimation(mTopInAnim);
            mReadLlBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
            showFloatView();
        }
    }

    /**
     * The animations load once, on the first toggle, and the two exit animations are shortened to
     * 200 ms.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //缩短退出动画时长
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Called by the presenter with the chapter list, the total count, the sort order and the
     * 1-based chapter to open; chapterOpen 3 refreshes at index 2. The update check is flagged
     * true when the list is null or did not come from the network.
     */
    public void showChapterList(List<Charpter> chapterBeans, int count, String chapterOrder, int chapterOpen, boolean isInternet) {
        showChapterOrder(chapterOrder);
        mChapterNum.setText(getResources().getString(R.string.book_detail_post_count, count));
        mPageLoader.getCollBook().setBookChapters(chapterBeans);
        LogUtils.d(TAG, "chapter  Open: " + chapterOpen);
        mPageLoader.refreshChapterList(chapterOpen - 1);
        getP().checkChartperUpdate(mPageLoader.getCollBook(), chapterBeans == null || !isInternet);
    }

    /**
     * "asc" shows the order_desc icon; every other value, including null, shows order_asc.
     */
    private void showChapterOrder(String chapterOrder) {
        mOrder = chapterOrder;
        if ("asc".equals(mOrder)) {
            mChapterOrder.setImageResource(R.drawable.order_desc);
        } else {
            mChapterOrder.setImageResource(R.drawable.order_asc);
        }
    }

    /**
     * A list error matters only while the loader is still waiting for content, and then the page
     * shows the chapter error state.
     */
    public void showChapterListError(NetError error) {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {//加载章节错误
            mPageLoader.chapterError();
        }
    }

    public void finishChapter(@NonNull Charpter charpter, int currChapterOrder) {
        LogUtils.d("finishChapter -  charpter: " + charpter + ", currChapterOrder: " + currChapterOrder + ", PageStatus: " + mPageLoader.getPageStatus());

        // The chapter is opened only while the loader is loading and the finished chapter is
        // the one that was requested. Other finished chapters only refresh the list.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                && charpter.getChapterorder() == currChapterOrder) {
            mLastReadChapter = charpter;
            mPageLoader.openChapter();
        }
        // The list is redrawn for every finished chapter, including ones loaded in the background,
        // so row states stay current.
        mChapterListAdapter.notifyDataSetChanged();
    }

    public void finishPayChapter(@NonNull Charpter charpter, int currChapterOrder) {
        LogUtils.d("finishPayChapter -  charpter: " + charpter + ", currChapterOrder: " + currChapterOrder + ", PageStatus: " + mPageLoader.getPageStatus());
        // A payment answer counts only for the chapter still being loaded. The page goes into its
        // pay-error state and the pay dialog is shown.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                && charpter.getChapterorder() == currChapterOrder) {
            mPageLoader.chapterPayError();
            showPayDialog2(charpter);
        }
    }

    public void errorChapter(@NonNull Charpter charpter, int currChapterOrder) {
        LogUtils.d("errorChapter -  charpter: " + charpter + ", currChapterOrder: " + currChapterOrder + ", PageStatus: " + mPageLoader.getPageStatus());
        // As with the other results, a failure is shown only when it is for the chapter the loader
        // is waiting on.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                && charpter.getChapterorder() == currChapterOrder) {
            mPageLoader.chapterError();
        }
    }


    /**
     * Created once in initData, so showPayDialog2 only updates its chapter and listener.
     */
    private BookPayDialog2 bookPayDialog2;

    private void showPayDialog2(@NonNull Charpter payChapterBean) {
        LogUtils.d("showPayDialog2 payChapter: " + payChapterBean);
        // While the dialog is already showing, later pay results are ignored and keep the first
        // chapter.
        if (bookPayDialog2.isShowing()) return;
        bookPayDialog2.setCharpter(payChapterBean);
        bookPayDialog2.setOnBookPayListener(new BookPayDialog2.OnBookPayListener() {
            @Override
            public void onBookPaySuccess(BookPayDialog2 dialog, Charpter payChapterBean) {
                dialog.dismiss();
                showToast("支付成功");
                // After payment the paid chapter is reopened by its 0-based index, and the chapter
                // list is checked again with the flag true.
                mPageLoader.skipToChapter(payChapterBean.getChapterorder() - 1);
                getP().checkChartperUpdate(mPageLoader.getCollBook(), true);
            }

            @Override
            public boolean onBackPressed(BookPayDialog2 dialog) {
                dialog.dismiss();
                // Back returns to the last readable chapter through its record. With none known,
                // the reader itself is left.
                if (mLastReadChapter != null)
                    mPageLoader.skipToChapterRecord(mLastReadChapter.getChapterorder() - 1);
                else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition();
                    else
                        finish();
                }
                return true;
            }

            @Override
            public boolean onClose(BookPayDialog2 dialog) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition();
                else finish();
                return false;
            }
        });
        bookPayDialog2.show();
    }

    public void startChapterDownloadService() {
        // startService keeps the service running apart from this binding. isServiceBind becomes
        // true only in onServiceConnected.
        Intent intent = new Intent(this, ChapterDownloadService.class);
        startService(intent);
        if (!isServiceBind)
            bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onBackPressed() {
        // A visible menu is closed by back only outside full-screen mode. In full-screen mode with
        // the menu visible, no branch returns and the press goes to super. Then the settings
        // dialog and the drawer are closed in turn.
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        } else if (mReadDlSlide.isDrawerOpen(Gravity.START)) {
            mReadDlSlide.closeDrawer(Gravity.START);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only logs the measured top menu height when focus changes.
        LogUtils.d(TAG, "onWindowFocusChanged: " + mReadAblTopMenu.getMeasuredHeight());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The brightness observer lives between onStart and onStop, so system brightness changes
        // are followed only while the screen is visible.
        registerBrightObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A wake lock, when one exists, is held only between onResume and onPause.
        if (mWakeLock != null) mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) mWakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    @Override
    protected void onDestroy() {
        // The download listener is removed and the service unbound before super.onDestroy.
        // Failures there are printed and do not stop the rest.
        try {
            if (mService != null)
                mService.removeOnChapterDownloadListener(this);
            if (mServiceConnection != null && isServiceBind)
                unbindService(mServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The receiver is unregistered before the loader is closed and cleared, so no more battery
        // or time updates reach it.
        unregisterReceiver(mReceiver);
        mPageLoader.closeBook();
        mPageLoader = null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With volume page turning on, volume down moves to the next page and volume up to the
        // previous one, returning the loader's result. With it off, both cases fall through to
        // super.
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) return mPageLoader.skipToNextPage();
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) return mPageLoader.skipToPrePage();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        // With volume page turning on, the key-down is consumed so the framework's volume handling
        // does not run; the page turns on key-up.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    return true;
                }
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status bar is hidden again whenever any started activity returns.
        SystemBarUtils.hideStableStatusBar(this);
        // For the full-screen request code, the bottom menu is laid out again only when the
        // setting changed, and the navigation bar is then hidden or shown to match.
        if (requestCode == REQUEST_FULLSCREEN_SETTING) {
            boolean isNewFullScreen = ReadSettingManager.getInstance().isFullScreen();
            if (isFullScreen != isNewFullScreen) {
                isFullScreen = isNewFullScreen;
                initBottomMenu();
            }
            if (isFullScreen) {
                SystemBarUtils.hideStableNavBar(this);
            } else {
                SystemBarUtils.showStableNavBar(this);
            }
        }
    }

    /**
     * Null until onServiceConnected casts the binder. The menu actions and doDownloadSuccess use
     * it.
     */
    private ChapterDownloadService.IListenerManager mService;
    private boolean isServiceBind = false;

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        // The activity registers itself as a listener as soon as the binder arrives; onDestroy
        // removes it.
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LogUtils.d("onServiceConnected");
            mService = (ChapterDownloadService.IListenerManager) binder;
            mService.addOnChapterDownloadListener(ReadActivity2.this);
            isServiceBind = true;
        }

        // Only the bind flag is cleared. mService keeps the last binder.
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("onServiceDisconnected");
            isServiceBind = false;
        }
    };

    @Override
    public void onChapterProgress(String bookId, int allChapter, int finishChapter) {
        LogUtils.d("book cache: " + finishChapter);
        // Only progress for this book counts. Equal counts mean fully cached, which includes 0 of
        // 0, so there is no division by zero.
        if (TextUtils.equals(bookId, mBookBean.getBookid())) {
            if (allChapter == finishChapter) {
                LogUtils.d("book cache All Finish!");
                downTips = getString(R.string.book_download_finish);
                downIcon = R.drawable.book_downing;
                downStatus = 3;
                if (popupWindow != null)
                    popupWindow.notifyDataDownloadItem(downTips);
            } else {
                downIcon = R.drawable.book_read_download;
                downStatus = 0;
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(1);
                // The percentage has at most one fraction digit and uses the default locale. For
                // 37 of 120 chapters, 37 / 120 * 100 = 30.833…, shown as "30.8%".
                downTips = numberFormat.format(finishChapter / (float) allChapter * 100) + "%";
                if (popupWindow != null)
                    popupWindow.notifyDataDownloadItem(downTips);
            }
        }
    }

    @Override
    public void onChapterStatusChanged(String bookId, String chapterId, int errorType) {
        // Any chapter status change for this book redraws the whole chapter list.
        if (TextUtils.equals(bookId, mBookBean.getBookid())) {
            mChapterListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenerEvent(ListenerEvent event) {
        // Playing, paused and stopped all keep the floating control shown; only release hides it.
        // Each event then lets showFloatView decide visibility.
        switch (event.getEvent()) {
            case PLAYING:
                FloatActionController.getInstance().setShown(true);
                FloatActionController.getInstance().setPlaying(true);
                showFloatView();
                break;
            case PLAY_PAUSE:
                FloatActionController.getInstance().setPlaying(false);
                FloatActionController.getInstance().setShown(true);
                showFloatView();
                break;
            case PLAY_STOP:
                FloatActionController.getInstance().setPlaying(false);
                FloatActionController.getInstance().setShown(true);
                showFloatView();
                break;
            case PLAY_RELEASE:
                FloatActionController.getInstance().setShown(false);
                FloatActionController.getInstance().setPlaying(false);
                showFloatView();
                break;
        }
    }

    private void showFloatView() {
        // The float view appears only when the top menu is visible, the controller is marked
        // shown, and the listening module holds a book. Otherwise it is hidden.
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE
                && FloatActionController.getInstance().isShown()
                && ListenerPageChapter.getInstance().getCollBookBean() != null) {
            if (FloatActionController.getInstance().isPlaying()) {
                mFloatView.playMusic();
                FloatActionController.getInstance().setFloatView(this, mFloatView);
            } else {
                FloatActionController.getInstance().setFloatView(this, mFloatView);
                mFloatView.stopMusic(View.VISIBLE);
            }
        } else {
            hideFloatView();
        }
    }

    private void hideFloatView() {
        // Stops the float view's playing state and hides it with GONE.
        mFloatView.stopMusic(View.GONE);
    }

    @Override
    public boolean useEventBus() {
        // Returns true to opt this screen into the event bus; onAddShelfEvent and onListenerEvent
        // are its @Subscribe handlers.
        return true;
    }

    @Override
    public BookReadPresent2 newP() {
        // A new presenter for each activity instance; getP() returns it throughout this screen.
        return new BookReadPresent2();
    }

    @Override
    public String getPageName() {
        // Screen name taken from the BOOK_READ page enum value.
        return PageEnum.BOOK_READ.getValue();
    }

    /////////////////////////////////////////////////////////////////////////////
    public static final int REQUEST_FULLSCREEN_SETTING = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_read_2;
    }

    @Override
    protected boolean isNeedFloatView() {
        // Returns false; this screen manages its own mFloatView through showFloatView and
        // hideFloatView.
        return false;
    }
}
