/*
 * Draws the theme's list divider under every visible child and, when the layout manager is a
 * GridLayoutManager, also a strip down each child's right side. getItemOffsets reserves the same
 * space that onDraw paints into. Both sizes come from the divider's intrinsic width and height. If
 * the theme has no listDivider, both methods return at once and nothing is reserved or drawn.
 */
package com.belrivo.framework.widget.recyclerview.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格的分割线（系统 listDivider）：每项下方一条，网格中每项右侧也一条。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Null when the theme defines no listDivider; both methods check for this before any use.
     */
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // Reads the one requested attribute at index 0. The drawable must be fetched before
        // recycle, because recycle hands the TypedArray back for reuse.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private static boolean isGrid(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The grid check decides two things: whether a right-hand strip is drawn, and whether the
        // bottom bar reaches past the child's right edge.
        boolean grid = isGrid(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + lp.bottomMargin;
            // In grid mode the bottom bar is widened by one divider width so it also fills the
            // corner under the vertical strip. For example, with a 2px divider, a child spanning
            // 0..100 gets a bottom bar from 0 to 102.
            mDivider.setBounds(child.getLeft() - lp.leftMargin, bottom,
                    child.getRight() + lp.rightMargin + (grid ? mDivider.getIntrinsicWidth() : 0),
                    bottom + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            if (grid) {
                int right = child.getRight() + lp.rightMargin;
                // The vertical strip runs from the child's top margin down to the top of the
                // bottom bar, so the two pieces meet without overlapping.
                mDivider.setBounds(right, child.getTop() - lp.topMargin,
                        right + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The right offset applies only in grid mode. The bottom offset applies to every item,
        // including the last row.
        outRect.set(0, 0, isGrid(parent) ? mDivider.getIntrinsicWidth() : 0, mDivider.getIntrinsicHeight());
    }
}
