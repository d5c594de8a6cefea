/*
 * Layout that can be dragged down to close its Activity. onInterceptTouchEvent records the down
 * point and claims the gesture once the finger has moved down more than the touch slop, more down
 * than sideways, and no view under the finger can scroll up. onTouchEvent then moves the whole
 * layout with the finger. A release past a quarter of the layout's height finds the Activity by
 * unwrapping the Context and finishes it. Otherwise, or on cancel, the layout animates back to 0
 * over 200 ms.
 */
package com.belrivo.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 向下滑动关闭页面的布局：内容随手指下移，松手时下移超过自身高度的 1/4 则结束所在的 Activity，否则弹回。
 * 只在手指下的 View 已不能再向上滚动时才接管下滑。
 */
public class TopToBottomFinishLayout extends FrameLayout {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public TopToBottomFinishLayout(Context context) {
        this(context, null);
    }

    public TopToBottomFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the layout itself moves; view-local Y
                // would shift with the translation and distort the delta.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // Example with a slop of 16: a move of dx 10, dy 30 is claimed, but dx 40, dy 30
                // is not, because it is more sideways than down.
                if (dy > mTouchSlop && dy > Math.abs(dx) && !canScrollUp(this, ev.getX(), ev.getY())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Movement above the down point is clamped to 0, so the layout never rises above its
        // place.
        float dy = Math.max(0, ev.getRawY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN arrives here only when no child took it. Returning true makes later moves
                // come straight here, skipping the intercept checks.
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example: with a height of 1600 px, the threshold is 400 px of downward travel.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 4f) {
                    Activity activity = findActivity();
                    if (activity != null) {
                        activity.finish();
                        return true;
                    }
                }
                // Also reached when no Activity is found in the Context chain, in which case the
                // layout just springs back.
                animate().translationY(0).setDuration(200).start();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 手指下的 View（逐层向下找）是否还能向上滚动
     */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tested from last to first, the order in which they are drawn on top.
            // Coordinates are made relative to each child by subtracting its left and top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScrollUp(child, x - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks down the ContextWrapper base contexts until an Activity appears, and returns null
        // if the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
