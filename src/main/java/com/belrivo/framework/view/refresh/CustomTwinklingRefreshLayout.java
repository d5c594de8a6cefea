/*
 * Pull-to-refresh and load-more container around its first child. onInterceptTouchEvent measures
 * movement from the down point. It claims the gesture once the finger passes the touch slop in a
 * direction where the target cannot scroll any further. onTouchEvent then moves the target by half
 * the finger distance and shows a header or footer hint. A release past the header height calls
 * startRefresh or startLoadMore, which set a busy flag and notify the RefreshListener. The caller
 * ends that with finishRefreshing or finishLoadmore, and no new drag starts until then.
 */
package com.belrivo.framework.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局，内容为布局中写在它里面的第一个子 View（通常是 RecyclerView）。
 * <pre>
 * 刷新：内容在顶部时下拉，松手时拉过头部高度则开始刷新（onRefresh），finishRefreshing() 结束。
 * 加载更多：RecyclerView 被滚到最后一项，或内容在底部时上拉过头部高度，开始加载（onLoadMore），finishLoadmore() 结束。
 * 越界回弹（OverScroll）：刷新、加载关闭时仍可拉动内容，松手弹回。
 * </pre>
 */
public class CustomTwinklingRefreshLayout extends FrameLayout {

    public interface RefreshListener {
        void onRefresh(CustomTwinklingRefreshLayout refreshLayout);

        void onLoadMore(CustomTwinklingRefreshLayout refreshLayout);
    }

    /**
     * The direction of the drag claimed by onInterceptTouchEvent. DRAG_NONE means touches pass
     * through to the child.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int mTouchSlop;
    /**
     * 56 dp in pixels, used both as the trigger distance and as the hint height. At density 2 this
     * is 112 px.
     */
    private final int mHeaderHeight;
    private View mTarget;
    private TextView mHeaderView;
    private TextView mFooterView;
    private RefreshListener mRefreshListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableOverScroll = true;
    /**
     * mRefreshing and mLoadingMore are set by the start methods and cleared only by the finish
     * methods. While either is true, no drag is intercepted and neither start method runs.
     */
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private float mDownY;
    private int mDragMode = DRAG_NONE;

    public CustomTwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (56 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The target is whichever child the layout file placed first. The tip views are added
        // after it, so they draw above it.
        mTarget = getChildAt(0);
        mHeaderView = addTipsView(Gravity.TOP);
        mFooterView = addTipsView(Gravity.BOTTOM);
        if (mTarget instanceof RecyclerView) {
            ((RecyclerView) mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // 已离开顶部且到了底部，即滚到了最后一项
                    if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                        // Scrolling to the end starts load-more without any pull. The checks
                        // inside startLoadMore stop it from firing again while a load is running.
                        startLoadMore();
                    }
                }
            });
        }
    }

    private TextView addTipsView(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setBackgroundColor(Color.parseColor("#F5F5F5"));
        view.setVisibility(GONE);
        // Both tip views use the header height, so the footer is exactly as tall as the header.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, gravity));
        return view;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        mEnableOverScroll = enableOverScroll;
    }

    /**
     * 只保留越界回弹，不刷新也不加载更多
     */
    public void setPureScrollModeOn() {
        mEnableRefresh = false;
        mEnableLoadmore = false;
        mEnableOverScroll = true;
    }

    /**
     * 开始刷新：显示头部并回调 onRefresh；刷新关闭、正在刷新或加载时不做
     */
    private void startRefresh() {
        // The listener is required, so without setRefreshListener neither refresh nor load-more
        // ever starts.
        if (!mEnableRefresh || mRefreshing || mLoadingMore || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(VISIBLE);
        // The content stays pushed down by one header height during the refresh so the header
        // remains visible; finishRefreshing resets it to 0.
        mTarget.setTranslationY(mHeaderHeight);
        mRefreshListener.onRefresh(this);
    }

    /**
     * 开始加载更多：显示底部并回调 onLoadMore；加载关闭、正在刷新或加载时不做
     */
    public void startLoadMore() {
        if (!mEnableLoadmore || mRefreshing || mLoadingMore || mRefreshListener == null) {
            return;
        }
        mLoadingMore = true;
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(VISIBLE);
        // Unlike refresh, the target is not shifted, so the footer overlays the bottom of the
        // content.
        mRefreshListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
        mTarget.setTranslationY(0);
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh or load-more every touch goes to the child, so the list can still
        // scroll but no new pull starts.
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture resets the mode. The down Y is the origin for both the slop test
                // here and the drag offset in onTouchEvent.
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A downward pull is claimed only when the target is already at its top and
                // refresh or over-scroll is enabled; the upward case mirrors this at the bottom.
                // For example, with a slop of 16 px a 10 px move leaves the mode at DRAG_NONE.
                if (dy > mTouchSlop && !mTarget.canScrollVertically(-1) && (mEnableRefresh || mEnableOverScroll)) {
                    mDragMode = DRAG_DOWN;
                } else if (dy < -mTouchSlop && !mTarget.canScrollVertically(1) && (mEnableLoadmore || mEnableOverScroll)) {
                    mDragMode = DRAG_UP;
                }
                break;
            default:
                break;
        }
        // Once a mode is set this returns true, and the rest of the gesture goes to onTouchEvent.
        return mDragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragMode == DRAG_NONE) {
            return super.onTouchEvent(ev);
        }
        // 拉动距离减半，并限制在两倍头部高度内
        float offset = Math.max(-2 * mHeaderHeight, Math.min(2 * mHeaderHeight, (ev.getY() - mDownY) / 2));
        // Example with a 112 px header: moving the finger 300 px down gives an offset of 150,
        // which is past the header. Moving 200 px gives 100, which is short of it. Moving 600 px
        // gives 300, which is clamped to 224.
        boolean pastHeader = Math.abs(offset) >= mHeaderHeight;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_DOWN) {
                    // Clamping at 0 stops a downward drag from moving the content up if the finger
                    // crosses back above the down point.
                    mTarget.setTranslationY(Math.max(0, offset));
                    // With refresh off but over-scroll on, the content still moves but no header
                    // appears.
                    if (mEnableRefresh) {
                        mHeaderView.setText(pastHeader ? "释放立即刷新" : "下拉刷新");
                        mHeaderView.setVisibility(VISIBLE);
                    }
                } else {
                    mTarget.setTranslationY(Math.min(0, offset));
                    if (mEnableLoadmore) {
                        mFooterView.setText(pastHeader ? "释放加载更多" : "上拉加载更多");
                        mFooterView.setVisibility(VISIBLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = mDragMode;
                // A cancelled gesture never triggers, even when it is past the header.
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && pastHeader;
                mDragMode = DRAG_NONE;
                // Everything is reset before the start call, so the translation set by
                // startRefresh is applied after this reset.
                mTarget.setTranslationY(0);
                mHeaderView.setVisibility(GONE);
                mFooterView.setVisibility(GONE);
                // The sign check rejects a finger that ended on the far side of the down point.
                // The start methods also recheck the enable flags, so a pull with only over-scroll
                // enabled just springs back.
                if (release && mode == DRAG_DOWN && offset > 0) {
                    startRefresh();
                } else if (release && mode == DRAG_UP && offset < 0) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
