/*
 * Shows a paged list of books for one category selection, with the selection passed in through the
 * arguments bundle. onCreate reads the channel id, parent category id, current category id and
 * serialization status back from that bundle. bindUI creates the presenter, which requestRefresh
 * and requestLoadMore then call with all four values and mPageNo. Results come back through
 * showCategoryBookList, which advances mPageNo and hands the page to resetList. A parent can
 * switch the category or status through the two requestRefreshCategoryBy methods, which show the
 * loading view and refill the list from page 1.
 */
package com.belrivo.qingmozhai.PageView.bookstack;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListCommonAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.CategoryChannel;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.SonCategory;
import com.belrivo.qingmozhai.mvp.presenter.BookStackPresenter;
import com.belrivo.qingmozhai.mvp.presenter.Impl.BookStackPresenterImpl;
import com.belrivo.qingmozhai.mvp.view.BookCategoryView;
import com.galsanex.framework.fragment.ListFragment;

import java.util.List;

/**
 * 二级分类底部TabLayout选中点击详情Fragment
 *
 *
 * {@link BookCategoryView}实现
 */

public class CategoryDetailFragment
        extends ListFragment<PortletBook>
        implements BookCategoryView {

    /**
     * Keys written by newInstance and read back in onCreate, so both sides must use the same
     * constants.
     */
    private static final String FRAGMENT_BOOK_CHANNELID = "BOOK_CHANNELID";
    private static final String FRAGMENT_CATEGORY_ID = "PARENT_CATEGORY_ID";
    private static final String FRAGMENT_CURR_CATEGORY_ID = "CURR_CATEGORY_ID";
    private static final String FRAGMENT_BOOK_STATUS = "BOOK_STATUS";

    /**
     * 一级分类标识
     */
    private int mCategoryChannelId = -1;
    /**
     * 二级分类父标识
     */
    private int mParentCategoryId = -1;
    /**
     * 当前二级分类标识
     */
    private int mCurrCategoryId = -1;
    /**
     * 二级分类的连载状态
     */
    private String mCurrBookStatus;



    BookStackPresenter mBookStackPresenter;

    /**
     *
     * @param chanelId 一级分类
     * @param parentCategoryId 父分类
     * @param currcategoryId 当前选中子分类
     * @param status 连载状态
     * @return Fragment
     */
    public static CategoryDetailFragment newInstance(int chanelId,
                                                        int parentCategoryId,
                                                        int currcategoryId,
                                                        String status) {
        // These values go into the arguments rather than a constructor, so they are still there
        // when the system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_BOOK_CHANNELID, chanelId);
        bundle.putInt(FRAGMENT_CATEGORY_ID, parentCategoryId);
        bundle.putInt(FRAGMENT_CURR_CATEGORY_ID, currcategoryId);
        bundle.putString(FRAGMENT_BOOK_STATUS, status);
        CategoryDetailFragment categoryDetailFragment = new CategoryDetailFragment();
        categoryDetailFragment.setArguments(bundle);
        return categoryDetailFragment;
    }

    private int mPageNo = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle args = getArguments();
        // Without arguments the ids stay -1 and the status stays null, and these are sent to the
        // presenter as they are.
        if (args != null) {
            mCategoryChannelId = args.getInt(FRAGMENT_BOOK_CHANNELID);
            mParentCategoryId = args.getInt(FRAGMENT_CATEGORY_ID);
            mCurrCategoryId = args.getInt(FRAGMENT_CURR_CATEGORY_ID);
            mCurrBookStatus = args.getString(FRAGMENT_BOOK_STATUS);
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The presenter exists only after bindUI, so any refresh or load-more request made before
        // it would find the field null.
        mBookStackPresenter = new BookStackPresenterImpl(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's data, and the book id taken from that
                // row opens the detail screen.
                PortletBook item = mInfoAdapter.getItem(position);
                BookDetailViewActivity.startActivity(context,
                        item.getBookid());
            }
        });
    }

    /**
     * Only the category changes here, and the current status is kept for the new request.
     */
    public void requestRefreshCategoryById(int categoryRef) {
        mXStateController.showLoadingView();
        this.mCurrCategoryId = categoryRef;
        requestRefresh();
    }

    public void requestRefreshCategoryByStatus(String status) {
        mXStateController.showLoadingView();
        this.mCurrBookStatus = status;
        requestRefresh();
    }

    @Override
    public void requestRefresh() {
        // Resetting to 1 is what makes showCategoryBookList treat the reply as a refresh rather
        // than an appended page.
        mPageNo = 1;
        mBookStackPresenter.getCategoryBookList(
                mCategoryChannelId, mCurrCategoryId, mParentCategoryId,
                mCurrBookStatus, mPageNo);
    }

    @Override
    public void requestLoadMore() {
        // No increment is done here because mPageNo already points past the last page received.
        mBookStackPresenter.getCategoryBookList(
                mCategoryChannelId, mCurrCategoryId, mParentCategoryId,
                mCurrBookStatus, mPageNo);
    }

    @Override
    public BaseQuickAdapter<PortletBook, BaseViewHolder> getBaseAdapter() {
        return new BookListCommonAdapter<>();
    }

    @Override
    public void showCategoryBookList(int type, int pageNo, List<PortletBook> portletBooks) {
        // The check uses the field, not the pageNo argument. After a refresh, page 1 arrives and
        // is treated as a refresh, then mPageNo becomes 2, and the next load-more asks for page 2
        // and appends it.
        boolean isPullToRefresh = mPageNo == 1;
        boolean hasData = portletBooks != null && !portletBooks.isEmpty();
        // The counter advances even when the page is empty, and resetList receives hasData=false.
        mPageNo ++;
        resetList(isPullToRefresh, hasData, portletBooks);
    }

    @Override
    public void showErrorMsg(int code, String msg) {
        // On error mPageNo is unchanged, so a retried load-more requests the same page, and the
        // server message is replaced by a fixed string.
        boolean isPullToRefresh = mPageNo == 1;
        onError(isPullToRefresh, getString(R.string.data_error));
    }

    @Override
    public void showCategoryChannelList(List<SonCategory> channelList) {
        // 不做处理
    }

    @Override
    public void showCategoryChannelPage(List<CategoryChannel> sonCategories) {
        // 不做处理
    }
    /**
     * APPBarLayout状态改变回调
     */
    public void appBarOnOffChanged(boolean visiable) {
        // When visiable is false, pull-to-refresh and over-scroll are both turned off, and true
        // turns them back on.
        if (visiable) {
            mSwipeLayout.setEnableRefresh(true);
            mSwipeLayout.setEnableOverScroll(true);
        } else {
            mSwipeLayout.setEnableRefresh(false);
            mSwipeLayout.setEnableOverScroll(false);
        }
    }
}
