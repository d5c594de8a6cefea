/*
 * One channel page inside the boutique pager: it asks its presenter for the channel's portlets by
 * channel id and lists them vertically, with loading, empty and error states. The channel id comes
 * from the arguments. The parent pager and this page's index come from setParentViewPager or from
 * onCreateView. After the lazy view is created, the root view is registered with a
 * WrapHeightViewPager, which uses it to size itself to this page. A "more" click opens
 * BoutqueMoreActivity for the portlet; a book click opens that book's detail by its id.
 */
package com.belrivo.qingmozhai.PageView.boutique;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.framework.widget.WrapHeightViewPager;
import com.belrivo.qingmozhai.Adapter.BookAdapter.ChannelAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BoutqueMoreActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.present.BoutiqueListPresent;

import java.util.List;

public class BoutiqueListFragment extends BaseFragment<BoutiqueListPresent> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    private int chanelId;
    ChannelAdapter mInfoAdapter;

    private ViewPager mParentViewPager;
    /**
     * This page's index in the parent pager; it stays 0 when setParentViewPager was not called on
     * this instance.
     */
    private int position;

    ChannelAdapter.OnRecyclerViewListener myRecyclerViewListener = new ChannelAdapter.OnRecyclerViewListener() {
        @Override
        public void onMoreClick(View view, int position, Portlet portlet) {
            BoutqueMoreActivity.startActivity(context, portlet);
        }

        @Override
        public void onBooKclick(View view, int position, Portlet portlet, PortletBook book) {
            UiKitUtil.startBookDetailActivity(context, book.getBookid());
        }
    };

    /**
     * The id is stored in the arguments under "chanelId", the key onCreate reads.
     */
    public static BoutiqueListFragment newInstance(int chanelId) {

        Bundle args = new Bundle();
        args.putInt("chanelId", chanelId);
        BoutiqueListFragment fragment = new BoutiqueListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These values live only in fields, not in the arguments; the pager is taken again in
     * onCreateView.
     */
    public void setParentViewPager(ViewPager parentViewPager, int position) {
        mParentViewPager = parentViewPager;
        this.position = position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments chanelId keeps its default of 0.
            chanelId = getArguments().getInt("chanelId");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager this page's view goes into: after the parent's view is rebuilt it is a new one.
        if (container instanceof ViewPager) mParentViewPager = (ViewPager) container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        //设置当前Fragment的View到WrapHeightViewPager中便于重新计算View的高度
        if (mParentViewPager instanceof WrapHeightViewPager) {
            ((WrapHeightViewPager) mParentViewPager).setObjectForPosition(getRootView(), position);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Gives the state views at least 320dp of height, converted to pixels, even when the list
        // has no rows.
        mXStateController.setMinimumHeight(ScreenUtils.dpToPxInt(320));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mInfoAdapter = new ChannelAdapter();
        mInfoAdapter.setOnRecyclerViewListener(myRecyclerViewListener);
        mRecyclerView.setAdapter(mInfoAdapter);

        // Tapping the error view shows loading again and repeats the same request.
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXStateController.showLoadingView();
                requestRefresh();
            }
        });
        // Loading is shown before the first request, so the page never looks empty while waiting.
        mXStateController.showLoadingView();
        requestRefresh();
    }

    /**
     * Each call asks again for the same chanelId; showPortallist and showErrorMsg take the
     * outcome.
     */
    public void requestRefresh() {
        getP().getPotalDetail(chanelId);
    }

    /**
     * The adapter gets the list first, even a null or empty one. Then, for example, a null list
     * gives length 0 and shows the empty view, while three portlets show the content view.
     */
    public void showPortallist(List<Portlet> portlets) {
        mInfoAdapter.setNewData(portlets);
        int length = portlets == null ? 0 : portlets.size();
        if (length == 0) {
            mXStateController.showEmptyView();
            return;
        } else {
            mXStateController.showContentView();
        }
    }

    /**
     * Swaps in the error view with the given message; tapping it retries through the listener set
     * in initData.
     */
    public void showErrorMsg(String err) {
        mXStateController.showErrorView(err,null);
    }

    @Override
    public BoutiqueListPresent newP() {
        return new BoutiqueListPresent();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_simple_list_view;
    }

}
