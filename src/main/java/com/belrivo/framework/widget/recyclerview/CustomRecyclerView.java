/*
 * RecyclerView that, when enabled, asks its ancestors not to intercept touches while a gesture is
 * in progress. The request is repeated on every dispatched event, because a parent clears it at
 * each new down.
 */
package com.belrivo.framework.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * setInterceptTouch(true) 时，手指在本列表上滑动期间不让外层（如纵向列表、ViewPager）抢走触摸事件，
 * 用于嵌在纵向列表里的横向列表。
 */
public class CustomRecyclerView extends RecyclerView {
    private boolean mInterceptTouch;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        mInterceptTouch = interceptTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mInterceptTouch && getParent() != null) {
            int action = ev.getActionMasked();
            // True for down and move events. False on up or cancel hands control back to the
            // parents for the next gesture.
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
