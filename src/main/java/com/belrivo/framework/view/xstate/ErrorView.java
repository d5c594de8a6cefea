/*
 * Error-state view: EmptyView's layout plus a retry button, added last and hidden until
 * showErrorRetryBtn(true) is called. The tips line can take its own click listener.
 */
package com.belrivo.framework.view.xstate;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 出错：同空数据的样式，另有可点的提示和"重新加载"按钮。
 * 按钮本身不可点，点击交给整个 ErrorView 的点击事件（setOnClickListener）。
 */
public class ErrorView extends EmptyView {
    private final TextView retryBtn;

    public ErrorView(Context context) {
        super(context);
        retryBtn = new TextView(context);
        retryBtn.setText("重新加载");
        retryBtn.setTextColor(Color.WHITE);
        retryBtn.setBackgroundColor(Color.parseColor("#3F7FD0"));
        retryBtn.setGravity(Gravity.CENTER);
        retryBtn.setPadding(dp(24), dp(8), dp(24), dp(8));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        // The button has no listener of its own, so taps on it fall through to a listener set on
        // the ErrorView.
        addView(retryBtn, lp);
        retryBtn.setVisibility(GONE);
    }

    public void setTipsOnClickListener(OnClickListener listener) {
        // With a listener set, the tips line consumes its own taps, so those taps no longer reach
        // the ErrorView's listener.
        tipsView.setOnClickListener(listener);
    }

    public void showErrorRetryBtn(boolean show) {
        retryBtn.setVisibility(show ? VISIBLE : GONE);
    }
}
