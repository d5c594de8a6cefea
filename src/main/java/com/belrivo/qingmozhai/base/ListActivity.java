/*
 * Runs a paged list screen: a refresh layout, a vertical RecyclerView and a state controller that
 * switches between loading, empty, error and content views. Subclasses supply the adapter and the
 * two fetch methods, then report each result back through resetList or onError. The isRefresh flag
 * passed back decides whether the adapter is replaced or appended to, which refresh-layout
 * animation is ended and which state view is shown. initData sets up the adapter and listeners
 * before initExc starts the first load with the loading view showing.
 */
package com.belrivo.qingmozhai.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivo.framework.mvp.IPresent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.framework.view.refresh.CustomTwinklingRefreshLayout;
import com.belrivo.framework.view.xstate.CustomXStateController;

import java.util.List;

public abstract class ListActivity<T, P extends IPresent> extends ToolbarActivity<P> {

    protected CustomTwinklingRefreshLayout mSwipeLayout;
    protected RecyclerView mRecyclerView;
    protected CustomXStateController mXStateController;
    protected BaseQuickAdapter<T, BaseViewHolder> mInfoAdapter;

    /**
     * Final so every list screen uses common_list_view, which must contain the xStateController,
     * swipeLayout and recyclerView ids looked up in bindBarUIView.
     */
    @Override
    final public int getContentLayoutId() {
        return R.layout.common_list_view;
    }

    @Override
    public void bindBarUIView(View rootView) {
        super.bindBarUIView(rootView);
        mXStateController = findViewById(R.id.xStateController);
        mSwipeLayout = findViewById(R.id.swipeLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Vertical and not reversed, so the first item of the data sits at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Runs after the three views are assigned, so initView overrides can use them; the adapter
        // does not exist yet at this point.
        initView();
    }

    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first: it inflates the content layout and calls bindBarUIView, which assigns
        // the views used below.
        super.initData(savedInstanceState);

        // The adapter comes from the subclass and is kept in mInfoAdapter, which resetList and
        // getDataCount read.
        mInfoAdapter = getBaseAdapter();
        mRecyclerView.setAdapter(mInfoAdapter);

        // A pull down asks for page one and a pull up asks for the next page; each request must
        // end in resetList or onError with the matching isRefresh value so the animation stops.
        mSwipeLayout.setRefreshListener(new CustomTwinklingRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(CustomTwinklingRefreshLayout refreshLayout) {
                requestRefresh();
            }

            @Override
            public void onLoadMore(CustomTwinklingRefreshLayout refreshLayout) {
                requestLoadMore();
            }
        });

        // A tap on the error view retries as a full refresh, with the loading view showing
        // meanwhile.
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXStateController.showLoadingView();
                requestRefresh();
            }
        });
        initExc();
    }

    /**
     * First load; overriding it changes what happens once initData finishes.
     */
    public void initExc() {
        mXStateController.showLoadingView();
        requestRefresh();
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> getBaseAdapter();

    public abstract void requestRefresh();

    public abstract void requestLoadMore();


    public void resetList(boolean isRefresh, boolean hasMore, List<T> resultList) {
        // A null result counts as zero items, so it is treated the same as an empty page.
        int dataSize = resultList == null ? 0 : resultList.size();
        if (mInfoAdapter != null) {
            if (isRefresh) {
                mInfoAdapter.setNewData(resultList);
            } else {
                // An empty page is not appended, which leaves the items already shown unchanged.
                if (dataSize > 0) {
                    mInfoAdapter.addData(resultList);
                }
            }
        }
        if (isRefresh) {
            mSwipeLayout.finishRefreshing();
            // hasMore turns pull-up loading on or off after both refreshes and appends.
            mSwipeLayout.setEnableLoadmore(hasMore);
        } else {
            mSwipeLayout.finishLoadmore();
            mSwipeLayout.setEnableLoadmore(hasMore);
        }
        if (isRefresh) {
            // Example: a refresh with 0 items shows the empty view, while a refresh with 5 items
            // shows the list.
            if (dataSize == 0) {
                mXStateController.showEmptyView();
            } else {
                mXStateController.showContentView();
            }
        } else {
            // After a load more, the content view is kept even if the page was empty, because
            // earlier items are still in the list.
            mXStateController.showContentView();
        }
    }

    public void onError(boolean isRefresh, String tip) {
        // A failed refresh replaces the list with the error view showing tip. A failed load more
        // keeps the list and only shows a toast.
        if (isRefresh) {
            mSwipeLayout.finishRefreshing();
            mXStateController.showErrorView(tip, null);
        } else {
            showToast(tip);
            mSwipeLayout.finishLoadmore();
        }
    }

    public int getDataCount() {
        // Returns 0 until initData has created the adapter.
        return mInfoAdapter == null ? 0 : mInfoAdapter.getData().size();
    }
}
