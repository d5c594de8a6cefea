/*
 * Shows the history book list. It asks its presenter for the list on both refresh and load more,
 * then shows whatever comes back as one complete page with load more turned off. Tapping a row
 * opens that book's detail screen by its id.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.widget.recyclerview.decoration.DividerGridItemDecoration;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListCommonAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.HistoryBook;
import com.belrivo.qingmozhai.mvp.present.BookListPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.util.List;

//历史页面
public class BookListActivity extends ListActivity<HistoryBook, BookListPresent> {

    @Override
    public BookListPresent newP() {
        return new BookListPresent();
    }

    @Override
    public void initView() {
        super.initView();
        mContentPanel.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is read back from the adapter, so it indexes the adapter's
                // current items.
                HistoryBook bean = mInfoAdapter.getItem(position);
                UiKitUtil.startBookDetailActivity(context, bean.getBookid());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void requestRefresh() {
        getP().getPageBookList();
    }

    @Override
    public void requestLoadMore() {
        // Refresh and load more make the same request with no page number, because showBookList
        // always replaces the list and never enables load more.
        getP().getPageBookList();
    }

    @Override
    public BaseQuickAdapter<HistoryBook, BaseViewHolder> getBaseAdapter() {
        return new BookListCommonAdapter<HistoryBook>();
    }

    public void showBookList(List<HistoryBook> list) {
        // true replaces the current items and false turns load more off, so the list is always
        // shown as a single page.
        resetList(true, false, list);
    }

    public void showErrorMsg(NetError error) {
        // Every failure shows the same data-error text and is handled as a first-load error,
        // whatever the NetError holds.
        onError(true, getString(R.string.data_error));
    }

    @Override
    public String getPageName() {
        return PageEnum.HISTORY.getValue();
    }
}
