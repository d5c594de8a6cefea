/*
 * Shows pages that PageLoader paints into bitmaps and turns touches into page turns. onSizeChanged
 * allocates two view-sized bitmaps and gives the size to the loader. drawCurPage swaps them so the
 * page on screen survives as mOldBitmap, starts the Scroller and has the loader paint the new
 * page. onDraw offsets both bitmaps by the scroller position, and computeScroll redraws until the
 * scroll ends and mAnimDirection returns to 0. onTouchEvent sorts a gesture into a tap on one
 * third of the width or a horizontal drag, and turnPage tells TouchListener before the loader
 * moves.
 */
package com.belrivo.qingmozhai.readveiw.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;

/**
 * 阅读页面视图：显示 PageLoader 画好的当前页。点击左三分之一翻到上一页，右三分之一翻到下一页，
 * 中间一栏报告给 TouchListener.center()；左右拖动同样翻页。除 NONE 外的翻页模式都以平移动画换页。
 */
public class PageView extends View {
    private static final int ANIM_DURATION = 300;

    private int mViewWidth;
    private int mViewHeight;
    private int mStartX;
    private int mStartY;
    private boolean isMove;
    // 按下时 TouchListener 是否允许本视图处理这次触摸
    private boolean canTouch = true;
    /**
     * Movement past this many pixels on either axis turns a press into a drag.
     */
    private final int mTouchSlop;

    private PageMode mPageMode = PageMode.SIMULATION;
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;

    // 当前页，以及换页动画中滑出的旧页
    private Bitmap mCurBitmap;
    private Bitmap mOldBitmap;
    private final Scroller mScroller;
    // 动画方向：1 向后翻，-1 向前翻，0 无动画
    private int mAnimDirection;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * 创建（只创建一次）并返回本视图的页面加载器。
     */
    public PageLoader getPageLoader(CollBookBean collBook) {
        // collBook is used only on the first call; later calls return the existing loader whatever
        // book they pass.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, collBook);
            // If onSizeChanged already ran before the loader existed, the size is handed over here
            // instead.
            if (mViewWidth != 0 && mViewHeight != 0) {
                mPageLoader.prepareDisplay(mViewWidth, mViewHeight);
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // createBitmap rejects a zero dimension, so the previous bitmaps are kept until a real
        // size arrives.
        if (w == 0 || h == 0) return;
        mScroller.forceFinished(true);
        mAnimDirection = 0;
        // RGB_565 takes two bytes per pixel: a 1080x1920 view needs about 4 MB per bitmap, 8 MB
        // for the pair.
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mOldBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    /**
     * 重画当前页。
     *
     * @param direction 1 向后翻页、-1 向前翻页（NONE 模式以外带平移动画），0 原地重画
     */
    void drawCurPage(int direction) {
        if (mCurBitmap == null || mPageLoader == null) return;
        if (direction != 0 && mPageMode != PageMode.NONE) {
            // Swapping instead of copying keeps the page on screen as mOldBitmap while the loader
            // overwrites the other bitmap.
            Bitmap old = mOldBitmap;
            mOldBitmap = mCurBitmap;
            mCurBitmap = old;
            mAnimDirection = direction;
            mScroller.forceFinished(true);
            mScroller.startScroll(0, 0, mViewWidth, 0, ANIM_DURATION);
        }
        mPageLoader.drawPage(mCurBitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurBitmap == null) {
            if (mPageLoader != null) canvas.drawColor(mPageLoader.getBgColor());
            return;
        }
        if (mAnimDirection != 0) {
            int offset = mScroller.getCurrX();
            // 向后翻：旧页向左滑出，新页从右侧进入；向前翻反之
            canvas.drawBitmap(mOldBitmap, -offset * mAnimDirection, 0, null);
            canvas.drawBitmap(mCurBitmap, (mViewWidth - offset) * mAnimDirection, 0, null);
        } else {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        }
    }

    @Override
    public void computeScroll() {
        if (mAnimDirection == 0) return;
        if (mScroller.computeScrollOffset()) {
            postInvalidate();
        } else {
            // Scroll finished: back to a flat draw, and one last redraw shows the new page at x 0.
            mAnimDirection = 0;
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        super.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canTouch && !isMove) {
                    // Once set, isMove stays true until the next ACTION_DOWN; a purely vertical
                    // move also counts.
                    isMove = Math.abs(mStartX - x) > mTouchSlop || Math.abs(mStartY - y) > mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!canTouch) break;
                if (!isMove) {
                    // Integer thirds: width 1080 gives 360 and 720, so x 361..719 is the centre,
                    // 720 or more turns forward, and 360 or less turns back.
                    if (x > mViewWidth / 3 && x < mViewWidth * 2 / 3) {
                        if (mTouchListener != null) mTouchListener.center();
                    } else {
                        turnPage(x >= mViewWidth * 2 / 3);
                    }
                } else if (Math.abs(x - mStartX) > mTouchSlop) {
                    // Horizontal travel past the slop: ending left of the start turns forward,
                    // ending right turns back; a drag that passed the slop only vertically falls
                    // through to cancel.
                    turnPage(x < mStartX);
                } else if (mTouchListener != null) {
                    mTouchListener.cancel();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (canTouch && mTouchListener != null) mTouchListener.cancel();
                break;
        }
        return true;
    }

    private void turnPage(boolean next) {
        if (mPageLoader == null) return;
        if (next) {
            if (mTouchListener != null) mTouchListener.nextPage();
            mPageLoader.skipToNextPage();
        } else {
            if (mTouchListener != null) mTouchListener.prePage();
            mPageLoader.skipToPrePage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScroller.forceFinished(true);
        mAnimDirection = 0;
    }

    public interface TouchListener {
        /**
         * 按下时调用；返回 false 则本次触摸不翻页（例如它只是用来关闭菜单）。
         */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }
}
