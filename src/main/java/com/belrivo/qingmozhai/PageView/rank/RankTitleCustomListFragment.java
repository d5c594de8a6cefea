/*
 * Shows one ranking channel as tabbed pages. The channel id comes from the fragment arguments.
 * initData shows the loading state and asks the presenter for that channel's portlets.
 * showPortallist turns the returned list into one PortalListFragment page and one tab per portlet,
 * or into the empty state. showErrorMsg puts the state view into its error state, and a tap on the
 * error view repeats the same request. initData uses the views found in bindUI, so bindUI must
 * have run first.
 */
package com.belrivo.qingmozhai.PageView.rank;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.Adapter.viewPageFragmentPagerAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.present.RankTilteListPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个排行频道：每个栏目（Portlet）是一个榜单，榜单名为 tab，页面为该榜单的书（PortalListFragment）
 */
public class RankTitleCustomListFragment extends BaseFragment<RankTilteListPresent> {

    TabLayout mTabLayout;
    ViewPager mViewPager;
    CustomXStateController mXStateController;

    /**
     * Channel id read from the arguments; stays 0 when the fragment was created without arguments.
     */
    private int chanelId;

    /**
     * The "chanelId" key must match the one onCreate reads; if they drift apart, chanelId silently
     * falls back to 0.
     */
    public static RankTitleCustomListFragment newInstance(int chanelId) {
        Bundle args = new Bundle();
        args.putInt("chanelId", chanelId);
        RankTitleCustomListFragment fragment = new RankTitleCustomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chanelId = getArguments().getInt("chanelId");
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        mTabLayout = rootView.findViewById(R.id.tabs);
        mViewPager = rootView.findViewById(R.id.vp_view);
        mXStateController = rootView.findViewById(R.id.xStateController);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Retry path: it shows the loading view again and repeats the request for the same
        // chanelId.
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXStateController.showLoadingView();
                getP().getPotalDetail(chanelId);
            }
        });
        mXStateController.showLoadingView();
        getP().getPotalDetail(chanelId);
    }

    public void showPortallist(List<Portlet> portlets) {
        // A null or empty result shows the empty state and returns early, so any adapter set by an
        // earlier call stays on the pager.
        if (portlets == null || portlets.isEmpty()) {
            mXStateController.showEmptyView();
            return;
        }
        mXStateController.showContentView();
        // Pages are built in list order, and the same portlets list goes to the adapter, so page i
        // belongs to portlets.get(i).
        List<Fragment> fragments = new ArrayList<>();
        for (Portlet portlet : portlets) {
            fragments.add(PortalListFragment.newInstance(portlet.getId()));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        // Each call installs a new adapter, which replaces the pages from any earlier result.
        mViewPager.setAdapter(new viewPageFragmentPagerAdapter(getChildFragmentManager(), fragments, portlets));
        // This rebuilds the tabs from the pager's adapter, so it must come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void showErrorMsg(String msg) {
        // The given message is shown as is, with null as the second argument.
        mXStateController.showErrorView(msg, null);
    }

    @Override
    public RankTilteListPresent newP() {
        return new RankTilteListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_title;
    }
}
