/*
 * Top-level category screen: a scrollable tab strip over a ViewPager with one page per channel.
 * initData links the strip and pager through IndicatorViewPager, styles the tabs, shows the
 * loading view and asks the presenter for channels. The reply arrives in showCategoryChannelPage,
 * which stores the list in the adapter and refreshes, or in showErrorMsg, whose error view retries
 * the same request. The adapter titles each tab with its channel name and builds a
 * CategoryListFragment for each page.
 */
package com.belrivo.qingmozhai.PageView.bookstack;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.CategoryChannel;
import com.belrivo.qingmozhai.mvp.present.BookStackPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

/**
 * Description: 招牌分类
 */
public class BookStackFragment extends BaseFragment<BookStackPresent> {
    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicatorView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    IndicatorViewPager mIndicatorViewPager;
    TabBarFragmentAdapter mMainTabAdapter;

    /**
     * The arguments bundle is empty; all data comes from the presenter after initData.
     */
    public static BookStackFragment newInstance() {
        BookStackFragment fragment = new BookStackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // On KitKat and later the content panel is padded by the status bar height so the tabs
        // start below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View contentPanel=rootView.findViewById(R.id.contentPanel);
            contentPanel.setPadding(0,StatusBarUtil.getStatusBarHeight(context), 0, 0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIndicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        mMainTabAdapter = new TabBarFragmentAdapter(getChildFragmentManager());
        mIndicatorViewPager.setAdapter(mMainTabAdapter);
        OnTransitionTextListener transitionTextListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = tabItemView.findViewById(R.id.tv_title);
                if (position == mIndicatorView.getCurrentItem()) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //选中变粗体
                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                return textView;
            }
        }.setSize(18, 16).setColorId(context, R.color.tab_text_color_1, R.color.tab_text_color_2);
        mIndicatorView.setOnTransitionListener(transitionTextListener);
        // Sets an offscreen page limit of 2, so neighbouring channel pages keep their fragments
        // while the user swipes.
        mIndicatorViewPager.setPageOffscreenLimit(2);

        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mXStateController.showLoadingView();
                getP().getCategoryListPage();
            }
        });
        // The first load uses the same path as the error-view retry: show loading, then request
        // the channel list.
        mXStateController.showLoadingView();
        getP().getCategoryListPage();
    }

    /**
     * The message text is ignored; a fixed data-error string is shown instead.
     */
    public void showErrorMsg(String msg){
        mXStateController.showErrorView(getString(R.string.data_error),null);
    }

    public void showCategoryChannelPage(List<CategoryChannel> pageChannels) {
        if(pageChannels!=null && !pageChannels.isEmpty()){
            mXStateController.showContentView();
        }else {
            mXStateController.showEmptyView();
        }
        // The list is stored even when it is null or empty; getCount then returns 0, and
        // notifyDataSetChanged rebuilds the tabs and pages.
        mMainTabAdapter.setPageChannels(pageChannels);
        mIndicatorViewPager.notifyDataSetChanged();
    }

    @Override
    public BookStackPresent newP() {
        return new BookStackPresent();
    }

    @Override
    public String getPageName() {
        return PageEnum.STACKS.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_stack;
    }

    //分类频道tab适配器
    private static class TabBarFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Null until setPageChannels runs; getCount returns 0 for null, so the tab and page
         * methods are only asked for positions within the list.
         */
        List<CategoryChannel> pageChannels;
        public TabBarFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return pageChannels==null ? 0:pageChannels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.view_tab_feature, container, false);
            }
            TextView textView = convertView.findViewById(R.id.tv_title);
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Sets 23dp margins on each side every time, including on recycled tab views.
            layoutParams.leftMargin=layoutParams.rightMargin= ScreenUtils.dpToPxInt(23);

            textView.setText(pageChannels.get(position).getName());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds a new fragment from the channel at this position.
            return CategoryListFragment.newInstance(pageChannels.get(position));
        }

        public void setPageChannels(List<CategoryChannel> pageChannels) {
            this.pageChannels = pageChannels;
        }
    }

}
