// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.IndicatorViewPager),
// written from the app's callers: ties a tab row (Indicator) to a ViewPager. The adapter gives
// both the tab views and the page fragments; the selected tab follows the page, and a tapped tab
// turns the pager to its page.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

    private final Indicator indicatorView;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;
    private boolean clickIndicatorAnim = true;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = indicatorView.getCurrentItem();
                indicatorView.setCurrentItem(position);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(pre, position);
                }
            }
        });
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                IndicatorViewPager.this.viewPager.setCurrentItem(position, clickIndicatorAnim);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setTabs(adapter);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /** Rebuilds the tabs and the pages after the adapter's data changed. */
    public void notifyDataSetChanged() {
        adapter.pagerAdapter.notifyDataSetChanged();
        indicatorView.setTabs(adapter);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /** Whether a tapped tab turns the pager with a scroll animation (default true). */
    public void setClickIndicatorAnim(boolean anim) {
        clickIndicatorAnim = anim;
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        onIndicatorPageChangeListener = listener;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** Tabs and fragment pages from one adapter. */
    public static abstract class IndicatorFragmentPagerAdapter {

        private Fragment currentFragment;
        final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    currentFragment = (Fragment) object;
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** The fragment of the page shown, or null before the pager has shown one. */
        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
