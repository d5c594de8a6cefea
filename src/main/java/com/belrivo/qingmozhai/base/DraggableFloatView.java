/*
 * An ImageView that follows the finger when dragged and still reacts to a plain tap, with two
 * methods that switch its picture between a playing and a paused look. onTouchEvent tracks each
 * gesture: the down event records where the finger and the view started, and movement beyond the
 * system touch slop turns the gesture into a drag that moves the view by translation. An up event
 * that never became a drag is reported as a click.
 */
package com.belrivo.qingmozhai.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.belrivo.qingmozhai.R;

/**
 * 听书悬浮按钮：可拖动，轻点即点击；播放中与暂停/停止显示不同的图
 */
public class DraggableFloatView extends ImageView {
    /**
     * Screen-scaled distance in pixels that the finger must travel before a press counts as a
     * drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Translation at the down event; each move adds the finger offset to it, so a new drag
     * continues from wherever the last one left the view.
     */
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    public DraggableFloatView(Context context) {
        this(context, null);
    }

    public DraggableFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setImageResource(R.drawable.listen_paused);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift view-relative coordinates under the finger.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = getTranslationX();
                mStartY = getTranslationY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // With a slop of 24 px, a move of dx 10, dy 20 (about 22.4) stays a tap, while dx
                // 20, dy 20 (about 28.3) starts the drag; the flag stays set until the next down
                // event.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    setTranslationX(mStartX + dx);
                    setTranslationY(mStartY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a gesture that never passed the slop becomes a click; ACTION_CANCEL goes to
                // the default branch and never clicks.
                if (!mDragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 播放中：显示按钮
     */
    public void playMusic() {
        setImageResource(R.drawable.listen_playing);
        setVisibility(View.VISIBLE);
    }

    /**
     * 暂停或停止：visibility 为 VISIBLE 时仍显示，GONE 时隐藏
     */
    public void stopMusic(int visibility) {
        setImageResource(R.drawable.listen_paused);
        setVisibility(visibility);
    }
}
