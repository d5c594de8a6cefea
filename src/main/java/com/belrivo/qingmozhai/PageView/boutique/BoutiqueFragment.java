/*
 * Home "boutique" screen: a banner carousel at the top and, below it, a tab strip whose tabs each
 * hold a BoutiqueListFragment in a view pager. bindUI moves the top bar below the status bar.
 * initData wires the tab strip, pager and TabBarFragmentAdapter together, sets up the banner, and
 * starts the banner and channel requests. The tabs stay empty until showChannellist hands the
 * channel list to the adapter and refreshes the indicator. The profile badge follows an
 * application-wide flag on start and on resume, and clicks open the drawer, the login screen or
 * search.
 */
package com.belrivo.qingmozhai.PageView.boutique;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.framework.widget.WrapHeightViewPager;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.banner.BannerView;
import com.belrivo.qingmozhai.banner.ConvenientBannerView;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.event.HomeDrawerEvent;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.present.BoutiquePresent;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.rd.PageIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

public class BoutiqueFragment extends BaseFragment<BoutiquePresent> {

    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.profile_alert_img)
    ImageView alertUserImg;

    @BindView(R.id.banner_ll)
    FrameLayout mBannerLl;
    @BindView(R.id.banner_ad)
    ConvenientBanner<Banner> adBanner;
    @BindView(R.id.banner_indicator)
    PageIndicatorView mBannerIndicatorView;

    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicatorView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Joins the tab strip and the pager; built in initData, so it is null before that runs.
     */
    IndicatorViewPager mIndicatorViewPager;

    TabBarFragmentAdapter mMainTabAdapter;

    /**
     * Set in initData; it wraps the banner container, the carousel and its dot indicator.
     */
    BannerView mBannerView = null;


    public static BoutiqueFragment newInstance() {
        BoutiqueFragment fragment = new BoutiqueFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the top bar's top margin to the status-bar height, or to 0 below KitKat. The cast needs
     * top_ll's layout params to be LinearLayout.LayoutParams; other params would throw
     * ClassCastException.
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        View topll = rootView.findViewById(R.id.top_ll);
        int statusBarHeight = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? StatusBarUtil.getStatusBarHeight(context) : 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topll.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData(Bundle savedInstanceState) {

        mIndicatorView.setSplitAuto(true);
        mIndicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        mMainTabAdapter = new TabBarFragmentAdapter(getChildFragmentManager());
        mIndicatorViewPager.setAdapter(mMainTabAdapter);
        // Keeps pages up to two positions from the current one alive instead of rebuilding them.
        mIndicatorViewPager.setPageOffscreenLimit(2);
        mIndicatorViewPager.setClickIndicatorAnim(false);

        // The tab at the strip's current item gets bold text and the rest normal. Text size moves
        // between 13 and 12, and both colour ids are the same, so only size and weight mark the
        // selected tab.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView tab = tabItemView.findViewById(R.id.tv_title);
                if (position == mIndicatorView.getCurrentItem()) {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                return tab;
            }
        }.setSize(13f, 12f).setColorId(context, R.color.tab_text_color_2, R.color.tab_text_color_2));

        mBannerView = new ConvenientBannerView(context, mBannerLl, adBanner, mBannerIndicatorView);
        // On each selected page a WrapHeightViewPager resizes to that page's registered view, so
        // the pager fits the page shown.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mViewPager instanceof WrapHeightViewPager) {
                    ((WrapHeightViewPager) mViewPager).resetHeight(position);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // onPageSelected is not called for the page shown first, so the height is reset once for
        // page 0 here.
        if (mViewPager instanceof WrapHeightViewPager) {
            ((WrapHeightViewPager) mViewPager).resetHeight(0);
        }

        mBannerView.getBanners(11);
        // getCount returns 0 until showChannellist supplies channels, so no tabs or pages exist
        // before then.
        getP().getBoutiqueDetail("choiceness");
    }

    @Override
    public void onStartLazy() {
        super.onStartLazy();
        // The same check runs in onResumeLazy, so the badge is correct on the first showing and on
        // each return.
        if(UUBookApplication.getInstance().getAlertUserFlag()){
            alertUserImg.setVisibility(View.VISIBLE);
        }else{
            alertUserImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if(UUBookApplication.getInstance().getAlertUserFlag()){
            alertUserImg.setVisibility(View.VISIBLE);
        }else{
            alertUserImg.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the list before notifying, so the indicator rebuilds tabs and pages from the new count.
     */
    public void showChannellist(List<PageChannel> channels) {
        mMainTabAdapter.setPageChannels(channels);
        mIndicatorViewPager.notifyDataSetChanged();
    }

    @OnClick({R.id.profile_image, R.id.search_user_top})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.profile_image:
                // A logged-in user gets HomeDrawerEvent(true) posted on the event bus; anyone else
                // is sent to the login screen.
                if(LoginUtil.getInstance().loginStatus())
                    BusProvider.getEventBus3().post(new HomeDrawerEvent(true));
                else
                    UiKitUtil.startLoginActivity(getActivity());
                break;

            case R.id.search_user_top:
                UiKitUtil.startSearchActivity(getActivity());
                break;
        }
    }

    @Override
    public String getPageName() {
        return PageEnum.CHOICENESS.getValue();
    }

    @Override
    public BoutiquePresent newP() {
        return new BoutiquePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_boutique;
    }

    /**
     * Maps channel index to a tab view and a page fragment. pageChannels is null until
     * setPageChannels, and getCount then returns 0, so no position is asked for in that state.
     */
    public class TabBarFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        List<PageChannel> pageChannels;

        public TabBarFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageChannels == null ? 0 : pageChannels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view and inflates only when there is none.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.view_tab_boutique_channel, container, false);
            }
            final TextView textView = convertView.findViewById(R.id.tv_title);
            final ImageView imageView = convertView.findViewById(R.id.icon_view);
            textView.setText(pageChannels.get(position).getName());
            String picUrl = pageChannels.get(position).getPic();
            // The channel icon loads asynchronously through Glide with the shared disk-cache
            // options.
            Glide.with(container.getContext())
                    .load(picUrl)
                    .apply(GlideRequestOptionsUtil.optionsDisk)
                    .into(imageView);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page gets its channel's id. It also gets the pager and its index, so it can
            // register its root view for the height calculation.
            BoutiqueListFragment fragment = BoutiqueListFragment.newInstance(pageChannels.get(position).getId());
            fragment.setParentViewPager(mViewPager, position);
            return fragment;
        }

        public void setPageChannels(List<PageChannel> pageChannels) {
            this.pageChannels = pageChannels;
        }
    }
}
