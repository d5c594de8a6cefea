// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.slidebar.TextWidthColorBar),
// written from the app's callers: a bar of the given colour and height (px) drawn at the bottom of
// the selected tab, as wide as the tab's text (its first TextView).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class TextWidthColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    public void draw(Canvas canvas, View tab) {
        TextView textView = findTextView(tab);
        float width = Math.min(tab.getWidth(), textView.getPaint().measureText(textView.getText().toString()));
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        canvas.drawRect(left, tab.getBottom() - height, left + width, tab.getBottom(), paint);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
