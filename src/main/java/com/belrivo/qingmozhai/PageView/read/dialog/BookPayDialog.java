package com.belrivo.qingmozhai.PageView.read.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivo.framework.mvp.IView;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.mvp.bean.PayResult;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.present.BookPayPresent;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.List;

public class BookPayDialog extends RxDialogFragment implements IView<BookPayPresent> {
    // Shell: written by read work.

    ImageView mBackBtn;
    TextView mTitle;
    ImageView mCloseBtn;
    TextView mStartChapterName;
    RecyclerView mPayChapterRecyclerView;
    TextView mPayFee;
    TextView mDiscount;
    TextView mBalance;
    CheckBox mAutoPay;
    TextView mBayBook;
    LinearLayout mPayLl;
    TextView mCouponBtn;
    RecyclerView mPayModeRecyclerView;
    RecyclerView mPayProductRecyclerView;
    LinearLayout mRechargeLl;

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public BookPayPresent newP() {
        return new BookPayPresent();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void onViewClicked(View view) {
    }

    public void showProductListError(NetError error) {
    }

    public void showProductPayListView(QueryBookChapterPayItemResponse.Body body) {
    }

    public void onFailureBayMsg(String msg) {
    }

    public void onBaySuccess() {
    }

    public void coinProductListError(NetError error) {
    }

    public void showProductList(List<CoinProduct> products) {
    }

    public void showPayModeList(List<PayMode> payModes) {
    }

    public void reChargeError(NetError error) {
    }

    public void reChargeSuccess(String payMode, PayResult payResult) {
    }
}
