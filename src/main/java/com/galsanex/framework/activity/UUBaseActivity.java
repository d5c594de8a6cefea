/*
 * Base activity that sets up analytics, status bar colour, an optional layout and view binding,
 * then hands off to initData. onCreate runs these steps in a fixed order, ending with initData, so
 * subclasses can set their layout themselves by returning 0 from getLayoutId. onResume and onPause
 * report page start and end under getPageName, falling back to the class name, and report the
 * session in every case. It also manages one lazily created loading dialog and offers theme colour
 * lookups and toasts.
 */
package com.galsanex.framework.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import com.example.wm_framework.R;
import com.galsanex.framework.kit.KnifeKit;
import com.galsanex.framework.kit.StatusBarUtil;
import com.galsanex.framework.kit.UmengAnalyticsManager;
import com.galsanex.framework.widget.loadding.CustomDialog;

public abstract class UUBaseActivity extends AppCompatActivity {
    protected Activity context;
    private Unbinder unbinder;

    protected CustomDialog mLoadDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengAnalyticsManager.openActivityDurationTrack();
        // Assigned before initData so subclasses can use context there.
        this.context = this;
        // The status bar is styled before any layout is set.
        initSystemBarTint();
        int layoutId = getLayoutId();
        // A layout id of 0 or less skips both setContentView and bindUI; ToolbarActivity relies on
        // this.
        if (layoutId > 0) {
            setContentView(layoutId);
            bindUI(this.getWindow().getDecorView().findViewById(android.R.id.content));
        }
        // Always runs last, whether or not a layout was set here.
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);

    public void bindUI(View rootView) {
        // Binding uses this activity; subclasses override bindUI to work on the given root.
        unbinder = KnifeKit.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


        //友盟统计
        String pageName = getPageName();
        if (TextUtils.isEmpty(pageName)) {
            // Example: when getPageName returns null, the page is tracked under the class's fully
            // qualified name.
            pageName = getClass().getName();
        }
        if (!isFragmentPage()) {
            // Fragment pages skip page start/end here but still report the session through
            // onResume.
            UmengAnalyticsManager.onPageStart(pageName);
        }
        UmengAnalyticsManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        String pageName = getPageName();
        if (TextUtils.isEmpty(pageName)) {
            pageName = getClass().getName();
        }
        if (!isFragmentPage()) {
            // Uses the same name rule as onResume so each page start has a matching end.
            UmengAnalyticsManager.onPageEnd(pageName);
        }
        UmengAnalyticsManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KnifeKit.unbind(unbinder);
    }

    /**
     * 返回页面统计名称，为 null 时以类名为统计名字
     *
     * @return 页面统计名称
     */
    public String getPageName() {
        return null;
    }

    /**
     * 是否是fragment页面
     *
     * @return 是 fragment 页面时为 true
     */
    public boolean isFragmentPage() {
        return false;
    }

    protected boolean translucentStatusBar() {
        return true;
    }

    protected int setStatusBarColor() {
        return Color.WHITE;
    }

    public CustomDialog getDialog() {
        // Created on first request and reused; the user can cancel it.
        if (mLoadDialog == null) {
            mLoadDialog = CustomDialog.instance(this);
            mLoadDialog.setCancelable(true);
        }
        return mLoadDialog;
    }

    public void showLoadingDialog() {
        getDialog().show();
    }

    public void hideDialog() {
        if (mLoadDialog != null) {
            // hide keeps the dialog for reuse, while dismissDialog discards it so the next
            // getDialog builds a new one.
            mLoadDialog.hide();
        }
    }


    public void dismissDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }


    /**
     * 初始化系统色彩
     */
    protected void initSystemBarTint() {
        StatusBarUtil.setStatusBarMode(this, true);
        // Both branches use setStatusBarColor; only the StatusBarUtil.setColor overload differs.
        if (translucentStatusBar()) {
            StatusBarUtil.setColor(this, setStatusBarColor(), 0);
        } else {
            StatusBarUtil.setColor(this, setStatusBarColor());
        }
    }

    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute, following references; data holds the colour when the
        // attribute resolves to a colour value.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public int getDarkColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringResId) {
        // Looks up the string resource and shows it as a short toast.
        showToast(getString(stringResId));
    }
}
