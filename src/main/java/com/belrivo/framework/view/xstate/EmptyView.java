/*
 * Empty-state view built in code as a centered vertical column of an icon, a message and a tips
 * line. Each setter fills one part, and setTips also shows or hides the tips line, which starts
 * hidden. ErrorView extends this class and uses tipsView and dp directly.
 */
package com.belrivo.framework.view.xstate;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空数据：图标、说明文字和提示（提示为空时不显示）
 */
public class EmptyView extends LinearLayout {
    private final ImageView iconView;
    private final TextView messageView;
    /**
     * Protected so that ErrorView can attach a click listener to it.
     */
    protected final TextView tipsView;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(15);
        messageView.setPadding(0, dp(12), 0, 0);
        addView(messageView);
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.parseColor("#3F7FD0"));
        tipsView.setTextSize(13);
        tipsView.setPadding(0, dp(8), 0, 0);
        tipsView.setVisibility(GONE);
        addView(tipsView);
    }

    protected int dp(float dp) {
        // Converts dp to pixels, rounded to the nearest pixel. For example, 8 dp at density 1.33
        // is 10.64; adding 0.5 gives 11, where plain truncation would give 10.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIconResource(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
        // Null or empty tips hide the line so it takes no space.
        tipsView.setVisibility(TextUtils.isEmpty(tips) ? GONE : VISIBLE);
    }
}
