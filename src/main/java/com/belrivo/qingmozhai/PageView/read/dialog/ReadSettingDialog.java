/*
 * A bottom-anchored reading settings dialog. It loads brightness, auto brightness, font size,
 * volume-key paging, page-turn mode and background style from ReadSettingManager into its
 * controls, then passes user changes on. Page mode, style, night mode and text size go to the
 * PageLoader; brightness goes to BrightnessUtils and ReadSettingManager. onCreate fills the
 * widgets before any listener is attached, so the initial setChecked and setProgress calls trigger
 * no handlers. show() recolours the panel for the current day or night mode each time it opens.
 * Font size is held as seekbar progress 0 to 10, which maps to 10 to 20 sp by adding
 * MIN_FONT_SIZE_SP.
 */
package com.belrivo.qingmozhai.PageView.read.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.utils.BrightnessUtils;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.qingmozhai.Adapter.BookAdapter.PageStyleAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.readveiw.manager.ReadSettingManager;
import com.belrivo.qingmozhai.readveiw.page.PageLoader;
import com.belrivo.qingmozhai.readveiw.page.PageMode;
import com.belrivo.qingmozhai.readveiw.page.PageStyle;

import java.util.ArrayList;
import java.util.List;

public class ReadSettingDialog extends Dialog {
    /**
     * Offset between the font seekbar's progress and the size in sp: progress 0 means 10 sp,
     * progress 10 means 20 sp.
     */
    private static final int MIN_FONT_SIZE_SP = 10; // 最小字体大小,sp;
    private static final String TAG = "ReadSettingDialog";
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.cbVolume)
    CheckBox cbVolume;
    @BindView(R.id.gvTheme)
    RecyclerView gvTheme;
    @BindView(R.id.ivBrightnessMinus)
    ImageView ivBrightnessMinus;
    @BindView(R.id.seekbarLightness)
    SeekBar seekbarLightness;
    @BindView(R.id.ivBrightnessPlus)
    ImageView ivBrightnessPlus;
    @BindView(R.id.tvFontsizeMinus)
    TextView tvFontsizeMinus;
    @BindView(R.id.seekbarFontSize)
    SeekBar seekbarFontSize;
    @BindView(R.id.tvFontsizePlus)
    TextView tvFontsizePlus;
    @BindView(R.id.read_setting_cb_font_default)
    CheckBox mCbFontDefault;
    @BindView(R.id.read_setting_rb_simulation)
    RadioButton mRbSimulation;
    @BindView(R.id.read_setting_rb_cover)
    RadioButton mRbCover;
    @BindView(R.id.read_setting_rb_slide)
    RadioButton mRbSlide;
    @BindView(R.id.read_setting_rb_scroll)
    RadioButton mRbScroll;
    @BindView(R.id.cbAutoBrightness)
    CheckBox cbAutoBrightness;//自动亮度调整
    /**
     * Root of the dialog layout; changedThemeMode swaps its background between the day and night
     * drawables.
     */
    @BindView(R.id.layout_read_aa_set)//此布局为白晚天的背景变化
            LinearLayout rlReadAaSet;
    @BindView(R.id.view_text_size)//字体大小
            TextView textSizeView;
    @BindView(R.id.view_text_down)
    TextView textSizeDown;
    @BindView(R.id.view_text_up)
    TextView textSizeUp;
    @BindView(R.id.read_setting_rg_page_mode)
    RadioGroup mRgPageMode;
    @BindView(R.id.read_setting_rb_none)
    RadioButton mRbNone;
    /**
     * Created in setUpThemeListView during onCreate; the style click handler and changedThemeMode
     * both need it to exist.
     */
    private PageStyleAdapter mPageStyleAdapter;

    private Activity mActivity;
    private PageLoader mPageLoader;

    /**
     * The activity is kept for BrightnessUtils and colour lookups; pageLoader receives page mode,
     * style, night mode and text size changes.
     */
    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.BookSettingDialog);
        this.mActivity = activity;
        this.mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_read_aa_set);
        // Must come after setContentView, because binding looks the ids up in the content just
        // set.
        ButterKnife.bind(this);
        setUpWindow();
        // initWidget runs before initClick, so restoring stored values does not fire the listeners
        // and write them back.
        initWidget();
        initClick();
    }

    /**
     * 设置dialog属性
     */
    private void setUpWindow() {
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height and bottom gravity make the dialog a sheet along the bottom
        // edge of the screen.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initWidget() {
        ReadSettingManager settingManager = ReadSettingManager.getInstance();
        // 当前亮度
        boolean isBrightnessAuto = settingManager.isBrightnessAuto();
        int brightness = settingManager.getBrightness();
        LogUtils.d("Brightness: " + brightness + ", isBrightnessAuto: " + isBrightnessAuto);
        // 先设置最大值，否则进度会被默认最大值截断
        seekbarLightness.setMax(255);
        seekbarLightness.setProgress(brightness);
        cbAutoBrightness.setChecked(isBrightnessAuto);
        // 当前字体大小
        int fontSizeSp = ScreenUtils.pxToSpInt(settingManager.getTextSize());
        boolean isTextDefault = settingManager.isDefaultTextSize();
        LogUtils.d("fontSizeSp: " + fontSizeSp + ", isTextDefault: " + isTextDefault);
        // For example, 14 sp gives progress 4; anything under 10 sp is clamped to 0.
        int progress = fontSizeSp - MIN_FONT_SIZE_SP;
        progress = progress < 0 ? 0 : progress;
        LogUtils.d("progress: " + progress);
        seekbarFontSize.setProgress(progress);
        // Set after the progress: setMax(10) caps a larger progress at 10, so a stored size above
        // 20 sp puts the bar at its end while the label still shows the stored number.
        seekbarFontSize.setMax(10);// 字体范围：10--20
        mCbFontDefault.setChecked(isTextDefault);
        cbVolume.setChecked(settingManager.isVolumeTurnPage());
        textSizeView.setText(String.valueOf(fontSizeSp));
        // 翻页效果
        initPageMode();
        //主题
        setUpThemeListView();
    }

    @Override
    public void show() {
        // super.show() runs first: on the first show it triggers onCreate, which creates
        // mPageStyleAdapter and the bound views that changedThemeMode uses.
        super.show();
        boolean nightMode = ReadSettingManager.getInstance().isNightMode();
        changedThemeMode(nightMode);
    }

    private void setUpThemeListView() {
        PageStyle pageStyle = ReadSettingManager.getInstance().getPageStyle();
        LogUtils.d("PageStyle: " + pageStyle);
        List<PageStyle> styles = new ArrayList<>();
        styles.add(PageStyle.BG_0);
        styles.add(PageStyle.BG_1);
        styles.add(PageStyle.BG_2);
        styles.add(PageStyle.BG_3);
        styles.add(PageStyle.BG_4);
        // The adapter gets the current style's ordinal as its index, which relies on this list
        // holding BG_0 to BG_4 in ordinal order.
        mPageStyleAdapter = new PageStyleAdapter(styles, pageStyle.ordinal());
        // Five columns, so the five styles fit in a single row.
        gvTheme.setLayoutManager(new GridLayoutManager(getContext(), 5));
        gvTheme.setAdapter(mPageStyleAdapter);
        // 默认选中
        mPageStyleAdapter.setPageStyleChecked(pageStyle);
    }

    private void initPageMode() {
        PageMode pageMode = ReadSettingManager.getInstance().getPageMode();
        LogUtils.d("PageMode: " + pageMode);
        // A mode not named in these cases leaves every radio button unchecked.
        switch (pageMode) {
            case SIMULATION:
                mRbSimulation.setChecked(true);
                break;
            case COVER:
                mRbCover.setChecked(true);
                break;
            case SLIDE:
                mRbSlide.setChecked(true);
                break;
            case NONE:
                mRbNone.setChecked(true);
                break;
            case SCROLL:
                mRbScroll.setChecked(true);
                break;
        }
    }

    private void initClick() {
        // 音量键
        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ReadSettingManager.getInstance().setVolumeTurnPage(isChecked);
            }
        });
        // 翻页效果
        mRgPageMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                PageMode pageMode;
                // checkedId is the id of the newly checked button; anything else, including -1
                // when the group is cleared, falls back to SIMULATION.
                switch (checkedId) {
                    case R.id.read_setting_rb_cover:
                        pageMode = PageMode.COVER;
                        break;
                    case R.id.read_setting_rb_none:
                        pageMode = PageMode.NONE;
                        break;
                    case R.id.read_setting_rb_scroll:
                        pageMode = PageMode.SCROLL;
                        break;
                    case R.id.read_setting_rb_simulation:
                        pageMode = PageMode.SIMULATION;
                        break;
                    case R.id.read_setting_rb_slide:
                        pageMode = PageMode.SLIDE;
                        break;
                    default:
                        pageMode = PageMode.SIMULATION;
                        break;
                }
                LogUtils.d("pageMode: " + pageMode);
                // The chosen mode is handed only to mPageLoader; this dialog does not write it to
                // ReadSettingManager itself.
                mPageLoader.setPageMode(pageMode);
            }
        });
        // 主题
        gvTheme.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's list, so it maps straight to one of the five
                // styles added in setUpThemeListView.
                PageStyle pageStyle = mPageStyleAdapter.getItem(position);
                LogUtils.d("pageStyle: " + pageStyle);
                mPageStyleAdapter.setPageStyleChecked(pageStyle);
                //设置为日间模式
                changedThemeMode(false);
                //改变主题
                mPageLoader.setNightMode(false);
                mPageLoader.setPageStyle(pageStyle);
            }
        });
        // 亮度
        seekbarLightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.d("Brightness progress: " + progress);
                // Programmatic setProgress calls from brightnessMinus and brightnessPlus also
                // reach this callback with fromUser false; those methods apply the brightness
                // themselves, so skipping here avoids applying it twice.
                if (fromUser) {
                    // 关闭自动调节亮度按钮
                    if (cbAutoBrightness.isChecked()) {
                        // Unchecking fires the auto-brightness listener, which applies the current
                        // progress and stores auto as off before setBrightness below runs.
                        cbAutoBrightness.setChecked(false);
                    }
                    setBrightness(progress);
                }
            }
        });

        // 亮度调节
        cbAutoBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning auto on applies the system screen brightness that BrightnessUtils
                    // reads; turning it off goes back to the seekbar value.
                    BrightnessUtils.setBrightness(mActivity, BrightnessUtils.getScreenBrightness(mActivity));
                } else {
                    BrightnessUtils.setBrightness(mActivity, seekbarLightness.getProgress());
                }
                ReadSettingManager.getInstance().setAutoBrightness(isChecked);
            }
        });
        // 字体
        seekbarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 解除默认首选
                if (mCbFontDefault.isChecked()) {
                    // Unchecking does nothing in the default checkbox's own listener, which acts
                    // only on true.
                    mCbFontDefault.setChecked(false);
                }
                int fontSize = seekBar.getProgress();
                setFontTextSize(fontSize);
            }
        });
        // 字体默认大小
        mCbFontDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 默认字号进度为3
                    seekbarFontSize.setProgress(3);
                    // Progress 3 maps to 13 sp through setFontTextSize.
                    setFontTextSize(3);
                }
            }
        });
    }

    @OnClick(R.id.ivBrightnessMinus)
    public void brightnessMinus() {
        if (cbAutoBrightness.isChecked()) {
            cbAutoBrightness.setChecked(false);
        }
        int progress = seekbarLightness.getProgress();
        // Steps down by 2 and clamps at 0, so progress 1 becomes 0.
        progress = progress - 2 < 0 ? 0 : progress - 2;
        seekbarLightness.setProgress(progress);
        setBrightness(progress);
    }

    @OnClick(R.id.ivBrightnessPlus)
    public void brightnessPlus() {
        if (cbAutoBrightness.isChecked()) {
            cbAutoBrightness.setChecked(false);
        }
        int progress = seekbarLightness.getProgress();
        // Steps up by 2 and clamps at the seekbar max of 255, so 254 becomes 255.
        progress = progress + 2 > seekbarLightness.getMax() ? seekbarLightness.getMax() : progress + 2;
        seekbarLightness.setProgress(progress);
        setBrightness(progress);
    }

    private void setBrightness(int progress) {
        // Changes the activity's brightness right away and stores the value so initWidget can
        // restore it next time.
        BrightnessUtils.setBrightness(mActivity, progress);
        ReadSettingManager.getInstance().setBrightness(progress);
    }

    @OnClick({R.id.tvFontsizeMinus,R.id.view_text_down})
    public void fontsizeMinus() {
        // 解除默认首选
        if (mCbFontDefault.isChecked()) {
            // The default box is cleared even when the size is already at its minimum and the
            // method returns without changing anything.
            mCbFontDefault.setChecked(false);
        }
        int fontSize = seekbarFontSize.getProgress() - 1;
        // Progress 0 (10 sp) is the floor; pressing minus there changes nothing.
        if (fontSize < 0) {
            return;
        }
        seekbarFontSize.setProgress(fontSize);
        setFontTextSize(fontSize);
    }

    @OnClick({R.id.tvFontsizePlus,R.id.view_text_up})
    public void fontsizePlus() {
        // 解除默认首选
        if (mCbFontDefault.isChecked()) {
            mCbFontDefault.setChecked(false);
        }
        int fontSize = seekbarFontSize.getProgress() + 1;
        // Stops at the seekbar max of 10, which is 20 sp.
        if (fontSize > seekbarFontSize.getMax()) {
            return;
        }
        seekbarFontSize.setProgress(fontSize);
        setFontTextSize(fontSize);
    }


    /**
     * 设置字体大小
     */
    private void setFontTextSize(int fontSize) {
        LogUtils.d("fontSize progress: " + fontSize);
        // Turns progress back into sp: progress 3 gives 13 sp, which is shown in the label and
        // sent to the loader in px.
        fontSize += MIN_FONT_SIZE_SP;
        textSizeView.setText(String.valueOf(fontSize));
        mPageLoader.setTextSize(ScreenUtils.spToPxInt(fontSize));
    }

    /**
     * Recolours for night or day. It uses mPageStyleAdapter, so it can only run after onCreate.
     */
    private void changedThemeMode(boolean isNight) {//该函数为点击白天黑夜是为了更改按钮和文字
        int nightTextColor = ContextCompat.getColor(mActivity, R.color.chapter_content_text_3);
        int dayTextColor = ContextCompat.getColor(mActivity, R.color.chapter_content_text_1);
        mPageStyleAdapter.setIsNight(isNight);
        // Both branches recolour the same seven views, so a view added to one branch needs a
        // matching line in the other.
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

    }

    /**
     * 亮度是否跟随系统（自动亮度）
     *
     * @return true 自动亮度已开启
     * false 未开启
     */
    public boolean isBrightFollowSystem() {
        // Before onCreate has bound the views the checkbox is null, so the method reports false
        // rather than reading the stored setting.
        if (cbAutoBrightness == null) return false;
        return cbAutoBrightness.isChecked();
    }
}
