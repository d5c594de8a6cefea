/*
 * Routes links to native pages. isNativeUrl tells whether a link uses the app's own scheme, and
 * openNative reads the host and the id query parameter of such a link and starts the matching page
 * from the stored Activity. openNative does nothing for a host other than the three it knows.
 */
package com.belrivo.qingmozhai.mvp;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.belrivo.qingmozhai.PageView.BookView.BookThemeMoreActivity;
import com.belrivo.qingmozhai.PageView.feature.MasterDetailActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;

/**
 * banner 等链接中的应用内页面：scheme 为 qingmozhai 的链接打开原生页面，其余链接走网页
 * <pre>
 * qingmozhai://book?id=书籍id        书籍详情
 * qingmozhai://booklist?id=书单id    书单内容
 * qingmozhai://master?id=名家id      名家详情
 * </pre>
 */
public class WebNativeView {

    private static final String SCHEME = "qingmozhai";

    private Activity mActivity;

    public WebNativeView(Activity activity) {
        mActivity = activity;
    }

    public boolean isNativeUrl(String url) {
        return !TextUtils.isEmpty(url) && SCHEME.equals(Uri.parse(url).getScheme());
    }

    public void openNative(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");
        String host = uri.getHost();
        if ("book".equals(host)) {
            UiKitUtil.startBookDetailActivity(mActivity, id);
        } else if ("booklist".equals(host)) {
            BookThemeMoreActivity.startActivity(mActivity, id);
        } else if ("master".equals(host)) {
            MasterDetailActivity.startActivity(mActivity, id);
        }
    }
}
