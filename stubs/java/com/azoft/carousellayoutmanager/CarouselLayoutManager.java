// Stand-in for Azoft CarouselLayoutManager (com.azoft.carousellayoutmanager.CarouselLayoutManager),
// written from the app's callers: a one-row carousel of equally sized items, one item width apart,
// the current item in the centre. Scrolling moves the row (stopping with the first
// or last item in the centre); up to setMaxVisibleItems items are laid out on each side of the
// centre; the post-layout listener scales and shifts each item by its distance from the centre,
// and the nearest items are drawn on top. scrollToPosition / smoothScrollToPosition bring an item
// to the centre.
package com.azoft.carousellayoutmanager;

import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 0;

    private final int orientation;
    private CarouselZoomPostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    /** The item width (px), known after the first layout. */
    private int step;
    private int itemWidth;
    private int itemHeight;
    /** How far the row has scrolled (px): item i is centred at offset i * step. */
    private int scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setPostLayoutListener(CarouselZoomPostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (step == 0 || getChildCount() == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            step = itemWidth;
            removeAndRecycleView(first, recycler);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * step;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, (state.getItemCount() - 1) * step));
        fill(recycler, state.getItemCount());
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        if (step == 0) {
            return;
        }
        float center = (float) scrollOffset / step;
        int first = Math.max(0, (int) Math.floor(center) - maxVisibleItems);
        int last = Math.min(itemCount - 1, (int) Math.ceil(center) + maxVisibleItems);
        // Farthest first, so the items nearer the centre are drawn over them.
        List<Integer> order = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b - center), Math.abs(a - center));
            }
        });
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int position : order) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            float diff = position - center;
            int shift = Math.round(diff * step);
            int left = centerX - itemWidth / 2 + shift;
            int top = centerY - itemHeight / 2;
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
            ItemTransformation t = postLayoutListener.transformChild(child, diff, orientation);
            child.setScaleX(t.mScaleX);
            child.setScaleY(t.mScaleY);
            child.setTranslationX(t.mTranslationX);
            child.setTranslationY(t.mTranslationY);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (step == 0 || state.getItemCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dx, (state.getItemCount() - 1) * step));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return -offsetTo(getTargetPosition());
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(offsetTo(targetPosition)), 0);
    }

    /** The scroll (px) that brings an item to the centre. */
    private int offsetTo(int position) {
        return position * step - scrollOffset;
    }

    /** The scroll (px) that brings the item nearest the centre exactly there. */
    public int getOffsetToNearestCenter() {
        if (step == 0) {
            return 0;
        }
        return offsetTo(Math.round((float) scrollOffset / step));
    }
}
