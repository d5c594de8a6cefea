/*
 * Switches a FrameLayout between content, loading, empty and error views. Each view is registered
 * through a builder-style setter, which swaps out the old view through replace(). setState records
 * the current state and runs updateVisibility on all four views. updateVisibility shows the view
 * that matches the state and sets the rest to GONE. The content view is taken from the layout's
 * first child when inflation ends, and the state starts as content.
 */
package com.belrivo.framework.view.xstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 在内容、加载中、空数据、出错四种状态的 View 间切换，同一时刻只显示一个。
 * 布局中写在它里面的第一个子 View 即内容 View。
 */
public class XStateController extends FrameLayout {
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int state = STATE_CONTENT;

    public XStateController(Context context) {
        this(context, null);
    }

    public XStateController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XStateController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Visibility is not changed here, so the content view keeps whatever the layout gave
            // it until a state is set.
            contentView = getChildAt(0);
        }
    }

    public XStateController contentView(View view) {
        contentView = replace(contentView, view);
        return this;
    }

    public XStateController loadingView(View view) {
        loadingView = replace(loadingView, view);
        return this;
    }

    public XStateController emptyView(View view) {
        emptyView = replace(emptyView, view);
        return this;
    }

    public XStateController errorView(View view) {
        errorView = replace(errorView, view);
        return this;
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        // A view that already has a parent is not added here, yet it is still stored and its
        // visibility is still managed.
        if (view != null && view.getParent() == null) {
            addView(view);
        }
        // A newly set view becomes visible only if it belongs to the current state. For example,
        // an error view set while loading stays GONE.
        updateVisibility(view);
        // Passing null removes the old view and leaves that state with nothing to show, so
        // selecting the state hides every registered view.
        return view;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    private void setState(int newState) {
        state = newState;
        updateVisibility(contentView);
        updateVisibility(loadingView);
        updateVisibility(emptyView);
        updateVisibility(errorView);
    }

    private void updateVisibility(View view) {
        // Empty slots are skipped.
        if (view == null) {
            return;
        }
        View shown;
        switch (state) {
            case STATE_LOADING:
                shown = loadingView;
                break;
            case STATE_EMPTY:
                shown = emptyView;
                break;
            case STATE_ERROR:
                shown = errorView;
                break;
            // Any state other than the three listed, including STATE_CONTENT, shows the content
            // view.
            default:
                shown = contentView;
                break;
        }
        view.setVisibility(view == shown ? VISIBLE : GONE);
    }
}
