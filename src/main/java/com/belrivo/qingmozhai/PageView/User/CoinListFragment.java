/*
 * Shows the coin-record tab as a pull-to-refresh, load-more list backed by coinHistoryList, which
 * UserCoinAdapter reads directly. Load-more works out the next page from the number of rows held,
 * not from a counter. Refresh asks for page 1 and sets refreshPending. ShowCountPayList appends
 * rows unless a refresh is pending, in which case it may replace them, and showErrorMsg clears the
 * flag. The coupon and card callbacks of the shared view interface do nothing here.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrivo.qingmozhai.Adapter.BookAdapter.UserCoinAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.BookCoupon;
import com.belrivo.qingmozhai.mvp.bean.CardCoupon;
import com.belrivo.qingmozhai.mvp.bean.ExCoinHistory;
import com.belrivo.qingmozhai.mvp.present.UserCountPayPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CoinListFragment   extends BaseFragment<UserCountPayPresent> implements  UserCountPayPresent.UserCountPayListView<UserCountPayPresent>{
    /**
     * The adapter holds this same list. Its size also decides the page that requestNextPage asks
     * for.
     */
    private List<ExCoinHistory> coinHistoryList=new ArrayList<>();
    private UserCoinAdapter adapter;


    @BindView(R.id.user_coin_list_view)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    @BindView(R.id.user_coin_desc_img)
    ImageView helpBt;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_coin;
    }

    @Override
    public void initData(Bundle bundle) {
        init();
    }

    /**
     * 显示铜板记录列表
     */
    @Override
    public void ShowCountPayList(int code, int total, List<ExCoinHistory> data) {
        // With no refresh pending, the response comes from the first load or from load-more, so it
        // is appended.
        if(!refreshPending) {
            coinHistoryList.addAll(data);
        }else{
            // The flag is cleared before the check, so a refresh result whose rows go unused still
            // resets it.
            refreshPending=false;
            // A refresh result replaces the rows only if the widget still reports a refresh in
            // progress, so the spinner is ended after this check.
            if(mPullLoadMoreRecyclerView.isRefresh()) {
                coinHistoryList.clear();
                coinHistoryList.addAll(data);
            }
        }
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // Redraws after either an append or a replace.
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示书券列表
     */
    @Override
    public void ShowCouponPayList(int code, int total, List<BookCoupon> data) {

    }

    /**
     * 显示卡券列表
     */
    @Override
    public void ShowCardPayList(int code, int total, List<CardCoupon> data) {

    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorMsg(String msg) {
        // A failed refresh leaves the rows, so the next response appends.
        refreshPending=false;
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }


    public void init(){
        adapter = new UserCoinAdapter(coinHistoryList,getActivity());
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setAdapter(adapter);

        // The first load goes through requestNextPage. With no rows it asks for page 1, and since
        // refreshPending is false the result is appended to the empty list.
        requestNextPage();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
               requestFirstPage();
            }

            @Override
            public void onLoadMore() {
                requestNextPage();
            }
        });

        helpBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web help page under the key UserCoinHelp.
                UiKitUtil.startWebActivity(context,"UserCoinHelp");
            }
        });

    }
    /**
     * Set by requestFirstPage and cleared by the next response or error. It tells ShowCountPayList
     * whether a response answers a refresh.
     */
    boolean refreshPending=false;
    private void requestNextPage(){
        // Derives the page from the rows held, assuming 10 per page: 0 rows gives 1, 20 gives 3,
        // 25 gives 4 (a short last page is not asked for again).
        int pageNo = (coinHistoryList.size()+9)/10+1;
        getP().getCountPayList(pageNo);
    }
    private void requestFirstPage(){
        refreshPending = true;
        // Always page 1, however many rows are held.
        getP().getCountPayList(1);
    }

    @Override
    public UserCountPayPresent newP() {
        return new UserCountPayPresent();
    }

    @Override
    public String getPageName() {
        return PageEnum.ACCOUNT_COIN.getValue();
    }
}
