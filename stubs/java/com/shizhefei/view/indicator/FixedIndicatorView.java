// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.FixedIndicatorView),
// written from the app's callers: a row of tabs sharing the width evenly. The selected tab is
// setSelected(true) (so state_selected drawables and colours show it), the transition listener
// styles each tab's text, a scroll bar (if set) is drawn under the selected tab, and a tap on a tab
// goes to the OnItemSelectListener (IndicatorViewPager turns the pager to it).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    /** Width and weight given to each tab (ScrollIndicatorView changes them). */
    int tabWidth = 0;
    float tabWeight = 1;
    private int currentItem;
    private OnItemSelectListener onItemSelectListener;
    private OnTransitionTextListener onTransitionListener;
    private TextWidthColorBar scrollBar;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, this);
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                if (tab.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tab.getParent()).removeView(tab);
                }
                addView(tab, i);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelectListener.onItemSelected(position);
                }
            });
        }
        while (getChildCount() > count) {
            removeViewAt(count);
        }
        applyTabParams();
        setCurrentItem(Math.max(0, Math.min(currentItem, count - 1)));
    }

    void applyTabParams() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.width = tabWidth;
            lp.weight = tabWeight;
            tab.setLayoutParams(lp);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            if (onTransitionListener != null) {
                // The listener is told only whether each tab is selected, while the real view also
                // moves text styles between tabs step by step as the pager scrolls.
                onTransitionListener.onTransition(tab, i, i == item);
            }
        }
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        onTransitionListener = listener;
        setCurrentItem(currentItem);
    }

    public void setScrollBar(TextWidthColorBar bar) {
        scrollBar = bar;
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && currentItem < getChildCount()) {
            // The bar is drawn straight under the selected tab, while the real view slides it
            // between tabs as the pager scrolls.
            scrollBar.draw(canvas, getChildAt(currentItem));
        }
    }
}
