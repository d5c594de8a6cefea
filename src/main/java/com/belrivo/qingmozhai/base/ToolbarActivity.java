/*
 * Wraps each subclass screen in a shared toolbar shell: initData sets activity_toolbar as the
 * content view, makes the Toolbar the support action bar with its built-in title hidden, and
 * inflates the subclass layout from getContentLayoutId into the content panel. Titles are shown in
 * a separate TextView, filled from getTitle at start and from onTitleChanged afterwards. The
 * navigation icon either runs onBackPressed or finishes the screen, depending on
 * navigationOnBackPressed. Views bound by KnifeKit in bindBarUIView are released in onDestroy.
 */
package com.belrivo.qingmozhai.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrivo.framework.mvp.IPresent;
import com.belrivo.framework.utils.KnifeKit;
import com.belrivo.qingmozhai.R;

/**
 * desc: 基于Toolbar的样式实现的Activity基类
 */
abstract public class ToolbarActivity<P extends IPresent> extends BaseActivity<P> {

    /**
     * Views of activity_toolbar, looked up in initData and null before it runs;
     * setNavigationTitleColor, setNavigationIcon and the listener setters use them without a null
     * check, so they need initData to have run first.
     */
    protected LinearLayout mRootLayout;
    protected Toolbar      mToolbar;
    protected View         mLineView;
    protected TextView     mToolbarTitle;
    protected FrameLayout  mContentPanel;
    /**
     * Set only when getContentLayoutId returns a positive id; otherwise it stays null and
     * onDestroy passes null to KnifeKit.unbind.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fixed shell is set here, and the subclass layout is placed inside contentPanel
        // further down.
        setContentView(R.layout.activity_toolbar);
        mRootLayout = findViewById(R.id.root_ll);
        mToolbar = findViewById(R.id.toolbar);
        mLineView = findViewById(R.id.line_view);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mContentPanel = findViewById(R.id.contentPanel);

        //将Toolbar作为ActionBar显示，然后隐藏系统默认的标题栏
        setSupportActionBar(mToolbar);
        // The action bar title is emptied and turned off so only mToolbarTitle shows text;
        // home-as-up makes the navigation icon appear for the listener below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Fills the title from the activity label, cropped the same way as any later title.
        setNavigationCropTitle(getTitle());
        //导航栏点击事件,模拟主动按下返回键
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a subclass returns true, the tap goes through onBackPressed and any
                // override of it; otherwise the screen closes directly, with the exit transition
                // on API 21 and up.
                if(navigationOnBackPressed()){
                    onBackPressed();
                }else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                }
            }
        });


        //绑定内容布局到内容区
        int layoutResID = getContentLayoutId();
        // A value of 0 or below skips inflation and binding, which leaves the panel empty and
        // unbinder null.
        if (layoutResID > 0) {
            // With attachToRoot true, inflate returns the parent, so content is mContentPanel
            // itself and bindBarUIView binds against the panel that holds the inflated views.
            View content = LayoutInflater.from(this).inflate(layoutResID, mContentPanel, true);
            bindBarUIView(content);
        }
    }

    /**
     * Hook that defaults to false, so a tap on the navigation icon finishes the screen instead of
     * calling onBackPressed.
     */
    protected boolean navigationOnBackPressed(){
        return false;
    }

    /**
     * 获取内容区布局的资源id
     *
     * @return 返回LayoutRes
     */
    @LayoutRes
    public abstract int getContentLayoutId();

    /**
     * 绑定toolbar上布局的view
     *
     * @param v 布局view
     */
    public void bindBarUIView(View v) {
        // Only the latest Unbinder is kept, so if this runs twice only the last binding is
        // released in onDestroy.
        unbinder = KnifeKit.bind(this, v);
    }

    /**
     * @return DO NOT USE THIS! Please use "abstract int getContentLayoutId()"
     * instead!!!
     */
    @Override
    @LayoutRes
    public final int getLayoutId() {
        // Final and 0 so that subclasses give their layout through getContentLayoutId instead.
        return 0;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the custom title in step with later setTitle calls and applies the same crop.
        setNavigationCropTitle(title);
    }

    /**
     * 支持在{@link #initData}方法中动态bar原有显示与隐藏的状态
     *
     * @param showHomeAsUpEnable 显示导航栏中的返回按钮
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUpEnable) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUpEnable);
        }
    }

    /**
     * 设置标题内容,过长时截断
     *
     * @param title 标题id
     */
    public void setNavigationCropTitle(@StringRes int title) {
        setNavigationCropTitle(getString(title));
    }

    /**
     * 设置标题内容,超过16个字符时截断为15个字符加省略号
     *
     * @param title 标题内容
     */
    public void setNavigationCropTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            // Example: a 20-character title keeps its first 15 characters plus "...", 18 in total;
            // a title of exactly 16 characters is shown unchanged.
            if(title != null && title.length() > 16){
                title = title.toString().substring(0, 15) + "...";
            }
            mToolbarTitle.setText(title);
            // A null or empty title hides the view (GONE), so it takes up no space.
            if (!TextUtils.isEmpty(title)) {
                mToolbarTitle.setVisibility(View.VISIBLE);
            } else {
                mToolbarTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置完整显示(不截断)的Title
     * @param title 标题id
     */
    public void setNavigationFullTitle(@StringRes int title) {
        setNavigationFullTitle(getString(title));
    }
    public void setNavigationFullTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            // Unlike the crop variant, an empty title leaves the old text in the view and only
            // hides it.
            if (!TextUtils.isEmpty(title)) {
                mToolbarTitle.setText(title);
                mToolbarTitle.setVisibility(View.VISIBLE);
            } else {
                mToolbarTitle.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 设置toolbar的标题字体颜色
     *
     * @param color 字体颜色
     */
    public void setNavigationTitleColor(@ColorInt int color) {
        mToolbarTitle.setTextColor(color);
    }

    /**
     * 设置导航栏中的图标
     *
     * @param iconResId   图标的资源文件id
     */
    public void setNavigationIcon(@DrawableRes int iconResId) {
        mToolbar.setNavigationIcon(iconResId);
    }

    /**
     * 完整配置导航栏中的图标与图标的点击事件
     *
     * @param iconResId      图标的资源文件id
     * @param onClickListener toolbar中图标的点击事件
     */
    protected void setNavigationOnClickListener(@DrawableRes int iconResId, View.OnClickListener onClickListener) {
        setNavigationIcon(iconResId);
        // Replaces the listener set in initData, so navigationOnBackPressed no longer decides what
        // a tap does.
        mToolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 配置导航栏的图标点击事件
     *
     * @param onClickListener toolbar中图标的点击事件
     */
    protected void setNavigationOnClickListener(View.OnClickListener onClickListener) {
        mToolbar.setNavigationOnClickListener(onClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in bindBarUIView after the base class teardown.
        KnifeKit.unbind(unbinder);
    }
}
