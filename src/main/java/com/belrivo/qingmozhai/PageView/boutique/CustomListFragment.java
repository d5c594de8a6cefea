/*
 * Shows a channel's portlets, which are sections that each carry a list of books, in a vertical
 * list loaded by channel id through the presenter. A state controller switches between the
 * loading, error, empty and content views as requests start and replies arrive. Tapping a book
 * opens its detail screen, and tapping a section's "more" opens BoutqueMoreActivity with the whole
 * portlet. When its parent is a WrapContentHeightViewPager, the fragment registers its root view
 * for its page position.
 */
package com.belrivo.qingmozhai.PageView.boutique;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belrivo.qingmozhai.Adapter.BookAdapter.ChannelAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.PageView.BookView.BoutqueMoreActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.presenter.Impl.PortailPagePresenterImpl;
import com.belrivo.qingmozhai.mvp.presenter.PortailPagePresenter;
import com.belrivo.qingmozhai.mvp.view.PortailPageView;
import com.galsanex.framework.fragment.UUBaseFragment;
import com.galsanex.framework.utils.ScreenUtils;
import com.galsanex.framework.view.xstate.CustomXStateController;
import com.galsanex.framework.widget.other.WrapContentHeightViewPager;

import java.util.List;

/**
 * 精品推荐
 */

public class CustomListFragment extends UUBaseFragment implements PortailPageView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ChannelAdapter mInfoAdapter;

    PortailPagePresenter myPortailPagePresenter;

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    private ViewPager mParentViewPager;

    private int chanelId;

    private int position;


    /**
     * The channel id travels in the arguments under "chanelId" and is read back in onCreate.
     */
    public static CustomListFragment newInstance(int chanelId) {
        Bundle args = new Bundle();
        args.putInt("chanelId", chanelId);
        CustomListFragment fragment = new CustomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before onCreateViewLazy runs, or the root view is never registered with the
     * pager.
     */
    public void setParentViewPager(ViewPager parentViewPager, int position) {
        this.mParentViewPager = parentViewPager;
        this.position = position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chanelId = getArguments().getInt("chanelId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // A null or plain ViewPager fails this check, and then nothing is registered.
        if (mParentViewPager instanceof WrapContentHeightViewPager) {
            ((WrapContentHeightViewPager) mParentViewPager).setObjectForPosition(getRootView(), position);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_simple_list_view;
    }

    /**
     * Created with the fragment. The "bookid" and "choiceness" extra keys must match what the
     * target activities read.
     */
    ChannelAdapter.OnRecyclerViewListener myRecyclerViewListener = new ChannelAdapter.OnRecyclerViewListener() {
        @Override
        public void onBooKclick(View view, int i, Portlet portlet, PortletBook book) {
            startActivity(new Intent(context,BookDetailViewActivity.class)
                    .putExtra("bookid",book.getBookid()));
        }

        @Override
        public void onMoreClick(View view, int i, Portlet portlet) {
            Intent intent = new Intent(context, BoutqueMoreActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("choiceness", portlet);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

        // Keeps the state views at least 320dp tall whatever the content height.
        mXStateController.setMinimumHeight(ScreenUtils.dpToPxInt(320.0F));

        myPortailPagePresenter = new PortailPagePresenterImpl(this);

        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mInfoAdapter = new ChannelAdapter();

        mInfoAdapter.setOnRecyclerViewListener(myRecyclerViewListener);

        mRecyclerView.setAdapter(mInfoAdapter);

        // Tapping the error view shows loading again and repeats the same channel request.
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXStateController.showLoadingView();
                requestRefresh();
            }
        });

        // Loading is shown before the first request and stays until showPortallist or showErrorMsg
        // replaces it.
        mXStateController.showLoadingView();

        requestRefresh();

    }

    public void requestRefresh() {
        myPortailPagePresenter.getPotalDetail(chanelId);
    }

    @Override
    public void showChannellist(List<PageChannel> mCategoryChannelEntities) {

    }

    @Override
    public void showPortalDetail(int portalId, int moduleId, List<PortletBook> portletBooks) {

    }

    @Override
    public void showPortallist(List<Portlet> portletList) {
        mInfoAdapter.setNewData(portletList);

        // A null list counts as zero length and shows the empty view instead of failing.
        int length = portletList == null ? 0 : portletList.size();

        if (length == 0) {
            mXStateController.showEmptyView();
        } else {
            mXStateController.showContentView();
        }
    }

    @Override
    public void showAdlist(List<PageChannel> adlist) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // The passed errorMsg is not shown, and a generic data error string with a tap-to-retry
        // view appears instead.
        mXStateController.showErrorView(getString(R.string.data_error), null);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
