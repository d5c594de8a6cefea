/*
 * Maps an integer theme id to the reader's visuals: a background drawable on a view, a preview
 * image, a full background bitmap, and title and body text colors. Each method is a standalone
 * static switch over the same id constants, and no state is shared between them. Ids outside the
 * named constants fall to a white or day default in every method except setReaderThemeImage, which
 * then leaves the image alone. The two color methods also take a separate night flag, which
 * overrides the theme id.
 */
package com.belrivo.qingmozhai.ThirdView.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.mvp.bean.ReadTheme;
import com.galsanex.framework.utils.AppUtils;
import com.galsanex.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题管理
 */
public class ThemeManager {
    /**
     * NIGHT sits at 100, apart from the day themes 0 to 5. The value other (992) matches no case
     * in this class, so it takes each method's default branch.
     */
    public static final int NIGHT = 100;//夜间模式
    public static final int YELLOW = 0;
    public static final int GREEN = 1;
    public static final int LEATHER = 2;
    public static final int GRAY = 3;
    public static final int BLUE = 4;
    public static final int PINK = 5;
    public static final int other = 992;

    /**
     * 根据theme id查询view的主题背景
     */
    public static void setReaderTheme(int theme, View view) {
        // Any id without a case, including other, gets the white background.
        switch (theme) {
            case YELLOW:
                view.setBackgroundResource(R.drawable.theme_yellow_bg);
                break;
            case GRAY:
                view.setBackgroundResource(R.drawable.book_read_theme_bg_gay);
                break;
            case LEATHER:
                view.setBackgroundResource(R.drawable.book_read_theme_bg_brown);
                break;
            case GREEN:
                view.setBackgroundResource(R.drawable.book_read_theme_bg_green);
                break;
            case BLUE:
                view.setBackgroundResource(R.drawable.book_read_theme_bg_blue);
                break;
            case NIGHT:
                view.setBackgroundResource(R.drawable.theme_night_bg);
                break;
            case PINK:
                view.setBackgroundResource(R.drawable.book_read_theme_bg_pink);
                break;
            default:
                view.setBackgroundResource(R.drawable.theme_white_bg);
                break;
        }
    }

    /**
     * 根据theme id查询theme的封面
     */
    public static void setReaderThemeImage(int theme, ImageView imageView) {
        // There is no NIGHT case and no default, so NIGHT or any unlisted id leaves the ImageView
        // showing whatever image it already had.
        switch (theme) {
            case YELLOW:
                imageView.setImageResource(R.drawable.book_read_theme_brown);
                break;
            case GREEN:
                imageView.setImageResource(R.drawable.book_read_theme_green);
                break;
            case GRAY:
                imageView.setImageResource(R.drawable.book_read_theme_gray);
                break;
            case LEATHER:
                imageView.setImageResource(R.drawable.book_read_theme_brown);
                break;
            case BLUE:
                imageView.setImageResource(R.drawable.book_read_theme_blue);
                break;
            case PINK:
                imageView.setImageResource(R.drawable.book_read_theme_pink);
                break;
        }
    }


    /**
     * 获取主题
     */
    public static Bitmap getThemeDrawable(int theme) {
        Bitmap bkg = null;
        // Resources come from the application singleton, so this method needs no Context argument
        // and can be called from code that has none.
        Resources resources = UUBookApplication.getInstance().getResources();

        switch (theme) {
            case YELLOW:
                bkg = BitmapFactory.decodeResource(resources, R.drawable.theme_yellow_bg);
                break;
            case GRAY:
                bkg = BitmapFactory.decodeResource(resources, R.drawable.book_read_theme_bg_gay);
                break;
            case LEATHER:
                bkg = BitmapFactory.decodeResource(resources, R.drawable.book_read_theme_bg_brown);
                break;
            case GREEN:
                bkg = BitmapFactory.decodeResource(resources, R.drawable.book_read_theme_bg_green);
                break;
            case BLUE:
                bkg = BitmapFactory.decodeResource(resources, R.drawable.book_read_theme_bg_blue);
                break;
            case NIGHT:
                // Night mode does not decode a drawable. It builds a screen-sized ARGB_4444 bitmap
                // and fills it with one color. At 2 bytes per pixel, a 1080x1920 screen costs
                // about 4.1 MB for each call.
                bkg = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_4444);
                bkg.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_night));
                break;
            case PINK:
                bkg = BitmapFactory.decodeResource(resources, R.drawable.book_read_theme_bg_pink);
                break;
            default:
                // The default branch also fills a screen-sized bitmap with a solid color, this
                // time the white theme color. Unknown ids therefore still get a full-screen
                // background.
                bkg = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_4444);
                bkg.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_white));
                break;
        }
        // A new bitmap is decoded or created on every call and is never cached here, so each
        // caller owns the bitmap it receives.
        return bkg;
    }

    /**
     * 获取默认主题
     */
    public static List<ReadTheme> getReaderThemeData(int defaultTheme) {
        // The list always holds these five themes in this order. YELLOW and NIGHT are not offered.
        // Each ReadTheme carries only its id, and the position in the list decides the display
        // order.
        int[] themeResources = new int[]{GRAY, LEATHER, GREEN, BLUE,PINK};
        List<ReadTheme> readerTheme = new ArrayList<ReadTheme>();
        for (int i = 0; i < themeResources.length; i++) {
            ReadTheme theme = new ReadTheme();
            theme.theme = themeResources[i];
            readerTheme.add(theme);
        }
        return readerTheme;
    }

    /**
     * 获取标题颜色
     */
    @ColorInt
    public static int getTitlePageColor(boolean bIsNight, int theme, Context context) {
        // The night flag is checked before the theme id. For example, bIsNight=true with theme
        // GREEN still gives the night title color. With the flag false, theme NIGHT selects the
        // same color through its own case.
        int color = 0;
        if (bIsNight) {
            color = ContextCompat.getColor(context, R.color.chapter_title_night);
        } else {
            switch (theme) {
                case YELLOW:
                    color = ContextCompat.getColor(context, R.color.read_theme_title_yellow);
                    break;
                case BLUE:
                    color = ContextCompat.getColor(context, R.color.read_theme_title_blue);
                    break;
                case GRAY:
                    color = ContextCompat.getColor(context, R.color.read_theme_title_gray);
                    break;
                case LEATHER:
                    color = ContextCompat.getColor(context, R.color.read_theme_title_leather);
                    break;
                case GREEN:
                    color = ContextCompat.getColor(context, R.color.read_theme_title_green);
                    break;
                case PINK:
                    color = ContextCompat.getColor(context, R.color.read_theme_title_pink);
                    break;
                case NIGHT:
                    color = ContextCompat.getColor(context, R.color.chapter_title_night);
                    break;
                default:
                    // The day title color covers ids with no case of their own, such as other.
                    color = ContextCompat.getColor(context, R.color.chapter_title_day);
                    break;
            }
        }
        return color;
    }

    /**
     * 获取文字颜色
     */
    @ColorInt
    public static int getTextPageColor(boolean bIsNight, int theme, Context context) {
        // This follows the same rule as getTitlePageColor: the night flag wins, then the theme id
        // picks a body-text color, and unlisted ids get the day content color.
        int color = 0;
        if (bIsNight) {
            color = ContextCompat.getColor(context, R.color.chapter_content_night);
        } else {
            switch (theme) {
                case YELLOW:
                    color = ContextCompat.getColor(context, R.color.read_theme_text_yellow);
                    break;
                case BLUE:
                    color = ContextCompat.getColor(context, R.color.read_theme_text_blue);
                    break;
                case GRAY:
                    color = ContextCompat.getColor(context, R.color.read_theme_text_gray);
                    break;
                case LEATHER:
                    color = ContextCompat.getColor(context, R.color.read_theme_text_leather);
                    break;
                case GREEN:
                    color = ContextCompat.getColor(context, R.color.read_theme_text_green);
                    break;
                case PINK:
                    color = ContextCompat.getColor(context, R.color.read_theme_text_pink);
                    break;
                case NIGHT:
                    color = ContextCompat.getColor(context, R.color.chapter_content_night);
                    break;
                default:
                    // Unlisted ids fall back to the day content color, which matches the white
                    // background chosen by the other methods.
                    color = ContextCompat.getColor(context, R.color.chapter_content_day);
                    break;
            }
        }
        return color;
    }

}
