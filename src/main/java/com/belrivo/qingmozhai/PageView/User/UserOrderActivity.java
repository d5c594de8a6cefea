/*
 * Lists the user's chapter purchase orders page by page. Refresh and load-more call the presenter
 * with mPageNo, and its answer returns through showBookOrderList or showErrorMsg. The page number
 * echoed back by the presenter, not mPageNo, decides whether the list is replaced and which page
 * comes next.
 */
package com.belrivo.qingmozhai.PageView.User;

import com.belrivo.framework.utils.FormatUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.mvp.bean.BookOrderList;
import com.belrivo.qingmozhai.mvp.present.UserOrderPresent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 页面名称：消费记录（购买章节的订单），分页
 */
public class UserOrderActivity extends ListActivity<BookOrderList, UserOrderPresent> {

    /**
     * 下一次请求的页码，刷新时回到 1
     */
    private int mPageNo = 1;

    @Override
    public void requestRefresh() {
        mPageNo = 1;
        getP().getUserOrderList(mPageNo);
    }

    @Override
    public void requestLoadMore() {
        getP().getUserOrderList(mPageNo);
    }

    /**
     * max 为订单总数
     */
    public void showBookOrderList(int pageNo, int max, List<BookOrderList> orders) {
        mPageNo = pageNo + 1;
        boolean isRefresh = pageNo == 1;
        // More is offered while the rows shown stay below max. For example, with max 25 and pages
        // of 10, page 1 gives 10 < 25 and page 2 gives 20 < 25. Page 3 adds 5 to reach 25, and
        // paging stops.
        int count = (isRefresh ? 0 : getDataCount()) + (orders == null ? 0 : orders.size());
        resetList(isRefresh, count < max, orders);
    }

    public void showErrorMsg(String msg) {
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<BookOrderList, BaseViewHolder> getBaseAdapter() {
        return new BaseQuickAdapter<BookOrderList, BaseViewHolder>(R.layout.item_user_order) {
            @Override
            protected void convert(BaseViewHolder helper, BookOrderList item) {
                helper.setText(R.id.order_book_name, item.getBookname());
                helper.setText(R.id.order_chapter_name, item.getChaptername());
                helper.setText(R.id.order_fee, mContext.getString(R.string.user_order_fee_str, item.getFee()));
                helper.setText(R.id.order_time, FormatUtils.getFormatIntTimeToString(item.getTime()));
            }
        };
    }

    @Override
    public UserOrderPresent newP() {
        return new UserOrderPresent();
    }
}
