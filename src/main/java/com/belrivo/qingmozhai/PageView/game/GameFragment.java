/*
 * Hosts a game page in a WebView. bindUI finds the view, and initData turns on JavaScript and
 * loads the game address from the app config. goBack lets the home screen send the back key into
 * the page history. No presenter is created.
 */
package com.belrivo.qingmozhai.PageView.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.net.entity.AppConfig;
import com.belrivo.qingmozhai.umeng.PageEnum;

/**
 * 游戏：在 WebView 中打开应用配置里的游戏页（AppConfig.getGameUrl()）
 */
public class GameFragment extends BaseFragment {

    WebView mWebView;

    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        mWebView = rootView.findViewById(R.id.web_view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开，返回键可逐级回退
        mWebView.setWebViewClient(new WebViewClient());
        AppConfig config = UUBookApplication.getInstance().getAppConfig();
        // With no config or no game address, the view is left blank, and nothing here tries again
        // later.
        if (config != null && config.getGameUrl() != null) {
            mWebView.loadUrl(config.getGameUrl());
        }
    }

    /**
     * 首页按返回键时调用：网页能后退则后退并返回 true，否则返回 false 交给首页处理
     */
    public boolean goBack() {
        // The null check covers a back press that comes before bindUI has run.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public String getPageName() {
        return PageEnum.GAME.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_game;
    }

    @Override
    public Object newP() {
        return null;
    }
}
