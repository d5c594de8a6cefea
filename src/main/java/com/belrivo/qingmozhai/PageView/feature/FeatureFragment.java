/*
 * Hosts the top-level feature screen, with a scrolling tab indicator over a ViewPager of two child
 * pages. The first tab holds FeatureMasterFragment and the second holds FeatureBookListFragment. A
 * divider line shows on every tab except the first. Leaving the first tab re-expands the app bar.
 * Every app-bar offset change is forwarded to whichever child page is current, so that page can
 * gate its own pull-to-refresh. The profile image opens search.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class FeatureFragment extends BaseFragment {

    @BindView(R.id.indicator) ScrollIndicatorView mIndicatorView;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.line) View mLine;
    @BindView(R.id.appbar) AppBarLayout mAppbar;


    /**
     * Both fields are created in initData, and appBarOnOffChanged reads mMainTabAdapter, so offset
     * callbacks must not arrive earlier; setCollapsingToolbar is registered last for that reason.
     */
    IndicatorViewPager mIndicatorViewPager;
    TabBarFragmentAdapter mMainTabAdapter;

    public static FeatureFragment newInstance() {
        FeatureFragment fragment = new FeatureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // On KitKat and later, the content panel gets top padding equal to the status bar height,
        // so content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View contentPanel = rootView.findViewById(R.id.contentPanel);
            contentPanel.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIndicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        // Uses the child fragment manager, so the tab pages are owned by this fragment rather than
        // by the activity.
        mMainTabAdapter = new TabBarFragmentAdapter(getChildFragmentManager(), initTab());
        mIndicatorViewPager.setAdapter(mMainTabAdapter);
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // The tab at the current item gets a bold typeface and every other tab gets a
                // normal one; the returned TextView is what the listener resizes and recolours.
                TextView textView = tabItemView.findViewById(R.id.tv_title);
                if (position == mIndicatorView.getCurrentItem()) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                return textView;
            }
        }.setSize(18, 16).setColorId(context, R.color.tab_text_color_1, R.color.tab_text_color_2));
        // Keeps up to two pages on each side alive, which covers both tabs here.
        mIndicatorViewPager.setPageOffscreenLimit(2);
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
                // Tab 0 hides the divider. Any other tab forces the app bar open and shows the
                // divider, so a collapsed bar does not carry over into the book-list page.
                if (currentItemPosition == 0) {
                    mLine.setVisibility(View.GONE);
                } else {
                    mAppbar.setExpanded(true);
                    mLine.setVisibility(View.VISIBLE);
                }
            }
        });
        // The page-change listener fires only on changes, so the divider's starting visibility is
        // set here from the current item.
        if (mIndicatorViewPager.getCurrentItem() == 0) {
            mLine.setVisibility(View.GONE);
        } else
            mLine.setVisibility(View.VISIBLE);

        setCollapsingToolbar();
    }

    @OnClick({R.id.profile_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_image:
                UiKitUtil.startSearchActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_feature;
    }

    @Override
    public String getPageName() {
        return PageEnum.SPECIALLIST.getValue();
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Builds tab views and pages from a fixed channel list. Only the position decides which page
     * class is created; the channel ids are not read here.
     */
    private static class TabBarFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        List<PageChannel> pageChannels;

        public TabBarFragmentAdapter(FragmentManager fragmentManager, List<PageChannel>pageChannels) {
            super(fragmentManager);
            this.pageChannels = pageChannels;
        }

        @Override
        public int getCount() {
            return pageChannels == null?
                    0 : pageChannels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates a tab view only when no recycled view is offered, then always rebinds its
            // title.
            if (convertView == null)
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_tab_feature, container, false);

            TextView textView = convertView.findViewById(R.id.tv_title);

            textView.setText(pageChannels.get(position).getName());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Position 0 gets FeatureMasterFragment and every other position gets
            // FeatureBookListFragment.
            if(position == 0) {
                return FeatureMasterFragment.newInstance();
            }else
                return FeatureBookListFragment.newInstance();
        }
    }

    /**
     * Returns two channels in display order, each with a fixed name and id; their order sets which
     * page each tab gets in getFragmentForPage.
     */
    public List<PageChannel> initTab() {
        List<PageChannel> pageChannels = new ArrayList<>();
        PageChannel bean = new PageChannel();
        bean.setName("名家");
        bean.setId(9999);
        pageChannels.add(bean);
        PageChannel tab = new PageChannel();
        tab.setName("书单");
        tab.setId(2000);
        pageChannels.add(tab);
        return pageChannels;
    }

    private void setCollapsingToolbar() {
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOnOffChanged(verticalOffset);
            }
        });
    }

    /**
     * Dispatches on the runtime type of the current page. A null or unmatched page matches no
     * instanceof test, so nothing is called.
     */
    public void appBarOnOffChanged(int offset) {
        Fragment fragment = mMainTabAdapter.getCurrentFragment();
        if (fragment instanceof FeatureRecommendFragment){
            ((FeatureRecommendFragment) fragment).appBarOnOffChanged(offset);
        }else if (fragment instanceof FeatureBookListFragment){
            ((FeatureBookListFragment) fragment).appBarOnOffChanged(offset);
        }else if (fragment instanceof FeatureMasterFragment){
            ((FeatureMasterFragment) fragment).appBarOnOffChanged(offset);
        }
    }
}
