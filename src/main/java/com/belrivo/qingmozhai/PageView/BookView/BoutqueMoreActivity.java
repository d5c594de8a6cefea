/*
 * Shows the books of one portlet passed in the intent, loading them page by page through the
 * presenter. The portlet is read in initView and supplies both the screen title and the id for
 * every request. With no portlet, refresh and load more send nothing. Pages arrive through
 * showPortalDetail, which uses mPageNo to choose between replacing and appending and to decide
 * whether more pages remain. Tapping a book opens its detail screen.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.widget.recyclerview.decoration.DividerGridItemDecoration;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListCommonAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.present.BoutqueMorePresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.util.List;

public class BoutqueMoreActivity extends ListActivity<PortletBook, BoutqueMorePresent> {
    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each page arrives.
     */
    private int mPageNo = 1;
    private Portlet mPortlet;

    public static void startActivity(Context context, Portlet portlet) {
        Intent intent = new Intent(context, BoutqueMoreActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one initView reads back.
        bundle.putSerializable("choiceness", portlet);
        intent.putExtras(bundle);
        UiKitUtil.startShareFloatActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public BoutqueMorePresent newP() {
        return new BoutqueMorePresent();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        // This is null when the activity starts without the extra, and both request methods check
        // for that before calling the presenter.
        mPortlet = (Portlet) getIntent().getSerializableExtra("choiceness");
        if (mPortlet != null && !TextUtils.isEmpty(mPortlet.getName())) {
            setTitle(mPortlet.getName());
        }
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PortletBook bean = mInfoAdapter.getItem(position);
                UiKitUtil.startBookDetailActivity(context, bean.getBookid());
            }
        });
    }


    @Override
    public void requestRefresh() {
        if (mPortlet != null) {
            mPageNo = 1;
            getP().QueryPortletDetail(mPortlet.getId(), mPageNo);
        }
    }

    @Override
    public void requestLoadMore() {
        if (mPortlet != null) {
            getP().QueryPortletDetail(mPortlet.getId(), mPageNo);
        }
    }

    public void showPortalDetail(int currentPage, int pageCount, List<PortletBook> infos) {
        // Example with pageCount 2: the first page arrives with mPageNo 1, so the list is replaced
        // and load more stays on. mPageNo becomes 2, so the next page is appended with load more
        // off, since 2 < 2 is false.
        boolean isRefresh = mPageNo == 1;
        boolean enableLoadMore = false;
        if (mPageNo < pageCount) {
            enableLoadMore = true;
        }
        mPageNo++;
        resetList(isRefresh, enableLoadMore, infos);
    }

    public void showErrorMsg(String msg) {
        // The msg argument is not displayed. The generic data-error text is used, flagged as a
        // first-load error while mPageNo is 1.
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<PortletBook, BaseViewHolder> getBaseAdapter() {
        return new BookListCommonAdapter<PortletBook>();
    }

    @Override
    public String getPageName() {
        return PageEnum.CHOICENESS_CATEGORY_LIST.getValue();
    }

}
