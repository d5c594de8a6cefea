/*
 * Shows one book's detail page and keeps its download button in step with the local cache and a
 * background download service. initData sets up the chapter list and the related-books grid, then
 * asks the presenter for the detail, chapters, related books and share info. The public show* and
 * doDownload* methods fill the views from the data handed to them. The activity starts and binds
 * ChapterDownloadService and registers itself as a listener when the binder arrives, so progress
 * reaches onChapterProgress. A continue tapped before the bind completes is kept in
 * isContinuePending and sent on connect. onDestroy removes the listener and unbinds.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.utils.FormatUtils;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.NetworkUtils;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.view.ExpandableTextView;
import com.belrivo.framework.widget.DrawableCenterButton;
import com.belrivo.framework.widget.recyclerview.decoration.DividerGridItemDecoration;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookChapterAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListCommonHorAdapter;
import com.belrivo.qingmozhai.PageView.read.ChapterDownloadService;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.dialog.SharePopBottomDialog;
import com.belrivo.qingmozhai.event.AddShelfEvent;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;
import com.belrivo.qingmozhai.mvp.present.BookDetailPresent;
import com.belrivo.qingmozhai.readveiw.listener.util.FileUtil;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.umeng.socialize.UMShareAPI;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the service's download listener so the shared ChapterDownloadService can push
 * per-book progress back to this page.
 */
public class BookDetailViewActivity extends BaseActivity<BookDetailPresent> implements ChapterDownloadService.OnChapterDownloadListener {
    @BindView(R.id.ivBookCover)
    ImageView mIvBookCover;
    @BindView(R.id.btnRead)
    TextView mBtnRead;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_book_intro)
    ExpandableTextView mTvBookIntro;
    @BindView(R.id.tv_book_author)
    TextView mTvBookAuthor;
    @BindView(R.id.tv_chapter_count)
    TextView mTvChapterCount;
    @BindView(R.id.new_chapter_name)
    TextView mNewChapterName;
    @BindView(R.id.new_chapter_time)
    TextView mNewChapterTime;
    @BindView(R.id.order)
    TextView mTvOrder;

    @BindView(R.id.chapter_recyclerView)
    RecyclerView mChapterRecyclerView;

    @BindView(R.id.recommend_recyclerView)
    RecyclerView mRecommendRecyclerView;

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tag1)
    TextView mTag1;
    @BindView(R.id.tag2)
    TextView mTag2;
    @BindView(R.id.tag3)
    TextView mTag3;
    @BindView(R.id.tag4)
    TextView mTag4;
    @BindView(R.id.book_detail_bg)
    ImageView mBookDetailBg;
    @BindView(R.id.download_btn)
    DrawableCenterButton mDownloadBtn;
    @BindView(R.id.btnJoinCollection)
    DrawableCenterButton mBtnJoinCollection;
    @BindView(R.id.back_icon)
    ImageView mBackIcon;
    @BindView(R.id.share_icon)
    ImageView mShareIcon;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Sort order of the chapter list, either "asc" or "desc". It starts as "asc" to match the
     * first request in initData, and the order button flips it before requesting the list again.
     */
    private String mOrder = "asc";
    private BookChapterAdapter mBookChapterAdapter;
    private BookListCommonHorAdapter<RelationBook> mBookAdapter;
    /**
     * Binder from the download service. It is null until onServiceConnected runs, which is why
     * continueDownload checks it before use.
     */
    private ChapterDownloadService.IListenerManager mService;
    /**
     * Set from bindService's return value and again on connect, and cleared on disconnect. It
     * stops startChapterDownloadService from binding twice and tells onDestroy whether to unbind.
     */
    private boolean isServiceBind;
    /**
     * A continue tapped before the service connected; onServiceConnected sends it.
     */
    private boolean isContinuePending;


    @Override
    public boolean useEventBus() {
        // Returning true opts this activity into EventBus, which onAddShelfEvent depends on to
        // hear shelf changes.
        return true;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // On KitKat and later the status bar is transparent over the header image, so the content
        // panel is pushed down by the status bar height. The cast needs contentPanel's layout
        // params to be Toolbar.LayoutParams, or a ClassCastException is thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Toolbar.LayoutParams rawLayoutParams = (Toolbar.LayoutParams) rootView.findViewById(R.id.contentPanel).getLayoutParams();
            rawLayoutParams.topMargin = statusBarHeight;
        }

        // Must run after the views are bound, because the listener it installs reads the toolbar,
        // icons and title.
        setCollapsingToolbar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mChapterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBookChapterAdapter = new BookChapterAdapter();
        mChapterRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mChapterRecyclerView.setAdapter(mBookChapterAdapter);
        // Tapping a chapter opens the reader at that chapter's order number, using the book bean
        // the presenter holds.
        mChapterRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Charpter item = mBookChapterAdapter.getItem(position);
                UiKitUtil.startReadActivity(context, getP().getCollBookBean(), item.getChapterorder());
            }
        });

        // Four columns, matching the four-item cap in showBookRelation, so the related books fill
        // exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecommendRecyclerView.setLayoutManager(layoutManager);
        mBookAdapter = new BookListCommonHorAdapter<>();
        mRecommendRecyclerView.setAdapter(mBookAdapter);
        mRecommendRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RelationBook book = mBookAdapter.getItem(position);
                // A related book opens another detail page for its own id, stacked on top of this
                // one.
                UiKitUtil.startBookDetailActivity(context, book.getBookid());
            }
        });
        // All four requests are fired together. The chapter list is asked for in ascending order,
        // which matches mOrder's starting value.
        getP().getBookDetail();
        getP().getBookSectionChapterList("asc");
        getP().getBookRelation();
        getP().getBookShareInfo();
        // Sets the download button from local repository state right away, before any network
        // result arrives.
        showDownStatus();
        // The service is bound here so that progress and continue requests have a target.
        startChapterDownloadService();
    }

    @Override
    public void onChapterStatusChanged(String bookId, String chapterId, int status) {

    }

    /**
     * Fills the header from a loaded Book. The same cover URL is loaded twice: once blurred into
     * the background and once plainly into the cover view. The shelf button state is refreshed
     * first from the book's isAddShelf flag.
     */
    public void showBookDetailView(@NonNull Book book) {
        showAddShelfResult(book.isAddShelf());
        mToolbarTitle.setText(book.getBookname());
        Glide.with(this).load(book.getBookpic()).apply(GlideRequestOptionsUtil.optionsBgBlur)
                .into(mBookDetailBg);
        Glide.with(this).load(book.getBookpic()).apply(GlideRequestOptionsUtil.optionsDisk).into(mIvBookCover);
        mTvBookName.setText(book.getBookname());
        mTvBookAuthor.setText(book.getAuthorname());
        // Tags arrive as one comma-separated string. Up to four are shown and unused slots are set
        // to GONE. For example, "a,b,c" shows three tags and hides the fourth, while "a,b,c,d,e"
        // shows only the first four.
        if (!TextUtils.isEmpty(book.getTag())) {
            String[] tagArray = book.getTag().split(",");
            if (tagArray.length == 1) {
                mTag1.setVisibility(View.VISIBLE);
                mTag2.setVisibility(View.GONE);
                mTag3.setVisibility(View.GONE);
                mTag4.setVisibility(View.GONE);
                mTag1.setText(tagArray[0]);
            } else if (tagArray.length == 2) {
                mTag1.setVisibility(View.VISIBLE);
                mTag2.setVisibility(View.VISIBLE);
                mTag3.setVisibility(View.GONE);
                mTag4.setVisibility(View.GONE);
                mTag1.setText(tagArray[0]);
                mTag2.setText(tagArray[1]);
            } else if (tagArray.length == 3) {
                mTag1.setVisibility(View.VISIBLE);
                mTag2.setVisibility(View.VISIBLE);
                mTag3.setVisibility(View.VISIBLE);
                mTag4.setVisibility(View.GONE);
                mTag1.setText(tagArray[0]);
                mTag2.setText(tagArray[1]);
                mTag3.setText(tagArray[2]);
            } else if (tagArray.length >= 4) {
                mTag1.setVisibility(View.VISIBLE);
                mTag2.setVisibility(View.VISIBLE);
                mTag3.setVisibility(View.VISIBLE);
                mTag4.setVisibility(View.VISIBLE);
                mTag1.setText(tagArray[0]);
                mTag2.setText(tagArray[1]);
                mTag3.setText(tagArray[2]);
                mTag4.setText(tagArray[3]);
            }
        } else {
            mTag1.setVisibility(View.GONE);
            mTag2.setVisibility(View.GONE);
            mTag3.setVisibility(View.GONE);
            mTag4.setVisibility(View.GONE);
        }

        mTvBookIntro.setExpandableTips(getString(R.string.book_detail_copyright_name, book.getSite()));
        mTvBookIntro.setText(FileUtil.formatChapterContent(book.getIntro()));
        mNewChapterName.setText(book.getLastChapterName());
        mNewChapterTime.setText(FormatUtils.getFormatIntTimeToString(book.getUpdatedate()));
        // The count set here comes from the book record. showBookChapterListView overwrites it
        // with its own numChapter, so the label shows whichever result arrived last.
        mTvChapterCount.setText(getResources().getString(R.string.book_detail_post_count, book.getChaptercount()));
    }

    public void showDetailError(NetError error) {
        // The error's details are dropped; the user only sees a generic data-error toast.
        showToast(getString(R.string.data_error));
    }

    /**
     * Replaces the shown chapters and count. The order label depends on the order of the list just
     * shown: "asc" gives chapter_end, and any other value gives chapter_start.
     */
    public void showBookChapterListView(List<Charpter> list, int numChapter, String order) {
        mBookChapterAdapter.setNewData(list);
        mTvChapterCount.setText(getResources().getString(R.string.book_detail_post_count, numChapter));
        if ("asc".equals(order)) {
            mTvOrder.setText(R.string.chapter_end);
        } else {
            mTvOrder.setText(R.string.chapter_start);
        }
    }

    public void showBookRelation(List<RelationBook> list) {
        // Keeps at most four related books for the four-column grid. For example, 6 books become
        // subList(0, 4) and 3 books pass through whole. A null list has size 0 and is passed on as
        // null.
        int size = list == null ? 0 : list.size();
        mBookAdapter.setNewData(size >= 4 ? list.subList(0, 4) : list);
    }


    /**
     * The download button is not in this list, because showDownStatus attaches its own listener
     * that changes with the cache state.
     */
    @OnClick({R.id.btnRead, R.id.new_chapter_name, R.id.order, R.id.back_icon, R.id.share_icon, R.id.tv_full_chapter, R.id.btnJoinCollection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnJoinCollection:
                getP().addBookShelf();
                break;
            case R.id.btnRead:
                // Passes 0 as the chapter order, unlike the chapter-list taps, which pass the
                // tapped chapter's order.
                UiKitUtil.startReadActivity(context, getP().getCollBookBean(), 0);
                break;
            case R.id.tv_full_chapter:
                UiKitUtil.startChapterListActivity(context, getP().getCollBookBean());
                break;
            case R.id.new_chapter_name:
                // Opens the reader at the book's last chapter order, so the presenter's book must
                // already be loaded when this is tapped.
                UiKitUtil.startReadActivity(context, getP().getCollBookBean(),
                        getP().getBook().getLastChapterOrder());
                break;
            case R.id.order:
                // Flips the order; any value other than "asc" becomes "asc". The new order is then
                // sent to the presenter, and the label changes when the list comes back.
                if ("asc".equals(mOrder)) {
                    mOrder = "desc";
                } else {
                    mOrder = "asc";
                }
                getP().getBookSectionChapterList(mOrder);
                break;
            case R.id.back_icon:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop and later, finishAfterTransition lets a shared-element return
                    // transition play before the activity closes.
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.share_icon:
                // While getWeb() returns null the tap does nothing, so sharing only works once
                // share data is present.
                if (getP().getWeb() != null) {
                    SharePopBottomDialog dialog = new SharePopBottomDialog(this, getP().getWeb());
                    dialog.setClickDismiss(true);
                    dialog.show();
                }

                break;
        }
    }

    /**
     * Switches between the two shelf states: dark text with the add icon, or grey text with the
     * success icon. It is also called from onAddShelfEvent.
     */
    public void showAddShelfResult(boolean result) {
        if (!result) {
            mBtnJoinCollection.setTextColor(Color.parseColor("#1D1D1D"));
            mBtnJoinCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_shelver, 0, 0, 0);
            mBtnJoinCollection.setText(R.string.book_read_join_the_book_shelf);
        } else {
            mBtnJoinCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_shelver_success, 0, 0, 0);
            mBtnJoinCollection.setTextColor(Color.parseColor("#999999"));
            mBtnJoinCollection.setText(R.string.book_read_join_yes);
        }
    }

    public void doDownloadError() {
        // Rebuilds the button from repository state. Its setOnClickListener calls also make the
        // button clickable again after a tap disabled it.
        showDownStatus();
    }

    @Override
    public void onChapterProgress(String bookId, int totalChapter, int downloadedChapter) {
        // The service is shared by every book, so progress for other books is ignored.
        if (TextUtils.equals(getP().getBookId(), bookId)) {
            // When all chapters are done the button shows finished. With 0 total and 0 downloaded
            // this branch is taken, so the division below never sees a zero total.
            if (totalChapter == downloadedChapter) {
                mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_downing, 0, 0, 0);
                mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                mDownloadBtn.setText(R.string.book_download_finish);
                mDownloadBtn.setClickable(false);
            } else {
                mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_downing, 0, 0, 0);
                mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(1);
                // The float casts avoid integer division, which would give 0 for any partial
                // progress. For example, 7 of 30 gives 23.333…, which formats as 23.3. The
                // separator follows the default locale.
                String result = numberFormat.format((float) downloadedChapter / (float) totalChapter * 100);
                mDownloadBtn.setText(result + "%");
                mDownloadBtn.setClickable(false);
            }
        }
    }

    /**
     * Picks one button state from the local repository, checking in order: no saved book or no
     * task, a waiting task, an update flag, unfinished chapters, and otherwise finished. Each
     * branch returns, so only the first match applies.
     */
    public void showDownStatus() {
        // The button is made visible even when the early return below leaves its label and
        // listener untouched.
        mDownloadBtn.setVisibility(View.VISIBLE);
        final String bookId = getP().getBookId();
        if (TextUtils.isEmpty(bookId)) {
            return;
        }

        final CollBookBean collBookBean = BookRepository.getInstance().getCollBook(bookId);
        // collBookBean is null-checked here, which lets the later branches call getIsUpdate on it
        // directly.
        if (collBookBean == null || !BookRepository.getInstance().isExistTask(bookId)) {
            mDownloadBtn.setTextColor(Color.parseColor("#1D1D1D"));
            mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_download, 0, 0, 0);
            mDownloadBtn.setText(R.string.book_download);
            // The new listener replaces any earlier one. setOnClickListener also sets the view
            // clickable, undoing an earlier setClickable(false).
            mDownloadBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The network check comes before any UI change, so
                                                    // an offline tap leaves the button as it was.
                                                    if (!NetworkUtils.isConnected(context)) {
                                                        showToast(R.string.net_no_connect);
                                                        return;
                                                    }
                                                    showToastLong(R.string.book_chapter_start_download);
                                                    mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_downing, 0, 0, 0);
                                                    mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                                                    mDownloadBtn.setText(R.string.book_download_wait);
                                                    mDownloadBtn.setClickable(false);
                                                    // The button stays disabled from here on;
                                                    // doDownloadError brings it back by running
                                                    // showDownStatus again.
                                                    getP().goDownloadTask();
                                                }
                                            }
            );
            return;
        }

        // For a waiting task the label shows wait and does not change on tap. The tap only goes
        // through continueDownload, which defers the call if the service is not yet bound.
        if (BookRepository.getInstance().isExistWaitTask(bookId)) {
            LogUtils.d("book down task wait!");
            mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_downing, 0, 0, 0);
            mDownloadBtn.setTextColor(Color.parseColor("#999999"));
            mDownloadBtn.setText(R.string.book_download_wait);
            mDownloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isConnected(context)) {
                        showToast(R.string.net_no_connect);
                        return;
                    }
                    continueDownload(bookId);
                }
            });
            return;
        }

        // An update flag on the saved book offers a fresh download through the presenter instead
        // of continuing the existing task.
        if (collBookBean.getIsUpdate()) {
            LogUtils.d("book need update ");
            mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_download, 0, 0, 0);
            mDownloadBtn.setTextColor(Color.parseColor("#1D1D1D"));
            mDownloadBtn.setText(R.string.book_download_update);
            mDownloadBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!NetworkUtils.isConnected(context)) {
                                                        showToast(R.string.net_no_connect);
                                                        return;
                                                    }
                                                    mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                                                    mDownloadBtn.setText(R.string.book_downloading);
                                                    mDownloadBtn.setClickable(false);
                                                    getP().goDownloadTask();
                                                }
                                            }
            );

            return;
        }

        // The book has chapters still to fetch, so the button resumes the existing task rather
        // than starting a new one.
        if (!BookRepository.getInstance().isNeedDownChapterFinish(bookId)) {
            mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_download, 0, 0, 0);
            mDownloadBtn.setTextColor(Color.parseColor("#1D1D1D"));
            mDownloadBtn.setText(R.string.book_download_continue);
            mDownloadBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!NetworkUtils.isConnected(context)) {
                                                        showToast(R.string.net_no_connect);
                                                        return;
                                                    }
                                                    showToastLong(R.string.book_chapter_start_download);
                                                    mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_downing, 0, 0, 0);
                                                    mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                                                    mDownloadBtn.setText(R.string.book_downloading);
                                                    mDownloadBtn.setClickable(false);
                                                    continueDownload(bookId);
                                                }
                                            }
            );
            return;
        } else {
            LogUtils.d("book cache All Finish!");
            // Everything is cached: no listener is set and the button is made unclickable.
            mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_downing, 0, 0, 0);
            mDownloadBtn.setTextColor(Color.parseColor("#999999"));
            mDownloadBtn.setText(R.string.book_download_finish);
            mDownloadBtn.setClickable(false);
            return;
        }


    }

    /**
     * Until the service has connected the continue waits for onServiceConnected.
     */
    private void continueDownload(String bookId) {
        // The pending flag stores no book id; onServiceConnected takes the id from the presenter,
        // which is the same book this page shows.
        if (mService == null) {
            isContinuePending = true;
        } else {
            mService.continueDownloadBookTask(bookId);
        }
    }

    public void doDownloadSuccess(@NonNull CollBookBean collBook) {
        // Queues the saved book with the service by its id, so the service must already be
        // connected when this runs.
        mService.addDownloadBookTask(collBook.getBookid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through onActivityResult, and forwarding them lets the UMeng
        // share API finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }


    @Override
    public BookDetailPresent newP() {
        // The book id comes from the launching intent's "bookid" extra; a missing extra gives
        // null.
        return new BookDetailPresent(getIntent().getStringExtra("bookid"));
    }

    @Override
    public String getPageName() {
        return PageEnum.BOOK_DETAIL.getValue();
    }


    /**
     * The binder is cast straight to IListenerManager, so the service must return that type from
     * onBind and run in this process.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("onServiceConnected");
            mService = (ChapterDownloadService.IListenerManager) service;
            // Registering here is what makes onChapterProgress receive updates; onDestroy removes
            // it again.
            mService.addOnChapterDownloadListener(BookDetailViewActivity.this);
            isServiceBind = true;
            // Sends the continue that was tapped before the binding existed.
            if (isContinuePending) {
                mService.continueDownloadBookTask(getP().getBookId());
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("onServiceDisconnected");
            // Only the flag is cleared here, so onDestroy then skips unbindService.
            isServiceBind = false;
        }
    };

    /**
     * 控制toolbar和状态栏的渐变效果
     */
    private void setCollapsingToolbar() {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. With a scroll range of 600 and a toolbar height of 150: -600 gives white,
        // -500 falls in the 450-and-up band (dark icons, title, dark status text), -100 gives
        // transparent with white icons, and -300 changes nothing, so the last state stays.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fully collapsed case only changes the background and keeps the icons and
                // title set by the band below.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //白色
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - mToolbar.getHeight()) {

                    mBackIcon.setImageResource(R.mipmap.back_icon);
                    mShareIcon.setImageResource(R.mipmap.icon_share_black);
                    mToolbarTitle.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarMode(context, true); //状态栏字体颜色变黑
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.light_white));
                } else if (Math.abs(verticalOffset) <= mToolbar.getHeight()) {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    mBackIcon.setImageResource(R.mipmap.back_icon_w);
                    mShareIcon.setImageResource(R.mipmap.icon_share);
                    mToolbarTitle.setVisibility(View.GONE);
                    StatusBarUtil.setStatusBarMode(context, false); //状态栏字体颜色变白
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddShelfEvent(AddShelfEvent event) {
        // The event carries a book id, so only the page for that book marks itself added. Other
        // detail pages opened from related books each receive the same event.
        if (getP().getBookId().equals(event.getBookId())) {
            showAddShelfResult(true);
        }
    }

    @Override
    protected void initSystemBarTint() {
        // Makes the status bar transparent over the header image; bindUI's top margin keeps the
        // content from sitting under it.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    public void startChapterDownloadService() {
        LogUtils.d("bindServiceConnection");
        Intent it = new Intent(this, ChapterDownloadService.class);
        // Starting the service before binding keeps it running after this activity unbinds, so
        // downloads outlive the page.
        startService(it);
        // The guard stops a second bind when the method is called again while already bound.
        if (!isServiceBind) {
            isServiceBind = bindService(it, mServiceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first so the service stops calling back into a destroyed
        // activity. Exceptions from unbinding are printed and swallowed so that super.onDestroy
        // still runs.
        try {
            if (mService != null) {
                mService.removeOnChapterDownloadListener(this);
            }
            if (mServiceConnection != null && isServiceBind) {
                this.unbindService(mServiceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
