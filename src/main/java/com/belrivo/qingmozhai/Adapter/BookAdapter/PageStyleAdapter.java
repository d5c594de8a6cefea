/*
 * Shows the reading background choices as preview swatches and outlines the chosen one. The
 * selection is kept in currentChecked as a PageStyle ordinal, set by the constructor and by
 * setPageStyleChecked. isNight only picks the outline colour. Both setters refresh all rows so the
 * outline changes at once.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.readveiw.page.PageStyle;

import java.util.List;

public class PageStyleAdapter extends BaseQuickAdapter<PageStyle, BaseViewHolder> {
    /**
     * Compared against PageStyle.ordinal(), so the int passed to the constructor must use that
     * numbering; for example, passing BG_2.ordinal() outlines the BG_2 swatch.
     */
    private int currentChecked;
    private boolean isNight = false;
    public PageStyleAdapter(List<PageStyle> data, int current) {
        super(R.layout.item_read_theme, data);
        currentChecked = current;
    }

    @Override
    protected void convert(BaseViewHolder helper, PageStyle  item) {
        ImageView themeImageView = helper.getView(R.id.ivThemeBg);
        setReaderThemeImage(item, themeImageView);
        if(currentChecked == item.ordinal()) {
            // The outline is the view background behind the swatch image: white at night and grey
            // by day. Every other row gets a transparent background, so a recycled view drops an
            // old outline.
            themeImageView.setBackgroundResource(isNight ? R.drawable.shape_corner_white_stroke : R.drawable.shape_corner_gray_stroke);
        } else {
            themeImageView.setBackgroundResource(android.R.color.transparent);
        }

    }

    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
        notifyDataSetChanged();
    }

    public void setPageStyleChecked(PageStyle currentChecked) {
        this.currentChecked = currentChecked.ordinal();
        notifyDataSetChanged();
    }

    /**
     * Needs no adapter instance. It maps each of BG_0 to BG_4 to its swatch drawable; a style
     * outside these five cases sets no image.
     */
    public static void setReaderThemeImage(PageStyle  pageStyle, ImageView imageView) {
        switch (pageStyle) {
            case BG_0:
                imageView.setImageResource(R.drawable.book_read_theme_gray);
                break;
            case BG_1:
                imageView.setImageResource(R.drawable.book_read_theme_brown);
                break;
            case BG_2:
                imageView.setImageResource(R.drawable.book_read_theme_green);
                break;
            case BG_3:
                imageView.setImageResource(R.drawable.book_read_theme_blue);
                break;
            case BG_4:
                imageView.setImageResource(R.drawable.book_read_theme_pink);
                break;

        }

    }
}
