/*
 * Base for fragments that show one paged list. bindUI finds the state controller, refresh layout
 * and RecyclerView of the shared list layout. initData then attaches the subclass adapter, wires
 * pull-to-refresh, load-more and error retry to the subclass request methods, shows the loading
 * view and starts the first refresh. Subclasses report results through resetList or onError, which
 * end the refresh or load-more animation and switch the state controller between content, empty
 * and error views. The layout is fixed to common_list_view because these views are looked up by
 * id.
 */
package com.belrivo.qingmozhai.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.belrivo.framework.mvp.IPresent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.framework.view.refresh.CustomTwinklingRefreshLayout;
import com.belrivo.framework.view.xstate.CustomXStateController;

import java.util.List;

public abstract class ListFragment<T, P extends IPresent> extends BaseFragment<P> {

    protected LinearLayout mContentPanel;
    protected CustomXStateController mXStateController;
    protected CustomTwinklingRefreshLayout mSwipeLayout;
    protected RecyclerView mRecyclerView;

    protected BaseQuickAdapter<T, BaseViewHolder> mInfoAdapter;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        mContentPanel = (LinearLayout)$(R.id.contentPanel);
        mXStateController = (CustomXStateController) $(R.id.xStateController);
        mSwipeLayout = (CustomTwinklingRefreshLayout) $(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) $(R.id.recyclerView);
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getBaseAdapter is called once here, so this instance is the one resetList later updates.
        mInfoAdapter = getBaseAdapter();
        mRecyclerView.setAdapter(mInfoAdapter);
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
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error view returns to the loading state and repeats the
                // first-page request.
                mXStateController.showLoadingView();
                requestRefresh();
            }
        });
        mXStateController.showLoadingView();
        requestRefresh();
    }

    public abstract void requestRefresh();

    public abstract void requestLoadMore();

    public abstract BaseQuickAdapter<T, BaseViewHolder> getBaseAdapter();

    /**
     * isRefresh true replaces the whole list and false appends; enableLoadmore decides whether the
     * next pull-up may load more. A null or empty refresh page shows the empty view, while an
     * empty load-more page adds nothing and leaves the content showing.
     */
    public void resetList(boolean isRefresh,boolean enableLoadmore,List<T> updateList) {
        int loadSize = updateList == null ? 0 : updateList.size();
        if(mInfoAdapter!=null){
            if(isRefresh){
                mInfoAdapter.setNewData(updateList);
            }else{
                if(loadSize>0) {
                    mInfoAdapter.addData(updateList);
                }
            }
        }
        if (isRefresh) {
            mSwipeLayout.finishRefreshing();
            mSwipeLayout.setEnableLoadmore(enableLoadmore);
        } else {
            mSwipeLayout.finishLoadmore();
            mSwipeLayout.setEnableLoadmore(enableLoadmore);
        }
        if (isRefresh) {
            if (loadSize==0) {
                mXStateController.showEmptyView();
            } else {
                mXStateController.showContentView();
            }
        } else {
            mXStateController.showContentView();
        }
    }

    /**
     * A refresh failure switches to the error view, whose click retries. A load-more failure only
     * shows a toast, so rows already loaded stay visible.
     */
    public void onError(boolean isRefresh,String msg){
        if(isRefresh){
            mSwipeLayout.finishRefreshing();
            mXStateController.showErrorView(msg,null);
        }else {
            showToast(msg);
            mSwipeLayout.finishLoadmore();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_list_view;
    }
}
