// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.Indicator), written from
// the app's callers: what IndicatorViewPager needs of a tab row (FixedIndicatorView, ScrollIndicatorView).
package com.shizhefei.view.indicator;

public interface Indicator {

    /** Builds (or rebuilds) one tab per page from the adapter's getViewForTab. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter);

    void setCurrentItem(int item);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectListener listener);

    interface OnItemSelectListener {
        /** A tab was tapped. */
        void onItemSelected(int position);
    }
}
