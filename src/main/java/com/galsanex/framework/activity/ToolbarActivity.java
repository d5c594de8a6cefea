/*
 * Builds a screen from a shared toolbar shell with the subclass's own layout inflated into its
 * content panel. getLayoutId is fixed at 0, so the base onCreate sets no layout, and initData sets
 * up the shell instead. initData sets the toolbar as the action bar, hides the built-in title and
 * shows the up arrow, and shows the activity title in a separate TextView. It then inflates
 * getContentLayoutId into that panel, binds views and calls bindUI. Title changes are mirrored
 * into the TextView, shortened unless the full-title setters are used.
 */
package com.galsanex.framework.activity;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.example.wm_framework.R;
import com.galsanex.framework.kit.KnifeKit;

public abstract class ToolbarActivity extends UUBaseActivity {

    protected LinearLayout mRootLayout;
    protected Toolbar mToolbar;
    protected View mLineView;
    protected TextView mToolbarTitle;
    protected FrameLayout mContentPanel;

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @LayoutRes
    public final int getLayoutId() {
        // Returning 0 makes UUBaseActivity.onCreate skip setContentView and bindUI; final so
        // subclasses cannot bypass the toolbar shell.
        return 0;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_toolbar);
        mRootLayout = (LinearLayout) findViewById(R.id.root_ll);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLineView = findViewById(R.id.line_view);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mContentPanel = (FrameLayout) findViewById(R.id.contentPanel);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title is cleared and hidden so only mToolbarTitle shows text.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        setNavigationCropTitle(getTitle());
        // Default up action: onBackPressed when navigationOnBackPressed returns true, otherwise
        // finish. The setNavigationOnClickListener methods replace this listener.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigationOnBackPressed()) {
                    onBackPressed();
                } else {
                    finish();
                }

            }
        });
        int contentLayoutId = getContentLayoutId();
        // A value of 0 or less inflates nothing, so unbinder stays null and bindUI is not called.
        if (contentLayoutId > 0) {
            // With attachToRoot true, inflate returns the root, so layout is mContentPanel itself
            // and bindUI receives the panel.
            View layout = LayoutInflater.from(this).inflate(contentLayoutId, mContentPanel, true);
            unbinder = KnifeKit.bind(this, layout);
            bindUI(layout);
        }

    }

    /**
     * 重写返回监听
     *
     * @return true 时调用 onBackPressed，否则 finish
     */
    protected boolean navigationOnBackPressed() {
        return false;
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the custom title TextView in step whenever setTitle changes the activity title.
        setNavigationCropTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean displayHomeAsUpEnabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        }
    }

    public void setNavigationCropTitle(int resId) {
        setNavigationCropTitle(getString(resId));
    }

    public void setNavigationCropTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            // Titles longer than 16 characters keep the first 15 plus "...". Example: a
            // 20-character title becomes 18 characters.
            int length = 16;
            if (title != null && title.length() > length) {
                title = title.toString().substring(0, length - 1) + "...";
            }
            mToolbarTitle.setText(title);
            // A null or empty title hides the TextView instead of leaving an empty gap.
            if (!TextUtils.isEmpty(title)) {
                mToolbarTitle.setVisibility(View.VISIBLE);
            } else {
                mToolbarTitle.setVisibility(View.GONE);
            }
        }
    }

    public void setNavigationFullTitle(int resId) {
        setNavigationFullTitle(getString(resId));
    }

    public void setNavigationFullTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            // No truncation here. An empty title hides the view but leaves its previous text in
            // place.
            if (!TextUtils.isEmpty(title)) {
                mToolbarTitle.setText(title);
                mToolbarTitle.setVisibility(View.VISIBLE);
            } else {
                mToolbarTitle.setVisibility(View.GONE);
            }
        }
    }


    public void setNavigationTitleColor(@ColorInt int color) {
        // Needs initData to have run, since mToolbarTitle is only assigned there.
        mToolbarTitle.setTextColor(color);
    }


    public void setNavigationIcon(@DrawableRes int resId) {
        mToolbar.setNavigationIcon(resId);
    }

    protected void setNavigationOnClickListener(int navigationIconRes, View.OnClickListener onBackListener) {
        setNavigationIcon(navigationIconRes);
        // Replacing the listener means navigationOnBackPressed is no longer consulted for the up
        // button.
        mToolbar.setNavigationOnClickListener(onBackListener);
    }

    protected void setNavigationOnClickListener(View.OnClickListener onBackListener) {
        mToolbar.setNavigationOnClickListener(onBackListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KnifeKit.unbind(unbinder);
    }
}
