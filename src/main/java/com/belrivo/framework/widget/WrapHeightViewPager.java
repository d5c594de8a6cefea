/*
 * ViewPager whose height follows a single registered page. Pages are stored by position in a
 * SparseArray. resetHeight records the position and requests a layout. onMeasure then measures
 * that page at its natural height and fixes the pager's height to it.
 */
package com.belrivo.framework.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * 高度随当前页内容而定的 ViewPager：各页把自己的 View 交给 setObjectForPosition，
 * 翻页后调用 resetHeight(position) 按该页重新计算高度。
 */
public class WrapHeightViewPager extends ViewPager {
    private final SparseArray<View> mPageViews = new SparseArray<>();
    /**
     * Starts at 0, so the first page sets the height until resetHeight is called.
     */
    private int mCurrent;

    public WrapHeightViewPager(Context context) {
        super(context);
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mPageViews.put(position, view);
    }

    public void resetHeight(int position) {
        mCurrent = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = mPageViews.get(mCurrent);
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height regardless of the pager's
            // current bounds.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            // If no view is stored for the position, or the page measures 0, the parent's height
            // spec is used unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
