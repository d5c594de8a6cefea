/*
 * Shows a paged list of book lists and opens the chosen list's books in a separate screen. Refresh
 * and load-more requests go through FeatureBookListPresent using mPageNo. Results come back
 * through showSpecialBookList, and failures through showErrorMsg. Both compare mPageNo with 1 to
 * tell a first page from an appended one. The parent tab screen calls appBarOnOffChanged to switch
 * pull-to-refresh on or off as its app bar scrolls.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListSpecialAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BookThemeMoreActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListFragment;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;
import com.belrivo.qingmozhai.mvp.present.FeatureBookListPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.util.List;

public class FeatureBookListFragment extends ListFragment<SpecialBookList, FeatureBookListPresent> {

    /**
     * Arguments are attached empty, so the fragment has nothing to read back from them.
     */
    public static FeatureBookListFragment newInstance() {

        Bundle args = new Bundle();
        FeatureBookListFragment fragment = new FeatureBookListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Holds the page number the next request asks for; it is reset to 1 on refresh and advanced by
     * one after each response arrives.
     */
    private int mPageNo = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return PageEnum.BOOK_LIST.getValue();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position supplies the title and books handed to the
                // detail screen.
                SpecialBookList bean = mInfoAdapter.getItem(position);
                BookThemeMoreActivity.startActivity(getActivity(), bean.getTitle(), bean.getBooks());
            }
        });
    }

    @Override
    public void requestRefresh() {
        // Refresh always restarts from page 1, which also makes the next response count as a
        // refresh.
        mPageNo = 1;
        getP().QuerySpecialBookList(mPageNo);
    }

    @Override
    public void requestLoadMore() {
        // No increment happens here, because showSpecialBookList already advanced mPageNo after
        // the previous response.
        getP().QuerySpecialBookList(mPageNo);
    }

    /**
     * Trace: refresh sets mPageNo to 1, so the response has isRefresh true and leaves mPageNo at
     * 2. Load-more then asks for page 2, and that response has isRefresh false and leaves 3. A
     * null or empty list gives success false but still advances the counter.
     */
    public void showSpecialBookList(int status, int total, List<SpecialBookList> list) {
        boolean isRefresh = mPageNo == 1;
        boolean success =list != null && !list.isEmpty();
        mPageNo++;
        resetList(isRefresh, success, list);
    }

    public void showErrorMsg(NetError e) {
        // Passes true only while no page after the first has been received, so the error is
        // treated as a first-load failure.
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<SpecialBookList, BaseViewHolder> getBaseAdapter() {
        return new BookListSpecialAdapter();
    }


    /**
     * In AppBarLayout an offset of 0 means the bar is fully expanded. Pull-to-refresh is enabled
     * only then, so a pull gesture is not taken while the bar can still expand. Overscroll stays
     * disabled in both cases.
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
    public FeatureBookListPresent newP() {
        return new FeatureBookListPresent();
    }
}
