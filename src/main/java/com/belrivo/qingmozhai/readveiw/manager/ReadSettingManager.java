/*
 * Reads and writes reader preferences, one key per setting, through a lazily created single
 * instance. Nothing is held in a field: each call fetches the preferences object again. Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background.
 */
package com.belrivo.qingmozhai.readveiw.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrivo.framework.utils.AppUtils;
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.qingmozhai.readveiw.page.PageMode;
import com.belrivo.qingmozhai.readveiw.page.PageStyle;

/**
 * 阅读器设置，保存在 SharedPreferences 文件 read_setting 中（应用 Context 取自 AppUtils）。
 */
public class ReadSettingManager {
    /**
     * 默认字号，与设置面板“默认”选项（进度 3，即 13sp）一致。
     */
    private static final int DEFAULT_TEXT_SIZE_SP = 13;

    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_page_mode";
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";
    private static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    private static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";
    private static final String SHARED_READ_SPEAKER_VOICE = "shared_read_speaker_voice";

    private static volatile ReadSettingManager sInstance;

    /**
     * Double-checked locking: the volatile field keeps another thread from seeing a half-built
     * instance, and the second null check stops two threads from both creating one.
     */
    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }

    public void setBrightness(int progress) {
        prefs().edit().putInt(SHARED_READ_BRIGHTNESS, progress).apply();
    }

    public int getBrightness() {
        return prefs().getInt(SHARED_READ_BRIGHTNESS, 40);
    }

    public void setAutoBrightness(boolean isAuto) {
        prefs().edit().putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto).apply();
    }

    public boolean isBrightnessAuto() {
        return prefs().getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, false);
    }

    /**
     * @param textSize 字号，单位 px
     */
    public void setTextSize(int textSize) {
        prefs().edit().putInt(SHARED_READ_TEXT_SIZE, textSize).apply();
    }

    /**
     * Stored in pixels, so the default is converted at the current screen density. On a screen
     * with 3 pixels per sp it is 39.
     */
    public int getTextSize() {
        return prefs().getInt(SHARED_READ_TEXT_SIZE, ScreenUtils.spToPxInt(DEFAULT_TEXT_SIZE_SP));
    }

    public boolean isDefaultTextSize() {
        // Compares in pixels, so it is true only when the stored value equals 13sp converted at
        // the current density.
        return getTextSize() == ScreenUtils.spToPxInt(DEFAULT_TEXT_SIZE_SP);
    }

    public void setPageMode(PageMode mode) {
        // Stored as the enum ordinal, so reordering the PageMode constants changes what saved
        // values mean. A stored number outside values() makes getPageMode throw
        // ArrayIndexOutOfBoundsException.
        prefs().edit().putInt(SHARED_READ_PAGE_MODE, mode.ordinal()).apply();
    }

    public PageMode getPageMode() {
        int mode = prefs().getInt(SHARED_READ_PAGE_MODE, PageMode.SIMULATION.ordinal());
        return PageMode.values()[mode];
    }

    public void setPageStyle(PageStyle pageStyle) {
        prefs().edit().putInt(SHARED_READ_BG, pageStyle.ordinal()).apply();
    }

    /**
     * Uses the same ordinal scheme as the page mode, with BG_0 as the default.
     */
    public PageStyle getPageStyle() {
        int style = prefs().getInt(SHARED_READ_BG, PageStyle.BG_0.ordinal());
        return PageStyle.values()[style];
    }

    public void setNightMode(boolean isNight) {
        prefs().edit().putBoolean(SHARED_READ_NIGHT_MODE, isNight).apply();
    }

    public boolean isNightMode() {
        return prefs().getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    public void setVolumeTurnPage(boolean isTurn) {
        prefs().edit().putBoolean(SHARED_READ_VOLUME_TURN_PAGE, isTurn).apply();
    }

    public boolean isVolumeTurnPage() {
        return prefs().getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }

    public boolean isFullScreen() {
        return prefs().getBoolean(SHARED_READ_FULL_SCREEN, false);
    }

    /**
     * 听书发音人（MainHandlerConstant.Speaker 的取值 "0".."4"），未保存时为空。
     */
    public void saveSpeakerVoice(String voice) {
        prefs().edit().putString(SHARED_READ_SPEAKER_VOICE, voice).apply();
    }

    /**
     * Returns null when no voice has been saved, so callers must supply their own default.
     */
    public String getSpeakerVoice() {
        return prefs().getString(SHARED_READ_SPEAKER_VOICE, null);
    }
}
