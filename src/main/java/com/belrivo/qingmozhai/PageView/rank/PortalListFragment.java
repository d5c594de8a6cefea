/*
 * Shows one ranking list's books, paged, with rank tags turned on in the adapter. The portlet id
 * travels through the arguments from newInstance to onCreate. Refresh and load-more ask the
 * presenter for page mPageNo, and results come back through showPortalDetail or showErrorMsg.
 * Tapping a book opens its detail page.
 */
package com.belrivo.qingmozhai.PageView.rank;

import android.os.Bundle;
import android.view.View;

import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListCommonAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.present.PortalListPresent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 一个榜单的书，分页，前三名带名次标
 */
public class PortalListFragment extends ListFragment<PortletBook, PortalListPresent> {

    private int portletId;
    private int mPageNo = 1;

    public static PortalListFragment newInstance(int portletId) {
        Bundle args = new Bundle();
        args.putInt("portletId", portletId);
        PortalListFragment fragment = new PortalListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            portletId = getArguments().getInt("portletId");
        }
    }

    @Override
    public void requestRefresh() {
        mPageNo = 1;
        getP().QueryPortletDetail(portletId, mPageNo);
    }

    @Override
    public void requestLoadMore() {
        getP().QueryPortletDetail(portletId, mPageNo);
    }

    public void showPortalDetail(int totalCount, int totalPage, List<PortletBook> books) {
        boolean isRefresh = mPageNo == 1;
        // Decided by the server's page count rather than by row counts, and read before the
        // increment. For example, with totalPage 3, pages 1 and 2 keep paging and page 3 stops it.
        boolean enableLoadMore = mPageNo < totalPage;
        mPageNo++;
        resetList(isRefresh, enableLoadMore, books);
    }

    public void showErrorMsg(String msg) {
        // The first argument tells the base class whether the failed load was a first page.
        // mPageNo is left as it is, so a retry asks for the same page.
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<PortletBook, BaseViewHolder> getBaseAdapter() {
        BookListCommonAdapter<PortletBook> adapter = new BookListCommonAdapter<>();
        adapter.setShowRankTag(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                PortletBook book = (PortletBook) baseAdapter.getItem(position);
                UiKitUtil.startBookDetailActivity(context, book.getBookid());
            }
        });
        return adapter;
    }

    @Override
    public PortalListPresent newP() {
        return new PortalListPresent();
    }
}
