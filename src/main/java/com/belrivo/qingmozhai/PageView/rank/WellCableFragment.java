/*
 * Ranking home page: a scrollable indicator with one tab per ranking channel, where each page is a
 * RankTitleCustomListFragment for that channel's id. initData links the indicator and the pager
 * through TabBarFragmentAdapter, styles the tab text, then shows loading and requests the channel
 * list using the RANK page value. showChannellist passes the result to the adapter and refreshes
 * the indicator. Until that happens the adapter has no channels and reports zero tabs.
 * showErrorMsg shows the error state, and a tap on it repeats the same request.
 */
package com.belrivo.qingmozhai.PageView.rank;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.present.WellCablePresent;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

/**
 * 排行：每个排行频道一个 tab，页面为该频道的排行榜（RankTitleCustomListFragment）
 */
public class WellCableFragment extends BaseFragment<WellCablePresent> {

    ScrollIndicatorView mIndicatorView;
    ViewPager mViewPager;
    CustomXStateController mXStateController;

    IndicatorViewPager mIndicatorViewPager;
    TabBarFragmentAdapter mMainTabAdapter;

    /**
     * Takes no parameters. The empty Bundle only makes sure getArguments() is not null.
     */
    public static WellCableFragment newInstance() {
        WellCableFragment fragment = new WellCableFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        mIndicatorView = rootView.findViewById(R.id.indicator);
        mViewPager = rootView.findViewById(R.id.view_pager);
        mXStateController = rootView.findViewById(R.id.xStateController);
        // From KitKat on, the top padding of contentPanel is set to the status bar height, so the
        // content begins below the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rootView.findViewById(R.id.contentPanel).setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is created with no channels, so getCount returns 0 and the indicator stays
        // empty until showChannellist supplies data.
        mIndicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        mMainTabAdapter = new TabBarFragmentAdapter(getChildFragmentManager());
        mIndicatorViewPager.setAdapter(mMainTabAdapter);
        // The indicator calls this listener to get each tab's TextView. Each time it is called,
        // the tab at the current item is set bold and every other tab is set normal, so the bold
        // tab follows the selection.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = tabItemView.findViewById(R.id.tv_title);
                if (position == mIndicatorView.getCurrentItem()) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                return textView;
            }
        }.setSize(18, 16).setColorId(context, R.color.tab_text_color_1, R.color.tab_text_color_2));
        // Keeps two pages on each side of the current one alive, so nearby channels are not
        // rebuilt when the user swipes between them.
        mIndicatorViewPager.setPageOffscreenLimit(2);

        // Retry repeats the exact request made in initData, keyed by PageEnum.RANK's value.
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mXStateController.showLoadingView();
                getP().getBoutiqueDetail(PageEnum.RANK.getValue());
            }
        });
        mXStateController.showLoadingView();
        getP().getBoutiqueDetail(PageEnum.RANK.getValue());
    }

    public void showChannellist(List<PageChannel> channels) {
        // The list is passed to the adapter even when it is null or empty. A null list then makes
        // getCount return 0, which clears the tabs behind the empty view.
        if (channels != null && !channels.isEmpty()) {
            mXStateController.showContentView();
        } else {
            mXStateController.showEmptyView();
        }
        mMainTabAdapter.setPageChannels(channels);
        // Required after setPageChannels. The adapter only stores the reference, so the indicator
        // does not rebuild its tabs and pages without this call.
        mIndicatorViewPager.notifyDataSetChanged();
    }

    public void showErrorMsg(String msg) {
        // The msg argument is not displayed; the error view always shows the fixed data_error
        // string.
        mXStateController.showErrorView(getString(R.string.data_error), null);
    }

    @Override
    public WellCablePresent newP() {
        return new WellCablePresent();
    }

    @Override
    public String getPageName() {
        // The page name is the same RANK value that is used as the request key above.
        return PageEnum.RANK.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_rank;
    }

    /**
     * Static, so the adapter holds no reference to the enclosing fragment. The fragment's child
     * FragmentManager is passed in instead.
     */
    private static class TabBarFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Null until setPageChannels is called.
         */
        List<PageChannel> pageChannels;

        public TabBarFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setPageChannels(List<PageChannel> pageChannels) {
            this.pageChannels = pageChannels;
        }

        @Override
        public int getCount() {
            // The null check matters because getViewForTab and getFragmentForPage index
            // pageChannels without checking it themselves.
            return pageChannels == null ? 0 : pageChannels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused when one is supplied; view_tab_feature is inflated
            // only when none is.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_tab_feature, container, false);
            }
            TextView textView = convertView.findViewById(R.id.tv_title);
            textView.setText(pageChannels.get(position).getName());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page is a ranking-title fragment for the channel at that position, identified
            // by the channel's id.
            return RankTitleCustomListFragment.newInstance(pageChannels.get(position).getId());
        }
    }
}
