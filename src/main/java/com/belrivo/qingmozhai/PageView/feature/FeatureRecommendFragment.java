/*
 * Shows a paged list of recommended books and opens the tapped book in the reader. Paging works
 * the same way as the book-list tab. Refresh resets mPageNo to 1, load-more asks for mPageNo, and
 * each response goes through showSpecialBookRecommend, which advances the counter before handing
 * the list to resetList. Requests go through FeatureItemPresent. appBarOnOffChanged lets a parent
 * allow pull-to-refresh only while its app bar is fully expanded.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.Adapter.BookAdapter.PortailSpecialResultAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookRecommend;
import com.belrivo.qingmozhai.mvp.present.FeatureItemPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.util.List;

public class FeatureRecommendFragment extends ListFragment <SpecialBookRecommend, FeatureItemPresent>{

    public static FeatureRecommendFragment newInstance() {
        Bundle args = new Bundle();
        FeatureRecommendFragment fragment = new FeatureRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page number for the next request; reset to 1 by refresh and advanced by one when each
     * response arrives.
     */
    private int mPageNo = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return PageEnum.RECOMMEND.getValue();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A reader entry is built from the recommendation: the numeric book id is turned
                // into a string, and title and author are copied across. Other fields of the entry
                // are left unset.
                SpecialBookRecommend bean = mInfoAdapter.getItem(position);
                CollBookBean collBook = new CollBookBean();
                collBook.setBookid(bean.getBookid() + "");
                collBook.setTitle(bean.getBookname());
                collBook.setAuthor(bean.getAuthor());
                UiKitUtil.startReadActivity(context, collBook, 0);
            }
        });
    }

    @Override
    public void requestRefresh() {
        // Starting over at page 1 also makes the next response count as a refresh.
        mPageNo = 1;
        getP().QuerySpecialBookRecommend(mPageNo);
    }

    @Override
    public void requestLoadMore() {
        // Uses the counter as it stands, since the last response already advanced it.
        getP().QuerySpecialBookRecommend(mPageNo);
    }

    /**
     * Example: after refresh, mPageNo 1 gives isRefresh true and becomes 2; the next load-more
     * asks for page 2 and its response gives isRefresh false and leaves 3. An empty or null list
     * still advances the counter, with success false.
     */
    public void showSpecialBookRecommend(int status, int total, List<SpecialBookRecommend> list) {
        boolean isRefresh = mPageNo == 1;
        boolean success =list != null && !list.isEmpty();
        mPageNo++;
        resetList(isRefresh, success, list);
    }

    public void showErrorMsg(NetError e) {
        // The first argument is true only before any response has advanced mPageNo past 1.
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<SpecialBookRecommend, BaseViewHolder> getBaseAdapter() {
        return new PortailSpecialResultAdapter();
    }

    /**
     * Offset 0 means the parent's app bar is fully expanded, and only then is pull-to-refresh
     * allowed. Overscroll is turned off either way.
     */
    public void appBarOnOffChanged(int offset) {
        if (Math.abs(offset) == 0){
            mSwipeLayout.setEnableRefresh(true);
            mSwipeLayout.setEnableOverScroll(false);
        } else {
            mSwipeLayout.setEnableRefresh(false);
            mSwipeLayout.setEnableOverScroll(false);
        }
    }

    @Override
    public FeatureItemPresent newP() {
        return new FeatureItemPresent();
    }
}
