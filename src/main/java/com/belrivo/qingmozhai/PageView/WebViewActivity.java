/*
 * Loads one web page with JavaScript turned on, choosing the address from the intent. A pageName
 * extra builds a help-page address from the api base url and overrides any url extra. With SSO set
 * to 1, the user id and token are appended as query parameters before loading.
 */
package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrivo.framework.mvp.IPresent;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.base.ToolbarActivity;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

/**
 * 页面名称：网页。extras：title、url、SSO（1 时带上登录用户），或只有 pageName（帮助页，
 * 在服务器的 page/ 下，标题取网页标题）
 */
public class WebViewActivity extends ToolbarActivity<IPresent> {
    private WebView mWebView;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An explicit title extra always wins; the page's own title fills in only when no
                // title extra was passed.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    setTitle(title);
                }
            }
        });
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(getIntent().getStringExtra("title"));
        }
        String url = getIntent().getStringExtra("url");
        String pageName = getIntent().getStringExtra("pageName");
        if (!TextUtils.isEmpty(pageName)) {
            url = getString(R.string.api_base_url) + "page/" + pageName;
        }
        // With neither url nor pageName, the view stays blank and nothing is loaded.
        if (url == null) {
            return;
        }
        if (getIntent().getIntExtra("SSO", 0) == 1) {
            // The separator depends on whether a query already exists: "a?x=1" becomes
            // "a?x=1&userId=...", while "a" becomes "a?userId=...".
            url += (url.contains("?") ? "&" : "?") + "userId=" + LoginUtil.getInstance().getUserId()
                    + "&token=" + UUBookApplication.getInstance().getToken();
        }
        mWebView.loadUrl(url);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public IPresent newP() {
        return null;
    }
}
