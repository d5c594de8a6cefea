/*
 * Shows a paged list of books for one category, narrowed by a sub-category tag row and a status
 * tag row. The launching intent supplies the channel id, parent category id and title. initData
 * asks the presenter for the category tree, and showCategoryChannelList builds both tag rows from
 * the first entry's children before loading page 1. Each tag tap and error-view tap goes through
 * resetRefresh, which sets mPageNo back to 1. showCategoryBookList and showErrorMsg read mPageNo
 * to tell a first page from an appended one, while an app bar listener recolors the toolbar as it
 * collapses.
 */
package com.belrivo.qingmozhai.PageView.bookstack;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListCommonAdapter;
import com.belrivo.qingmozhai.Adapter.StackCategoryAdapter;
import com.belrivo.qingmozhai.Adapter.StackStatusAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.SonCategory;
import com.belrivo.qingmozhai.mvp.present.BookStackDetailPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  招牌分类二级标签界面
 */
public class BookStackDetailActivity extends BaseActivity<BookStackDetailPresent> {
    /**
     * Intent extra keys written by startActivity and read back in onCreate and bindUI; changing a
     * key on only one side breaks the hand-off.
     */
    private static final String CHANNEL_ID="CHANNEL_ID";
    private static final String CATEGORY_ID="CATEGORY_ID";
    private static final String CATEGORY_NAME="CATEGORY_NAME";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.stack_detail_bg)
    FrameLayout mStackDetailBg;
    @BindView(R.id.back_icon)
    ImageView mBackIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.indicator_ll)
    FrameLayout mIndicatorLl;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.stack_detail_category_ll)
    LinearLayout mStackDetailCategoryLl;
    @BindView(R.id.category_flowlayout)
    TagFlowLayout mCategoryTagFlowLayout;
    @BindView(R.id.status_flowlayout)
    TagFlowLayout mStatusTagFlowLayout;

    CustomXStateController mXStateController;
    BookListCommonAdapter<PortletBook> mInfoAdapter;

    private int mCurrChannelId=-1;//当前招牌分类ID
    private int mParentCategoryId=-1;//二级分类的父ID

    /**
     * Selected sub-category id; -1 matches the lead tag added in updateStackCategoryView, so the
     * first load is unfiltered.
     */
    private int mCurrCategoryId=-1;
    /**
     * Selected status key; it stays null until a status tag is tapped, which matches
     * statusAdapter.setSelected(null).
     */
    private String mCurrBookStatus;
    /**
     * Next page to request. resetRefresh sets it to 1 and showCategoryBookList increments it after
     * each response, so once page 1 arrives it is 2 and load-more asks for page 2.
     */
    private int mPageNo=1;

    /**
     * The category id passed here becomes mParentCategoryId in the new activity, and name becomes
     * the toolbar title.
     */
    public static void startActivity(Context context, int channelId, int categoryId, String name){
        Intent intent = new Intent(context, BookStackDetailActivity.class);
        intent.putExtra(CHANNEL_ID,channelId);
        intent.putExtra(CATEGORY_ID,categoryId);
        intent.putExtra(CATEGORY_NAME,name);
        UiKitUtil.startShareFloatActivity(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the ids are already set for any setup the base
        // class runs; a missing extra leaves -1.
        Intent intent = getIntent();
        mCurrChannelId = intent.getIntExtra(CHANNEL_ID,-1);
        mParentCategoryId = intent.getIntExtra(CATEGORY_ID,-1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        mTvTitle.setText(getIntent().getStringExtra(CATEGORY_NAME));

        // The status bar height is reused below so both the indicator row and the tag panel start
        // beneath it.
        int statusBarHeight= StatusBarUtil.getStatusBarHeight(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Toolbar.LayoutParams layoutParams= (Toolbar.LayoutParams) mIndicatorLl.getLayoutParams();
            layoutParams.topMargin=statusBarHeight;
        }
        // The tag panel's top margin is the status bar height plus the actionBarSize dimension,
        // which places it under the toolbar.
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) mStackDetailCategoryLl.getLayoutParams();
        layoutParams.topMargin=statusBarHeight +(int)getResources().getDimension(R.dimen.actionBarSize);

        setCollapsingToolbar();

        // The controller is built in code and later becomes the adapter's empty view, so its
        // loading, empty and error states show inside the list area, 60dp below its top.
        mXStateController=new CustomXStateController(this);
        mXStateController.initXStateController();
        mXStateController.contentView(new View(this));
        RecyclerView.LayoutParams contentLayoutParams=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.topMargin= ScreenUtils.dpToPxInt(60);
        mXStateController.setLayoutParams(contentLayoutParams);

        mRecyclerView.setLinearLayout();
        // Pull refresh and load-more both start off; showCategoryBookList turns load-more on only
        // after a non-empty page.
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setPushRefreshEnable(false);
        mInfoAdapter=new BookListCommonAdapter<>();

        mRecyclerView.setAdapter(mInfoAdapter);
        mInfoAdapter.setEmptyView(mXStateController);

        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The parent id goes out as a string; the reply arrives in showCategoryChannelList, which
        // starts the first book load.
        getP().getCategoryList(mParentCategoryId+"");
        mRecyclerView.getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens book details using the book id of the tapped row.
                PortletBook info = mInfoAdapter.getItem(position);
                UiKitUtil.startBookDetailActivity(context,info.getBookid());
            }
        });

        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 without the loading view, keeping the current filters.
                resetRefresh(false);
            }

            @Override
            public void onLoadMore() {
                // Uses mPageNo as it stands, because the previous response has already advanced it
                // to the next page.
                getP().getCategoryBookList(mCurrChannelId,mCurrCategoryId,mParentCategoryId,mCurrBookStatus,mPageNo);
            }
        });

        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetRefresh(true);
            }
        });
    }

    /**
     * Passing true shows the loading view first (tag taps, error retries, first load); in every
     * case the request restarts at page 1 with the current filters.
     */
    private void resetRefresh(boolean isLoading){
        if(isLoading){
            mXStateController.showLoadingView();
        }
        mPageNo=1;
        getP().getCategoryBookList(mCurrChannelId,mCurrCategoryId,mParentCategoryId,mCurrBookStatus,mPageNo);
    }


    /**
     * Only the first category's children become tags. A null or empty list leaves the tag rows
     * unset, but books are still requested.
     */
    public void showCategoryChannelList(List<SonCategory> sons){
        if(sons!=null && !sons.isEmpty()){
            updateStackCategoryView(sons.get(0).getSons());
        }
        resetRefresh(true);
    }

    public void updateStackCategoryView(List<SonCategory> sons){
        // The lead entry has id -1, so tapping it sends -1 as the category, which is the same
        // unfiltered state the screen starts in.
        List<SonCategory> categories=new ArrayList<>();
        SonCategory allSon=new SonCategory();
        allSon.setId(-1);allSon.setCname("全部");
        categories.add(allSon);
        if(sons!=null && !sons.isEmpty()){
            categories.addAll(sons);
        }

        // Passed to both adapters as 2dp left and right, 0 top and 10dp bottom margins for each
        // tag.
        final int marginHor= ScreenUtils.dpToPxInt(2);
        final int marginBottom= ScreenUtils.dpToPxInt(10);

        final StackCategoryAdapter cateAdapter = new StackCategoryAdapter(categories,marginHor,0,marginHor,marginBottom);
        mCategoryTagFlowLayout.setAdapter(cateAdapter);
        // Preselects the -1 entry, matching the initial value of mCurrCategoryId.
        cateAdapter.setSelected(-1);
        mCategoryTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Selection is keyed by category id rather than position; the id becomes the
                // filter, and page 1 is reloaded with the loading view.
                int id = ((SonCategory) cateAdapter.getItem(position)).getId();
                cateAdapter.setSelected(id);
                mCurrCategoryId=id;
                resetRefresh(true);

                return false;
            }
        });

        // Each status option is a ContentValues whose "key" string becomes mCurrBookStatus when
        // its tag is tapped.
        List<ContentValues> statuses = StackStatusAdapter.getStatusList();
        final StackStatusAdapter statusAdapter = new StackStatusAdapter(statuses,marginHor,0,marginHor,marginBottom);
        mStatusTagFlowLayout.setAdapter(statusAdapter);
        statusAdapter.setSelected(null);
        mStatusTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String key = ((ContentValues) statusAdapter.getItem(position)).getAsString("key");
                statusAdapter.setSelected(key);
                mCurrBookStatus=key;
                resetRefresh(true);
                return false;
            }
        });
    }

    /**
     * channelId and categoryId are not read; the branch depends on mPageNo. For example, page 1
     * with books shows content, enables load-more and sets mPageNo to 2. A later empty page adds
     * nothing and disables load-more.
     */
    public void showCategoryBookList(int channelId, int categoryId, List<PortletBook> portletBooks) {
        boolean isFirstPage=mPageNo==1;
        boolean isEmpty=portletBooks==null || portletBooks.isEmpty();
        boolean isHasMore=!isEmpty;

        // isFirstPage is captured before this increment, so the branch below still sees the page
        // that was requested.
        mPageNo++;

        if(isFirstPage){
            if(isEmpty){
                mXStateController.showEmptyView();
            }else {
                mXStateController.showContentView();
            }
            // On page 1 the list is replaced, clearing rows from the previous filter; a null or
            // empty result leaves the empty view visible.
            mInfoAdapter.setNewData(portletBooks);
            mRecyclerView.setPullLoadMoreCompleted();
            mRecyclerView.setPushRefreshEnable(isHasMore);
        }else {
            mXStateController.showContentView();
            if(!isEmpty){
                mInfoAdapter.addData(portletBooks);
            }
            mRecyclerView.setPullLoadMoreCompleted();
            mRecyclerView.setPushRefreshEnable(isHasMore);
        }
    }

    /**
     * 2001 is a refresh failure. If page 1 failed (first load or a new filter), the rows of the
     * earlier filter are dropped so the error view shows, and tapping it retries through
     * resetRefresh(true). Otherwise the list is kept and a toast is shown.
     */
    public void showErrorMsg(int requestType,String msg){
        if(requestType==2001){//刷新失败
            if(mPageNo==1){
                mInfoAdapter.setNewData(null);
                mXStateController.showErrorView(getString(R.string.data_error),null);
                mRecyclerView.setPullLoadMoreCompleted();
            }else {
                mXStateController.showContentView();
                mRecyclerView.setPullLoadMoreCompleted();
                showToast(getString(R.string.data_error));
            }
        }else if(requestType==2002){//加载更多失败
            // Only a toast is shown; mPageNo is unchanged, so the next load-more asks for the same
            // page again.
            showToast(getString(R.string.data_error));
        }
    }

    /**
     * Three bands of |verticalOffset| apply. Example with a scroll range of 500 and a toolbar
     * height of 100: at 500 the toolbar turns white; from 400 to 499 it gets dark icons and text;
     * from 0 to 100 it turns transparent with white icons. Between 101 and 399 nothing changes, so
     * the last colors stay.
     */
    private void setCollapsingToolbar() {
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){//完全折叠
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() - mToolbar.getHeight())){//接近折叠
                    mBackIcon.setImageResource(R.mipmap.back_icon);
                    mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_de_black));
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.light_white));
                    StatusBarUtil.setStatusBarMode(context, true);
                }else if (Math.abs(verticalOffset) <= mToolbar.getHeight()){
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    mBackIcon.setImageResource(R.mipmap.back_icon_w);
                    mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                    StatusBarUtil.setStatusBarMode(context, false);
                }
            }
        });
    }

    @Override
    public BookStackDetailPresent newP() {
        return new BookStackDetailPresent();
    }

    @Override
    public String getPageName() {
        return PageEnum.STACK_CATEGORY_LIST.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stack_layout;
    }

    @Override
    protected void initSystemBarTint() {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setStatusBarMode(this,false);
    }
}
