// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.ScrollIndicatorView),
// written from the app's callers: a horizontally scrolling row of tabs (a FixedIndicatorView
// inside) that scrolls the selected tab into the middle. With setSplitAuto(true) tabs that fit
// spread over the whole width.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new FixedIndicatorView(context);
        tabs.tabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabs.tabWeight = 0;
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        setFillViewport(splitAuto);
        tabs.tabWeight = splitAuto ? 1 : 0;
        tabs.applyTabParams();
    }

    /**
     * Takes only a TextWidthColorBar, where the library's setScrollBar takes any ScrollBar.
     */
    public void setScrollBar(TextWidthColorBar bar) {
        tabs.setScrollBar(bar);
    }

    /**
     * Takes only an OnTransitionTextListener, where the library's setter takes any
     * OnTransitionListener.
     */
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        tabs.setTabs(adapter);
    }

    @Override
    public void setCurrentItem(final int item) {
        tabs.setCurrentItem(item);
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabs.getChildAt(item);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
                }
            }
        });
    }

    @Override
    public int getCurrentItem() {
        return tabs.getCurrentItem();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        tabs.setOnItemSelectListener(listener);
    }
}
