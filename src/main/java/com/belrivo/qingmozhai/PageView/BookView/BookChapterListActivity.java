/*
 * Paged chapter list for the book passed in the "recommendBooksBean" extra, built on ListActivity.
 * Refresh resets to page 1, load-more asks for the current page, and the success callback moves
 * the page counter forward and tells the base class whether more pages exist. Chapters are
 * requested 50 at a time in ascending order. Tapping one opens the reader at that chapter's order.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.widget.recyclerview.decoration.DividerGridItemDecoration;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookChapterAdapter;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.present.BookChapterListPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.util.List;

/**
 * 全部章节目录：分页列出 "recommendBooksBean" 这本书的章节，点击章节从该章开始阅读
 */
public class BookChapterListActivity extends ListActivity<Charpter, BookChapterListPresent> {
    private static final int PAGE_SIZE = 50;
    /**
     * Always holds the next page to request. It advances only in the success callback, so a failed
     * load-more asks for the same page again.
     */
    private int mPageNo = 1;
    private CollBookBean mBookBean;

    @Override
    public BookChapterListPresent newP() {
        return new BookChapterListPresent();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        // The extra must be present, because the title and every request read from mBookBean.
        mBookBean = getIntent().getParcelableExtra("recommendBooksBean");
        setTitle(mBookBean.getTitle());
        // This listener is attached to the RecyclerView as a touch listener, not set on the
        // adapter.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Charpter item = mInfoAdapter.getItem(position);
                // The reader starts from the chapter's order value, not from its list position.
                UiKitUtil.startReadActivity(context, mBookBean, item.getChapterorder());
            }
        });
    }

    @Override
    public void requestRefresh() {
        // Resetting before the request makes the success callback treat the result as a refresh.
        mPageNo = 1;
        getP().getBookChapterList(mBookBean.getBookid(), mPageNo, PAGE_SIZE, "asc");
    }

    @Override
    public void requestLoadMore() {
        getP().getBookChapterList(mBookBean.getBookid(), mPageNo, PAGE_SIZE, "asc");
    }

    public void onSuccessAllBookChapterList(int totalCount, int totalPage, List<Charpter> list) {
        // Example with totalPage 3: the first result sees page 1 (refresh, more enabled), then
        // page 2 (append, more enabled), then page 3 (append, load-more disabled). mPageNo ends at
        // 4.
        boolean isRefresh = mPageNo == 1;
        boolean enableLoadMore = mPageNo < totalPage;
        mPageNo++;
        resetList(isRefresh, enableLoadMore, list);
    }

    public void onSuccessAllBookChapterListFailure(String msg) {
        // Passes true only while on page 1, meaning no page has loaded since the last refresh.
        onError(mPageNo == 1, msg);
    }

    @Override
    public BaseQuickAdapter<Charpter, BaseViewHolder> getBaseAdapter() {
        return new BookChapterAdapter();
    }

    @Override
    public String getPageName() {
        return PageEnum.ALL_CHAPTER_LIST.getValue();
    }
}
