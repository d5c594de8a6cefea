/*
 * Pairs a text colour resource with a background colour resource for each reading-page style; the
 * constructor stores both and the getters hand them back unchanged.
 */
package com.belrivo.qingmozhai.readveiw.page;

import android.support.annotation.ColorRes;

import com.belrivo.qingmozhai.R;

/**
 * 页面背景样式：文字颜色与背景颜色。BG_0..BG_4 由设置面板选择，NIGHT 只在夜间模式下使用。
 */
public enum PageStyle {
    BG_0(R.color.read_font_0, R.color.read_bg_0),
    BG_1(R.color.read_font_1, R.color.read_bg_1),
    BG_2(R.color.read_font_2, R.color.read_bg_2),
    BG_3(R.color.read_font_3, R.color.read_bg_3),
    BG_4(R.color.read_font_4, R.color.read_bg_4),
    NIGHT(R.color.read_font_night, R.color.read_bg_night);

    private int fontColor;
    private int bgColor;

    PageStyle(@ColorRes int fontColor, @ColorRes int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
