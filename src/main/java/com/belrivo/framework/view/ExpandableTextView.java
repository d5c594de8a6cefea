/*
 * Collapsible text block built in code as a vertical column: the content, an optional tips line
 * and a toggle label. Tapping anywhere on the layout flips mExpanded, and update() then reapplies
 * the state. When collapsed, the content shows three lines ending in an ellipsis. When expanded,
 * it shows every line, and the tips line appears.
 */
package com.belrivo.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：收起时显示前 3 行，点击展开全部并显示附加提示（setExpandableTips），再点收起。
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView mContentView;
    private final TextView mTipsView;
    private final TextView mToggleView;
    private boolean mExpanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentView = new TextView(context);
        mContentView.setTextColor(Color.parseColor("#666666"));
        mContentView.setTextSize(14);
        mContentView.setLineSpacing(0, 1.2f);
        addView(mContentView);
        mTipsView = new TextView(context);
        mTipsView.setTextColor(Color.parseColor("#999999"));
        mTipsView.setTextSize(12);
        addView(mTipsView);
        mToggleView = new TextView(context);
        mToggleView.setTextColor(Color.parseColor("#3F7FD0"));
        mToggleView.setTextSize(13);
        addView(mToggleView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mExpanded = !mExpanded;
                update();
            }
        });
        // Applying the state once here makes a new view start collapsed before any text is set.
        update();
    }

    /**
     * update() is not needed here, because the max-line and ellipsis settings stay on the content
     * view when its text changes.
     */
    public void setText(CharSequence text) {
        mContentView.setText(text);
    }

    public void setExpandableTips(String tips) {
        mTipsView.setText(tips);
        update();
    }

    private void update() {
        // Integer.MAX_VALUE removes the line limit while expanded.
        mContentView.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mContentView.setEllipsize(mExpanded ? null : TextUtils.TruncateAt.END);
        // An empty tips string keeps the tips line hidden even when the view is expanded.
        mTipsView.setVisibility(mExpanded && !TextUtils.isEmpty(mTipsView.getText()) ? VISIBLE : GONE);
        mToggleView.setText(mExpanded ? "收起" : "展开");
    }
}
