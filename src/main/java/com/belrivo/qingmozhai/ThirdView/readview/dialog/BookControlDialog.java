/*
 * Runs the control overlay shown over the reading page: a top bar, a bottom menu, and a settings
 * panel for font size, brightness, volume-key paging and reading theme. Each control writes its
 * setting through SettingManager or the "isNight" preference, repaints the overlay where needed,
 * and reports the action to the one BookControlListener the host supplied. onViewCreated binds the
 * controls and builds the theme grid; onStart and onResume reload the night flag and theme from
 * storage, and onResume resets the panels and repaints them through changedThemeMode. The host
 * should call setTocTitle, setAddBookShelf and setControlListener before the dialog resumes,
 * because the title and shelf label are read from fields when it resumes.
 */
package com.belrivo.qingmozhai.ThirdView.readview.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.qingmozhai.Adapter.BookAdapter.ReadThemeAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.ThirdView.manager.SettingManager;
import com.belrivo.qingmozhai.ThirdView.manager.ThemeManager;
import com.belrivo.qingmozhai.mvp.bean.ReadTheme;
import com.belrivo.qingmozhai.util.SharedPreferencesUtil;
import com.galsanex.framework.kit.KnifeKit;
import com.galsanex.framework.utils.LogUtils;
import com.galsanex.framework.utils.ScreenUtils;

import java.util.List;

/**
 * A dialog fragment whose bound views exist only between onCreateView and the view's destruction,
 * so every method that touches them relies on that window.
 */
public class BookControlDialog extends DialogFragment {

    @BindView(R.id.llBookReadTop)
    LinearLayout mLlBookReadTop;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvBookReadTocTitle)
    TextView mTvBookReadTocTitle;
    @BindView(R.id.tvBookadd)
    TextView bookAdd;

    @BindView(R.id.tvBookReadSettings)
    TextView mTvBookReadSettings;
    @BindView(R.id.tvBookReadSettings_v)
    ImageView mTvBookReadSettings_V;

    @BindView(R.id.tvBookReadToc)
    TextView mTvBookReadToc;
    @BindView(R.id.tvBookReadToc_v)
    ImageView mTvBookReadToc_V;
    @BindView(R.id.tvBookadd_v)
    ImageView bookAdd_V;

    @BindView(R.id.tvBookReadMode)
    TextView mTvBookReadMode;
    @BindView(R.id.tvBookReadMode_v)
    ImageView mTvBookReadMode_V;


    @BindView(R.id.tvFontsizeMinus)
    TextView tvFontsizeMinus;
    @BindView(R.id.tvFontsizePlus)
    TextView tvFontsizePlus;
    @BindView(R.id.seekbarFontSize)
    SeekBar seekbarFontSize;
    @BindView(R.id.view_text_size)
    TextView textSizeView;
    @BindView(R.id.view_text_up)
    TextView textSizeUp;
    @BindView(R.id.view_text_down)
    TextView textSizeDown;
    @BindView(R.id.gvTheme)
    RecyclerView gvTheme;
    @BindView(R.id.seekbarLightness)
    SeekBar seekbarLightness;
    @BindView(R.id.cbAutoBrightness)
    CheckBox cbAutoBrightness;
    @BindView(R.id.cbVolume)
    CheckBox cbVolume;
    @BindView(R.id.rlReadAaSet)
    LinearLayout rlReadAaSet;
    @BindView(R.id.tvBookReadReading)
    ImageView mTvBookReadReading;
    @BindView(R.id.tvBookReadIntroduce)
    ImageView mTvBookReadIntroduce;
    @BindView(R.id.ivBrightnessMinus)
    ImageView ivBrightnessMinus;
    @BindView(R.id.ivBrightnessPlus)
    ImageView ivBrightnessPlus;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.llBookReadBottom)
    LinearLayout mLlBookReadBottom;
    @BindView(R.id.tvBookReadMore)
    ImageView mTvBookReadMore;

    private Unbinder unbinder;

    private boolean isAutoLightness = false;


    private Activity activity;

    /**
     * Holds -1 until setThemeMode or onStart gives it a real theme value.
     */
    private int curTheme  = -1;

    /**
     * Set by setTocTitle and shown only when fillThemeView runs on resume.
     */
    private String mTitle;

    /**
     * May be null; every callback site checks for null first, so the dialog still works without a
     * listener.
     */
    private BookControlListener mControlListener;


    /**
     * Chooses which shelf label fillThemeView and setAddBookShelf show.
     */
    private boolean isCollection;

    private ReadThemeAdapter gvAdapter;

    private boolean isNight;


    /**
     * Gives the fragment an empty arguments bundle; the shown code reads no arguments from it.
     */
    public static BookControlDialog instance() {
        BookControlDialog controlDialog = new BookControlDialog();
        Bundle args = new Bundle();
        controlDialog.setArguments(args);
        return controlDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.d("onCreate");
        super.onCreate(savedInstanceState);
        // Keeps the host activity for colour lookups and for the ScreenUtils brightness calls made
        // later.
        activity = getActivity();
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.BookControlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogUtils.d("onCreateView");
        View view = inflater.inflate(R.layout.layout_read_book_control, container);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d("onViewCreated");
        // OnKeyListener fires for both the down and up events of one Back press, so the listener
        // is asked on the up event only. Returning false lets the dialog handle Back itself.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mControlListener != null) {
                        return mControlListener.onBackPressed(BookControlDialog.this);
                    }
                }
                return false;
            }
        });
        // Runs before onStart, so unless setThemeMode was called earlier the grid is built with
        // curTheme still -1; onResume later selects the stored theme.
        initThemeView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads both values from storage, replacing anything passed through setThemeMode.
        this.isNight = SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        this.curTheme = SettingManager.getInstance().getReadTheme();
    }

    @Override
    public void onResume() {
        LogUtils.d("onResume");
        super.onResume();
        this.isNight = SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        this.curTheme = SettingManager.getInstance().getReadTheme();
        // Repaints on every resume so changes made elsewhere while the dialog was hidden show up.
        fillThemeView();
    }


    private void initThemeView() {
        // Eleven steps, 0 to 10, match the range calcFontSize accepts.
        seekbarFontSize.setMax(10);
        // Maps the stored pixel size to a step: dp minus 12, divided by 1.7, truncated. For
        // example 29dp gives 17 / 1.7 = 10 and 20dp gives 4.7, which becomes 4.
        int progress = (int) ((ScreenUtils.pxToDpInt(SettingManager.getInstance().getReadFontSize()) - 12) / 1.7F);
        seekbarFontSize.setProgress(progress);
        seekbarFontSize.setOnSeekBarChangeListener(new SeekBarChangeListener());
        // The label shows step plus 10, so step 4 reads "14".
        textSizeView.setText("" + (progress + 10));

        seekbarLightness.setMax(100);
        // Attached before setProgress, but the listener acts only on user changes, so this
        // programmatic set does not save the brightness again.
        seekbarLightness.setOnSeekBarChangeListener(new SeekBarChangeListener());
        seekbarLightness.setProgress(SettingManager.getInstance().getReadBrightness());
        isAutoLightness = ScreenUtils.isAutoBrightness(activity);
        cbVolume.setChecked(SettingManager.getInstance().isVolumeFlipEnable());
        cbVolume.setOnCheckedChangeListener(new CheckBoxChangeListener());

        // The stored mode is applied before the checkbox listener is attached, so setChecked below
        // does not call start or stop a second time.
        boolean isFlag = SettingManager.getInstance().isAutoBrightness();
        if (isFlag) {
            startAutoLightness();
        } else {
            stopAutoLightness();
        }
        cbAutoBrightness.setChecked(isFlag);
        cbAutoBrightness.setOnCheckedChangeListener(new CheckBoxChangeListener());

        List<ReadTheme> themeList = ThemeManager.getReaderThemeData(curTheme);
        // Themes are laid out five per row.
        gvTheme.setLayoutManager(new GridLayoutManager(activity, 5));
        gvAdapter = new ReadThemeAdapter(themeList, curTheme);
        gvTheme.setAdapter(gvAdapter);
        // Picking any theme always leaves night mode: the choice is saved, "isNight" is stored as
        // false, the grid selection and colours are repainted, and the listener is told.
        gvTheme.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadTheme theme = gvAdapter.getItem(position);
                curTheme = theme.theme;
                SettingManager.getInstance().saveReadTheme(curTheme);
                SharedPreferencesUtil.getInstance().putBoolean("isNight", false);
                isNight = false;
                gvAdapter.select(curTheme);
                changedThemeMode(isNight, curTheme);
                if (mControlListener != null) {
                    mControlListener.onChangeTheme(BookControlDialog.this, isNight, curTheme);
                }
            }
        });
    }

    /**
     * Called from onResume, so each time the dialog returns it shows the bottom menu, not the
     * settings panel.
     */
    private void fillThemeView() {
        mTvBookReadTocTitle.setText(mTitle);
        if (isCollection) {
            bookAdd.setText(R.string.book_read_join_yes);
        } else {
            bookAdd.setText(R.string.book_read_join_the_book_shelf);
        }

        rlReadAaSet.setVisibility(View.GONE);

        mLlBookReadBottom.setVisibility(View.VISIBLE);
        changedThemeMode(isNight, curTheme);
    }


    /**
     * Recolours every bound view for day or night; it needs gvAdapter, so it works only after
     * initThemeView has run.
     */
    private void changedThemeMode(boolean isNight, int curTheme) {
        gvAdapter.select(curTheme);
        mIvBack.setImageResource(isNight ? R.mipmap.ab_back_n : R.mipmap.back_read);
        mTvBookReadIntroduce.setImageResource(isNight ? R.drawable.book_read_detail_night : R.drawable.book_read_detail_day);
        mTvBookReadReading.setImageResource(isNight ? R.drawable.book_read_listener_night : R.drawable.book_read_listener_day);
        mIvBack.setImageResource(isNight ? R.mipmap.ab_back_n : R.mipmap.back_read);
        if (isNight) {
            mLlBookReadTop.setBackgroundResource(R.drawable.theme_night_bg);
            mTvBookReadTocTitle.setTextColor(ContextCompat.getColor(activity, R.color.chapter_content_text_2));
        } else {
            mLlBookReadTop.setBackgroundResource(R.drawable.theme_white_bg);
            mTvBookReadTocTitle.setTextColor(ContextCompat.getColor(activity, R.color.chapter_content_text_4));
        }

        // Night text in the settings panel shares its colour with the night menu text set further
        // down.
        int nightTextColor = ContextCompat.getColor(activity, R.color.chapter_content_text_3);
        int dayTextColor = ContextCompat.getColor(activity, R.color.chapter_content_text_1);
        gvAdapter.setIsNight(isNight);

        if (isNight) {
            rlReadAaSet.setBackgroundResource(R.drawable.theme_night_bg);
            tvFontsizePlus.setTextColor(nightTextColor);
            tvFontsizeMinus.setTextColor(nightTextColor);
            textSizeView.setTextColor(nightTextColor);
            textSizeUp.setTextColor(nightTextColor);
            textSizeDown.setTextColor(nightTextColor);
            textSizeUp.setBackgroundResource(R.drawable.btn_common_setting);
            textSizeDown.setBackgroundResource(R.drawable.btn_common_setting);
        } else {
            rlReadAaSet.setBackgroundResource(R.drawable.theme_white_bg);
            tvFontsizePlus.setTextColor(dayTextColor);
            tvFontsizeMinus.setTextColor(dayTextColor);
            textSizeView.setTextColor(dayTextColor);
            textSizeUp.setTextColor(dayTextColor);
            textSizeDown.setTextColor(dayTextColor);
            textSizeUp.setBackgroundResource(R.drawable.btn_common_setting_2);
            textSizeDown.setBackgroundResource(R.drawable.btn_common_setting_2);

        }

        int nightMenuTextColor = ContextCompat.getColor(activity, R.color.chapter_content_text_3);
        int dayMenuTextColor = ContextCompat.getColor(activity, R.color.chapter_content_text_2);
        if (isNight) {
            mBottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.read_theme_night));
            mLlBookReadBottom.setBackgroundResource(R.drawable.theme_night_bg);
            mTvBookReadToc.setTextColor(nightMenuTextColor);
            bookAdd.setTextColor(nightMenuTextColor);
            mTvBookReadMode.setTextColor(nightMenuTextColor);
            mTvBookReadSettings.setTextColor(nightMenuTextColor);
        } else {
            mBottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_divider_channel));
            mLlBookReadBottom.setBackgroundResource(R.drawable.theme_white_bg);
            mTvBookReadToc.setTextColor(dayMenuTextColor);
            bookAdd.setTextColor(dayMenuTextColor);
            mTvBookReadMode.setTextColor(dayMenuTextColor);
            mTvBookReadSettings.setTextColor(dayMenuTextColor);
        }

        // The button offers the opposite mode: in night mode it shows the day label and icon, and
        // in day mode the night ones.
        mTvBookReadMode.setText(activity.getString(isNight ? R.string.book_read_mode_day_manual_setting
                : R.string.book_read_mode_night_manual_setting));
        mTvBookReadMode_V.setImageResource(isNight ? R.mipmap.ic_menu_mode_day_manual
                : R.mipmap.ic_menu_mode_night_normal);
    }

    /**
     * Passes the tapped view itself, so the listener tells back, listen, details and more apart by
     * view id.
     */
    @OnClick({R.id.ivBack, R.id.tvBookReadReading, R.id.tvBookReadIntroduce, R.id.tvBookReadMore})
    public void onTopBarClick(View view) {
        if (mControlListener != null) {
            mControlListener.onTopToolbarClick(BookControlDialog.this, view);
        }
    }

    /**
     * Each menu entry has a text and an icon id that lead to the same case, and center_view closes
     * the dialog.
     */
    @OnClick({R.id.tvBookReadToc, R.id.tvBookReadToc_v, R.id.tvBookadd,R.id.tvBookadd_v, R.id.tvBookReadMode, R.id.tvBookReadMode_v, R.id.tvBookReadSettings, R.id.tvBookReadSettings_v,R.id.center_view})
    public void onBottomBarClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvBookReadToc:
            case R.id.tvBookReadToc_v:
                if (mControlListener != null) {
                    mControlListener.clickOpenChapterList(BookControlDialog.this, view);
                }
                break;
            case R.id.tvBookadd:
            case R.id.tvBookadd_v:
                if (mControlListener != null) {
                    mControlListener.clickAddBookShelf(BookControlDialog.this, view);
                }
                break;
            case R.id.tvBookReadMode:
            case R.id.tvBookReadMode_v:
                // Flips the stored flag, not the field, so the toggle follows storage even if the
                // field is stale.
                boolean isNightMode = !SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
                SharedPreferencesUtil.getInstance().putBoolean("isNight", isNightMode);
                isNight = isNightMode;
                // The theme itself is kept; only the day or night rendering changes.
                curTheme = SettingManager.getInstance().getReadTheme();
                changedThemeMode(isNightMode, curTheme);
                if (mControlListener != null) {
                    mControlListener.onChangeTheme(BookControlDialog.this, isNightMode, curTheme);
                }
                break;
            case R.id.tvBookReadSettings:
            case R.id.tvBookReadSettings_v:
                // Swaps the bottom menu for the settings panel; fillThemeView swaps them back on
                // the next resume.
                rlReadAaSet.setVisibility(View.VISIBLE);
                mLlBookReadBottom.setVisibility(View.GONE);
                break;
            case R.id.center_view:
                dismiss();
                break;
        }
    }

    /**
     * Steps down by 2 only in manual mode and only from above 5, so 7 goes to 5 and further taps
     * do nothing. The seek bar change is programmatic, so this method saves the value itself.
     */
    @OnClick(R.id.ivBrightnessMinus)
    public void brightnessMinus() {
        int curBrightness = SettingManager.getInstance().getReadBrightness();
        if (curBrightness > 5 && !SettingManager.getInstance().isAutoBrightness()) {
            seekbarLightness.setProgress(curBrightness - 2);
            ScreenUtils.saveScreenBrightnessInt100(curBrightness - 2, activity);
            SettingManager.getInstance().saveReadBrightness(curBrightness-2);
        }
    }

    @OnClick(R.id.ivBrightnessPlus)
    public void brightnessPlus() {
        int curBrightness = SettingManager.getInstance().getReadBrightness();
        // Steps up by 2 only in manual mode and only while the result stays within 100. For
        // example, 97 goes to 99, then further taps do nothing.
        if (curBrightness < 99 && !SettingManager.getInstance().isAutoBrightness()) {
            seekbarLightness.setProgress(curBrightness + 2);
            ScreenUtils.saveScreenBrightnessInt100(curBrightness + 2, activity);
            SettingManager.getInstance().saveReadBrightness(curBrightness+2);
        }
    }
    @OnClick({R.id.tvFontsizeMinus,R.id.view_text_down})
    public void fontsizeMinus() {
        // Taps past either end are dropped by the range check in calcFontSize, so step 0 minus 1
        // does nothing.
        calcFontSize(seekbarFontSize.getProgress()-1);
    }
    @OnClick({R.id.tvFontsizePlus,R.id.view_text_up})
    public void fontsizePlus() {
        calcFontSize(seekbarFontSize.getProgress()+1);
    }


    /**
     * One instance serves each seek bar; the bar's id decides which setting changes, and only user
     * drags act.
     */
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == seekbarFontSize.getId() && fromUser) {
                calcFontSize(progress);
            } else if (seekBar.getId() == seekbarLightness.getId() && fromUser) {
                // Drags are ignored while auto brightness is on, although the bar is also disabled
                // in that state.
                if (!SettingManager.getInstance().isAutoBrightness()) {
                    ScreenUtils.saveScreenBrightnessInt100(progress, activity);
                    SettingManager.getInstance().saveReadBrightness(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Shared by both checkboxes and told apart by view id.
     */
    private class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == cbVolume.getId()) {
                SettingManager.getInstance().saveVolumeFlipEnable(isChecked);
            } else if (buttonView.getId() == cbAutoBrightness.getId()) {
                if (isChecked) {
                    startAutoLightness();
                } else {
                    // stopAutoLightness first applies the saved reading brightness; the
                    // ScreenUtils value read on its 0 to 255 scale is then written back.
                    stopAutoLightness();
                    ScreenUtils.saveScreenBrightnessInt255(ScreenUtils.getScreenBrightnessInt255(),
                            activity);
                }
            }
        }
    }


    /**
     * Saves the mode first and disables the seek bar, so manual brightness changes stop while the
     * system controls it.
     */
    private void startAutoLightness() {
        SettingManager.getInstance().saveAutoBrightness(true);
        ScreenUtils.startAutoBrightness(activity);
        seekbarLightness.setEnabled(false);
    }

    private void stopAutoLightness() {
        SettingManager.getInstance().saveAutoBrightness(false);
        // Restores the bar and the screen from the saved reading brightness, on the same 0 to 100
        // scale as the bar's maximum.
        seekbarLightness.setProgress(SettingManager.getInstance().getReadBrightness());
        ScreenUtils.setScreenBrightness(SettingManager.getInstance().getReadBrightness(),
                activity);
        seekbarLightness.setEnabled(true);
    }

    /**
     * Accepts steps 0 to 10 only; in range it moves the bar, sets the label to step plus 10 and
     * passes the raw step to the listener, which turns it into a size.
     */
    private void calcFontSize(int progress) {
        if (progress >= 0 && progress <= 10) {
            seekbarFontSize.setProgress(progress);
            textSizeView.setText("" + (progress + 10));
            if (mControlListener != null) {
                mControlListener.onChangeFontSize(BookControlDialog.this, progress);
            }
        }
    }
    public void setTocTitle(String title) {
        this.mTitle = title;
    }
    /**
     * Updates the label at once when views are bound; before that bookAdd is null and the field is
     * used by fillThemeView on resume.
     */
    public void setAddBookShelf(boolean isCollection) {
        this.isCollection = isCollection;
        if (bookAdd != null) {
            if (isCollection) {
                bookAdd.setText(R.string.book_read_join_yes);
            } else {
                bookAdd.setText(R.string.book_read_join_the_book_shelf);
            }
        }
    }

    /**
     * Only stores the values; they take effect in initThemeView when set before the view is
     * created, and onStart then replaces both with the stored settings.
     */
    public void setThemeMode(boolean isNight, int curTheme) {
        this.isNight = isNight;
        this.curTheme = curTheme;
    }


    public void setControlListener(BookControlListener controlListener) {
        this.mControlListener = controlListener;
    }


    /**
     * Receives each user action; every method gets the dialog so the host can dismiss it or change
     * it.
     */
    public interface BookControlListener {

        void clickOpenChapterList(BookControlDialog dialog, View view);

        void clickAddBookShelf(BookControlDialog dialog, View view);

        /**
         * Called after the choice has been saved and the overlay repainted.
         */
        void onChangeTheme(BookControlDialog dialog, boolean isNight, int curTheme);

        void onTopToolbarClick(BookControlDialog dialog, View view);

        /**
         * The progress is the seek bar step from 0 to 10, not a pixel size.
         */
        void onChangeFontSize(BookControlDialog dialog, int progress);

        /**
         * Asked on the Back key release only; returning true consumes the key, and false lets the
         * dialog close normally.
         */
        boolean onBackPressed(BookControlDialog bookControlDialog);
    }
}
