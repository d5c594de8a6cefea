/*
 * A page-turn widget that keeps the behavior of OverlappedWidget and changes only how the flip
 * animation starts. It runs a fixed 700 ms horizontal scroll whose direction depends on which half
 * of the screen the touch began in.
 */
package com.belrivo.qingmozhai.ThirdView.readview;

import android.content.Context;

/**
 * 无聚焦点的A翻页
 *
 */
public class NoAimWidget extends OverlappedWidget {

    public NoAimWidget(Context context, String bookid, PageChapters pageChapters,
                       OnReadStateChangeListener listener) {
        super(context, bookid, pageChapters, listener);
    }

    @Override
    protected void startAnimation() {
        startAnimation(700);
    }

    /**
     * 直接进入翻页模式
     */
    protected void startAnimation(int animationSpeed) {
        int dx;
        // dx 水平方向滑动的距离，负值会使滚动向左滚动

        // 向左滑
        if (actiondownX > mScreenWidth / 2) {
            // A touch right of center starts at mScreenWidth + touch_down and scrolls left by that
            // same amount, ending at x 0. A touch on the left half scrolls right until it ends at
            // mScreenWidth.
            dx = (int) (-(mScreenWidth + touch_down));
            mScroller.startScroll((int) (mScreenWidth + touch_down), (int) (mTouch.y), dx, 0, animationSpeed);

        } else {
            // 向右滑
            dx = (int) (mScreenWidth - touch_down);
            mScroller.startScroll((int) touch_down, (int) (mTouch.y), dx, 0, animationSpeed);
        }
    }

}
