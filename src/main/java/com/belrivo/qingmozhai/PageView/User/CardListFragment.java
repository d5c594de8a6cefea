/*
 * Shows the card-coupon tab as a pull-to-refresh, load-more list backed by cardCouponList, which
 * UserCardAdapter reads directly. init builds the list and requests page 1. It wires refresh to
 * requestFirstPage and load-more to requestNextPage, and both set pageNo before calling the
 * presenter. ShowCardPayList uses that pageNo to decide whether a response replaces or extends the
 * rows. The coin and coupon callbacks of the shared view interface do nothing here.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrivo.qingmozhai.Adapter.BookAdapter.UserCardAdapter;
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

public class CardListFragment extends BaseFragment<UserCountPayPresent> implements  UserCountPayPresent.UserCountPayListView<UserCountPayPresent>{

    /**
     * Created in init over cardCouponList, so every change made to that list shows after a notify.
     */
    private UserCardAdapter adapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CardCoupon> cardCouponList=new ArrayList<>();
    @BindView(R.id.user_card_list_view)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    @BindView(R.id.user_card_desc_img)
    ImageView helpBt;

    /**
     * Page of the latest request. It is set before the presenter call, so the response handler
     * sees the page that was asked for.
     */
    int pageNo  =1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_card;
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
        // Ends the refresh or load-more spinner before the rows change.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // Page 1 replaces all rows, so a refresh keeps no stale entries. For example, after pages
        // 1 and 2 are loaded, a refresh leaves only the new page 1.
        if (pageNo != 1 ) {
            cardCouponList.addAll(data);
        } else {
            cardCouponList.clear();
            cardCouponList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorMsg(String msg) {
        // Only ends the spinner; the rows and pageNo stay as they were.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    public void init(){
        adapter = new UserCardAdapter(cardCouponList,getActivity());
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setAdapter(adapter);

        // Page 1 is requested before the listener is set, so the first load does not wait for a
        // pull gesture.
        requestFirstPage();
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

                // Opens the web help page under the key UserCardCouponHelp.
                UiKitUtil.startWebActivity(context,"UserCardCouponHelp");
            }
        });

    }

    private void requestFirstPage(){
        pageNo = 1;
        getP().getCardPayList(pageNo);
    }

    private void requestNextPage(){
        // Raised before the request so the response handler sees the new page; from page 1 this
        // asks for page 2.
        pageNo =  pageNo +1;
        getP().getCardPayList(pageNo);

    }


    @Override
    public UserCountPayPresent newP() {
        return new UserCountPayPresent();
    }

    @Override
    public String getPageName() {
        return PageEnum.ACCOUNT_CARD.getValue();
    }
}
