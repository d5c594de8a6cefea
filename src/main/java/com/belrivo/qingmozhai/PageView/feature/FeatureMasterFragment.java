/*
 * Loads author categories from the network and shows one tab per category. Each tab page is a
 * MasterListFragment built from that category's id and banner list. bindUI attaches the tab
 * adapter before any data exists, so the pager starts with zero pages. initData shows a loading
 * state and starts the request. The request ends in showMasterCategoryList or showErrorMsg, which
 * switch mXStateController to content, empty or error and refill the adapter. Tapping the error
 * view retries. App-bar offsets from the parent are passed on to the current category page.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.Category;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMasterCategoryListResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;

import java.util.List;

public class FeatureMasterFragment extends BaseFragment {

    @BindView(R.id.indicator) ScrollIndicatorView mIndicatorView;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.xStateController) CustomXStateController mXStateController;

    IndicatorViewPager mIndicatorViewPager;
    TabBarFragmentAdapter mMainTabAdapter;

    public static FeatureMasterFragment newInstance() {
        Bundle args = new Bundle();
        FeatureMasterFragment fragment = new FeatureMasterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The adapter has no channels yet, so getCount returns 0 until showMasterCategoryList
        // supplies them.
        mIndicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        mMainTabAdapter = new TabBarFragmentAdapter(getChildFragmentManager());
        mIndicatorViewPager.setAdapter(mMainTabAdapter);
        int color = ContextCompat.getColor(context, R.color.tab_text_color_1);
        // The underline bar follows the selected tab's text width, with the selected text colour
        // and a height of 2dp.
        mIndicatorView.setScrollBar(
                new TextWidthColorBar(context, mIndicatorView, color, ScreenUtils.dpToPxInt(2)));
        // Keeps up to three neighbouring category pages alive on each side.
        mIndicatorViewPager.setPageOffscreenLimit(3);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 添加错误页点击事件，监听状态切换
        mXStateController.setErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats the same steps as the first load: show loading, then request.
                mXStateController.showLoadingView();
                getMasterCategoryList();
            }
        });
        mXStateController.showLoadingView();
        getMasterCategoryList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_feature_master;
    }

    @Override
    public String getPageName() {
        return PageEnum.MASTER.getValue();
    }

    @Override
    public Object newP() {
        return null;
    }

    public void getMasterCategoryList() {
        // The response passes through the API and scheduler transformers, then is tied to the
        // fragment lifecycle through bindToLifecycle before results reach the callbacks.
        ApiMangerClient.QueryMasterCategoryList().compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.<DataResponse<QueryMasterCategoryListResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryMasterCategoryListResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        showErrorMsg(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryMasterCategoryListResponse.Body> response) {
                        // A response with no body goes to onFailure with a no-data error, so it
                        // ends in the error view like a network failure.
                        if (response.body != null) {
                            showMasterCategoryList(response.body.categoryList);
                        } else  onFailure(new NetError("No Data", NetError.NoDataError));
                    }
                });
    }

    public void showErrorMsg(NetError e) {
        // The error text is always the generic data_error string; the NetError detail is not
        // shown.
        mXStateController.showErrorView(getString(R.string.data_error), null);
    }

    public void showMasterCategoryList(List<Category> list) {
        // Null and empty lists both show the empty view. The adapter is still updated below, so
        // old tabs are cleared: a null list gives a count of 0.
        if (list == null || list.isEmpty()) {
            mXStateController.showEmptyView();
        } else {
            mXStateController.showContentView();
        }
        mMainTabAdapter.setPageChannels(list);
        // The indicator and pager are told to rebuild after the channel list is replaced; without
        // it the new categories would not appear.
        mIndicatorViewPager.notifyDataSetChanged();
    }

    public class TabBarFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Set only through setPageChannels; stays null until the first response arrives.
         */
        List<Category> pageChannels;

        public TabBarFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setPageChannels(List<Category>pageChannels) {
            this.pageChannels = pageChannels;
        }

        @Override
        public int getCount() {
            return pageChannels == null?
                    0 : pageChannels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null)
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_tab_master_category, container, false);

            TextView textView = convertView.findViewById(R.id.tv_title);
            textView.setText(pageChannels.get(position).getName());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds each page from the category at the same index as its tab.
            Category category = pageChannels.get(position);
            return MasterListFragment.newInstance(category.getId(), category.getBannerList());
        }
    }

    public void appBarOnOffChanged(int offset) {
        // Only a MasterListFragment page gets the offset; a null current page fails the instanceof
        // test and nothing happens.
        Fragment fragment = mMainTabAdapter.getCurrentFragment();
        if (fragment instanceof MasterListFragment){
            ((MasterListFragment) fragment).appBarOnOffChanged(offset);
        }
    }
}
