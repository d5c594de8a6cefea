/*
 * Button that centers its left drawable and its text together as one unit. Gravity is forced to
 * start, so the framework draws both from the left padding. onDraw shifts the canvas right by half
 * the free width before the normal drawing.
 */
package com.belrivo.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 左侧图标与文字作为一个整体水平居中的按钮
 */
public class DrawableCenterButton extends AppCompatButton {

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        // The width is measured on a single line of text, and only the left drawable is counted.
        float bodyWidth = getPaint().measureText(getText().toString());
        if (left != null) {
            bodyWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        // Example: a width of 300 with 20 px padding on each side, plus 100 px of text and a 24 px
        // icon with 8 px padding, gives a body of 132, so the shift is (260 - 132) / 2 = 64. When
        // the body is wider than the space, the shift stays 0.
        canvas.translate(Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2), 0);
        super.onDraw(canvas);
    }
}
