/*
 * Shows a paged list of books with an auto-buy switch on each row. It builds on ListActivity, and
 * AutoPayPresent makes the requests. Refresh and load-more both ask the presenter for page
 * mPageNo. Each list response hands the rows to resetList and advances mPageNo, so the next
 * load-more asks for the following page. Tapping a row's switch_button sends that book's id, its
 * current auto-pay value and the row position to the presenter, and onSetAutoPay writes the
 * returned value back into that row.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookAutoPayAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.AutoPayBookInfo;
import com.belrivo.qingmozhai.mvp.present.AutoPayPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.util.List;

/**
 * 页面名称：自动购买列表
 */
public class AutoPayActivity extends ListActivity<AutoPayBookInfo, AutoPayPresent> {

    /**
     * Next page to request. It is 1 when the next response answers a first-page request; refresh
     * resets it to 1 and each list response adds one.
     */
    private int mPageNo = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AutoPayActivity.class);
        UiKitUtil.startShareFloatActivity(context, intent);
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.back_pay);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        mInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final AutoPayBookInfo info = mInfoAdapter.getItem(position);
                if (view.getId() == R.id.switch_button) {
                    // The position goes along with the request so that onSetAutoPay can update the
                    // same row when the result returns.
                    getP().setAutoPay(info.getBookId(), info.getAutoPay(), position);
                }
            }
        });
    }

    @Override
    public void requestRefresh() {
        mPageNo = 1;
        getP().getAutoPayList(mPageNo);
    }

    @Override
    public void requestLoadMore() {
        getP().getAutoPayList(mPageNo);
    }

    @Override
    public String getPageName() {
        return PageEnum.AUTO_PAY.getValue();
    }

    @Override
    public AutoPayPresent newP() {
        return new AutoPayPresent();
    }

    @Override
    public BaseQuickAdapter<AutoPayBookInfo, BaseViewHolder> getBaseAdapter() {
        return new BookAutoPayAdapter();
    }

    /**
     * 自动购买书籍列表返回
     */
    public void onAutoPayBookList(List<AutoPayBookInfo> data) {
        // True only for a response to a page-1 request. After two responses mPageNo is 3, so later
        // pages are not treated as the first page.
        final boolean success = mPageNo == 1;
        final boolean hasData = data != null && !data.isEmpty();
        // This advances even when the returned page is empty.
        mPageNo++;
        resetList(
                success,
                hasData, data);
    }

    /**
     * 请求购买书籍列表失败
     */
    public void autoPayBookListFailureMsg(NetError error) {
        // mPageNo has not advanced for a failed request, so the first argument is true exactly
        // when page 1 failed.
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    /**
     * 设置是否自动购买
     */
    public void onSetAutoPay(String autoPay, int position) {
        // A negative position leaves every row untouched.
        if (position >= 0) {
           mInfoAdapter.getItem(position).setAutoPay(autoPay);
            mInfoAdapter.notifyItemChanged(position);
        }
    }

    //设置是否自动购买失败
    public void setAutoPayFailureMsg(NetError error) {
        showToast("设置自动购买失败");
    }

}
