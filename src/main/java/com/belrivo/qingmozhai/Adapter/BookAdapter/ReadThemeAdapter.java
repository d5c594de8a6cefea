/*
 * Shows the reader's background themes as swatches and outlines the selected one. mCurrTheme holds
 * a theme id, compared with item.theme rather than the position. Both select and setIsNight
 * refresh every row.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.ThirdView.manager.ThemeManager;
import com.belrivo.qingmozhai.mvp.bean.ReadTheme;

import java.util.List;

public class ReadThemeAdapter extends BaseQuickAdapter<ReadTheme, BaseViewHolder> {

    private int mCurrTheme = -1;

    private boolean isNight = false;

    public ReadThemeAdapter(List<ReadTheme> data,int currTheme) {
        super(R.layout.item_read_theme, data);
        mCurrTheme = currTheme;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadTheme item) {

        ImageView ivThemeBg = helper.getView(R.id.ivThemeBg);
        ThemeManager.setReaderThemeImage(item.theme, ivThemeBg);

        if (mCurrTheme == item.theme) {
            // The outline switches between white at night and gray by day so the selected swatch's
            // border stays visible on either background.
            ivThemeBg.setBackgroundResource(isNight ? R.drawable.shape_corner_white_stroke : R.drawable.shape_corner_gray_stroke);
        } else {
            // Resetting the background to transparent removes an outline that a recycled view may
            // still carry.
            ivThemeBg.setBackgroundResource(android.R.color.transparent);
        }

    }

    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
        notifyDataSetChanged();
    }

    public void select(int theme) {
        mCurrTheme = theme;
        notifyDataSetChanged();
    }
}
