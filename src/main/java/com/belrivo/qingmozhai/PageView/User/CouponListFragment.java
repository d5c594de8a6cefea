/*
 * Shows the book-coupon tab as a pull-to-refresh, load-more list backed by couponList, which
 * UserCouponAdapter reads directly. The pageNo counter drives it: refresh sets it to 1 and
 * load-more raises it, each before calling the presenter. ShowCouponPayList replaces the rows for
 * page 1 and appends otherwise. A failure winds pageNo back to match the rows held. The coin and
 * card callbacks of the shared view interface do nothing here.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrivo.qingmozhai.Adapter.BookAdapter.UserCouponAdapter;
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

public class CouponListFragment extends BaseFragment<UserCountPayPresent> implements  UserCountPayPresent.UserCountPayListView<UserCountPayPresent>{

    /**
     * Created in init over couponList, so changes to that list show after a notify.
     */
    private UserCouponAdapter adapter;
    @BindView(R.id.user_coupon_list_view)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;


    @BindView(R.id.user_coupon_desc_img)
    ImageView helpBt;



    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<BookCoupon> couponList=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_coupon;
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
        // Ends the refresh or load-more spinner before the rows change.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // Page 1 replaces all rows and any later page appends; after pages 1 to 3, a refresh
        // leaves only the new page 1.
        if (pageNo != 1 ) {
            couponList.addAll(data);
        } else {
            couponList.clear();
            couponList.addAll(data);
        }
        adapter.notifyDataSetChanged();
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
        // With 25 rows, pageNo becomes 3 and the next load-more asks for 4. With no rows it
        // becomes 0, so the next load-more asks for 1, and that response replaces the rows.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // Back to the last page the rows hold (10 a page), so load-more asks the page after it.
        pageNo = (couponList.size()+9)/10;
    }

    public void init(){
        adapter = new UserCouponAdapter(couponList,getActivity());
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
                // Opens the web help page under the key UserCouponHelp.
                UiKitUtil.startWebActivity(context,"UserCouponHelp");


            }
        });

    }
  /**
   * Last page requested. It is set before each request, so the response handler sees the page that
   * was asked for; a failed request sets it back in showErrorMsg.
   */
  private int pageNo = 1;
    private void requestNextPage(){
        // From page 2, this asks for page 3.
        pageNo = pageNo +1;
        getP().getCouponPayList(pageNo);
    }

    private void requestFirstPage(){
        pageNo = 1;
        getP().getCouponPayList(pageNo);


    }


    @Override
    public UserCountPayPresent newP() {
        return new UserCountPayPresent();
    }

    @Override
    public String getPageName() {
        return PageEnum.ACCOUNT_COUPON.getValue();
    }
}
