/*
 * Turns the base state container into a screen that switches between content, loading, empty and
 * error states, each shown by this module's own views. After inflation, initXStateController
 * installs a LoadingView, an EmptyView and an ErrorView and gives the empty and error views a
 * default icon, message and tips. The typed getters cast the base class's views to these types.
 * The set methods only change a view's icon, message or tips, while the show methods also switch
 * the visible state. Every method that edits a view relies on initXStateController having run
 * first.
 */
package com.belrivo.framework.view.xstate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.example.wm_framework.R;

public class CustomXStateController extends XStateController {

    public CustomXStateController(Context context) {
        // Passes null attributes on to the three-argument constructor, with 0 as the default
        // style.
        this(context, null);
    }

    public CustomXStateController(Context context,
                                  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomXStateController(Context context,
                                  AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Android calls onFinishInflate only when the view is inflated from XML, so an instance
        // created in code must call initXStateController itself before any set or show method.
        initXStateController();
    }

    /**
     * 初始化XStateController
     * <pre>
     * 设置loading、empty、error三种状态的View
     * </pre>
     */
    public void initXStateController() {
        // The base class is given the subclass views before they are configured, so that
        // setEmptyView and setErrorView can read them back through the casting getters.
        final Context context = getContext();
        loadingView(new LoadingView(context));
        emptyView(new EmptyView(context));
        // Passes null tips, so a newly initialised empty view shows only the icon and the message.
        setEmptyView(R.drawable.ic_no_data_default, context.getString(R.string.empty_data_tips), null);
        errorView(new ErrorView(context));
        setErrorView(R.drawable.ic_no_net_default,
                context.getString(R.string.net_failure), context.getString(R.string.net_check_tips));
    }

    /**
     * 获取loadingView
     */
    @Override
    public LoadingView getLoadingView() {
        // The cast holds only after initXStateController has installed a LoadingView, and the same
        // is true of the other two getters.
        return (LoadingView) super.getLoadingView();
    }

    /**
     * 获取emptyView
     */
    @Override
    public EmptyView getEmptyView() {
        return (EmptyView) super.getEmptyView();
    }

    /**
     * 获取errorView
     */
    @Override
    public ErrorView getErrorView() {
        return (ErrorView) super.getErrorView();
    }


    /**
     * 显示emptyView
     */
    public void showEmptyView() {
        showEmpty();
    }

    /**
     * 显示contentView
     */
    public void showContentView() {
        showContent();
    }

    /**
     * 显示loadingView
     */
    public void showLoadingView() {
        showLoading();
    }

    /**
     * 修改emptyView的参数
     */
    public EmptyView setEmptyView(@DrawableRes int iconResId,
                                  String message,
                                  String tips) {
        // Edits the view that is already installed rather than replacing it, so any click
        // listeners set on it are kept.
        EmptyView view = getEmptyView();
        view.setIconResource(iconResId);
        view.setMessage(message);
        view.setTips(tips);
        return view;
    }

    /**
     * 显示emptyView
     *
     * @param message message
     */
    public void showEmptyView(String message) {
        // Only the message changes, so the icon and tips left from an earlier call, or the
        // defaults, stay visible.
        EmptyView view = getEmptyView();
        view.setMessage(message);
        showEmpty();
    }

    /**
     * 显示emptyView
     *
     * @param iconResId 图标
     * @param message   message
     */
    public void showEmptyView(@DrawableRes int iconResId, String message) {
        EmptyView view = getEmptyView();
        view.setIconResource(iconResId);
        view.setMessage(message);
        showEmpty();
    }

    /**
     * 显示emptyView
     *
     * @param iconResId iconResId
     * @param message   message
     * @param tips      tips
     */
    public void showEmptyView(@DrawableRes int iconResId,
                              String message,
                              String tips) {
        setEmptyView(iconResId, message, tips);
        showEmpty();
    }

    /**
     * 设置errorView的参数
     */
    public ErrorView setErrorView(int iconResId,
                                  String message,
                                  String tips) {
        ErrorView view = getErrorView();
        view.setIconResource(iconResId);
        view.setMessage(message);
        view.setTips(tips);
        return view;
    }

    /**
     * 显示errorView
     *
     * @param message message
     */
    public void showErrorView(String message) {
        // Changes only the message and keeps the icon, tips and any tips listener, for example the
        // Wi-Fi one from showNetErrorView.
        getErrorView().setMessage(message);
        showError();
    }

    /**
     * 修改errorView的参数，然后显示errorView
     *
     * @param iconResId iconResId
     * @param message   message
     */
    public void showErrorView(int iconResId, String message) {
        ErrorView view = getErrorView();
        view.setIconResource(iconResId);
        view.setMessage(message);
        showError();
    }

    /**
     * 修改errorView的参数，然后显示errorView
     *
     * @param message message
     * @param tips    tips
     */
    public void showErrorView(String message, String tips) {
        // Keeps the current icon and replaces both text lines.
        ErrorView view = getErrorView();
        view.setMessage(message);
        view.setTips(tips);
        showError();
    }

    /**
     * 修改errorView的参数，然后显示errorView
     *
     * @param iconResId iconResId
     * @param message   message
     * @param tips      tips
     */
    public void showErrorView(int iconResId,
                              String message,
                              String tips) {
        setErrorView(iconResId, message, tips);
        showError();
    }

    /**
     * 显示网络异常错误信息
     */
    public void showNetErrorView() {
        // Resets the error view to the default network-failure icon and texts, then makes its tips
        // line clickable, because setErrorView returns the view it edited.
        setErrorView(R.drawable.ic_no_net_default,
                getResources().getString(R.string.net_failure),
                getResources().getString(R.string.net_check_tips)).setTipsOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's own context, which may not be an Activity, and this is why
                // startWiFiSettings adds the new-task flag.
                startWiFiSettings(getContext());
            }
        });
        showError();
    }

    /**
     * 显示重连按钮
     *
     * @param show 是否显示
     */
    public void showErrorRetryBtn(boolean show) {
        // Changes only whether the retry button is visible and does not switch the state.
        getErrorView().showErrorRetryBtn(show);
    }

    /**
     * 设置errorView的点击事件
     *
     * @param listener 点击事件
     */
    public void setErrorViewOnClickListener(OnClickListener listener) {
        // The listener covers the whole error view, not only the tips line or the retry button.
        getErrorView().setOnClickListener(listener);
    }

    /**
     * 打开WiFi设置界面
     */
    public boolean startWiFiSettings(@NonNull Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        try {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context
            // that is not an Activity, such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, for example when no activity handles the Wi-Fi settings action, is
        // printed and then reported as false.
        return false;
    }
}
