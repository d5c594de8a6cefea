// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener):
// the touch listener behind OnItemClickListener and OnItemLongClickListener. A GestureDetector
// watches the RecyclerView's touches (without taking them from the children) and reports a tap
// or a long press on the row under the finger. A tap on a child registered with
// BaseViewHolder.addOnClickListener is left to that child; the empty-view row is never reported.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    /**
     * These are empty package-private hooks in this stub, while the real class declares them
     * public abstract, together with child-click and child-long-click callbacks.
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    int position = positionOf(child);
                    // A tap on a registered child is dropped here and left to the child's own
                    // listener, while the real listener reports it through its child-click
                    // callback.
                    if (position >= 0 && !onChildClickView(child, e)) {
                        onItemClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    int position = positionOf(child);
                    if (position >= 0) {
                        onItemLongClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** The data position of a row, or -1 for no row, an unbound row or the empty-view row. */
    private int positionOf(View child) {
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return -1;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (holder == null || holder.getLayoutPosition() == RecyclerView.NO_POSITION
                || holder.getItemViewType() == BaseQuickAdapter.EMPTY_VIEW) {
            return -1;
        }
        return holder.getLayoutPosition() - ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayoutCount();
    }

    private boolean onChildClickView(View child, MotionEvent e) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (!(holder instanceof BaseViewHolder)) {
            return false;
        }
        Set<Integer> ids = ((BaseViewHolder) holder).getChildClickViewIds();
        int[] location = new int[2];
        int[] rvLocation = new int[2];
        recyclerView.getLocationOnScreen(rvLocation);
        float x = rvLocation[0] + e.getX();
        float y = rvLocation[1] + e.getY();
        for (Integer id : ids) {
            View view = child.findViewById(id);
            if (view == null || !view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            if (x >= location[0] && x < location[0] + view.getWidth()
                    && y >= location[1] && y < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
