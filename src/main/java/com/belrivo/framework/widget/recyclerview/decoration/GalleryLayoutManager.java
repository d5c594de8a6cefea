/*
 * Lays out items in one row or column like LinearLayoutManager. After each layout pass and each
 * scroll step, it reports every visible child's distance from the center to an optional
 * ItemTransformer. attach installs the manager, adds a LinearSnapHelper so flings settle on one
 * item, and requests a jump to the starting item. With no transformer set, it behaves as a plain
 * linear layout.
 */
package com.belrivo.framework.widget.recyclerview.decoration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 画廊式布局：一行（或一列）排开，滑动停下时最近的一项停在中间；
 * 设置了 ItemTransformer 时，按每项离中心的距离（-1..1）变换它。
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    /**
     * Null means no transformation; transformChildren checks it on every pass, so it can be set or
     * replaced at any time.
     */
    private ItemTransformer mItemTransformer;

    public interface ItemTransformer {
        /**
         * @param fraction 该项中心离列表中心的距离，以一项的宽（高）为单位，限制在 -1..1
         */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public GalleryLayoutManager(int orientation) {
        // The cast to Context selects the three-argument constructor: no context, the given
        // orientation, and no reversed layout.
        super((Context) null, orientation, false);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    /**
     * 装到 recyclerView 上，并把 selectedPosition 项滚到中间
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        recyclerView.setLayoutManager(this);
        // A snap helper is added only when the RecyclerView has no fling listener yet, because
        // SnapHelper.attachToRecyclerView throws IllegalStateException on a view that already has
        // one. Calling attach again therefore keeps the first helper.
        if (recyclerView.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
        }
        // LinearLayoutManager stores this as a pending position and applies it on the next layout
        // pass.
        scrollToPosition(selectedPosition);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Transforms run after super has placed the children, so the decorated bounds they read
        // are current.
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The distance actually scrolled is returned unchanged; transforms see the positions after
        // the scroll.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (mItemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        // The center is half the manager's width or height, in the same coordinates as the
        // decorated child bounds.
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            // Children not yet measured are skipped, which keeps size from being zero in the
            // division below.
            if (size <= 0) {
                continue;
            }
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Example: a width of 1000 gives a center of 500. A 400-wide child with decorated
            // edges 600..1000 has its center at 800, so the fraction is (800-500)/400 = 0.75. A
            // child centered at 1100 would give 1.5, clamped to 1. Negative values mean left of or
            // above the center.
            float fraction = Math.max(-1f, Math.min(1f, (childCenter - center) / size));
            mItemTransformer.transformItem(this, child, fraction);
        }
    }
}
