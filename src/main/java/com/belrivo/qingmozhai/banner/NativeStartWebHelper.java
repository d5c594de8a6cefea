/*
 * Turns a tapped Banner into navigation. A url that WebNativeView recognises opens a native
 * screen. Any other non-empty url opens a web activity for the banner's click url. A banner with
 * an empty url does nothing.
 */
package com.belrivo.qingmozhai.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.belrivo.framework.utils.StringUtils;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.WebNativeView;
import com.belrivo.qingmozhai.mvp.bean.Banner;

public class NativeStartWebHelper {

    private Activity mActivity = null;
    private WebNativeView webNativeView;

    public NativeStartWebHelper(Activity activity) {
        mActivity = activity;
        webNativeView = new WebNativeView(activity);
    }

    public void onClickBanner(Banner banner) {
        if (banner == null)
            return;


        // The default action is written into the Banner itself before the url check, so it stays
        // set even when nothing opens.
        if (TextUtils.isEmpty(banner.getAction())) {
            banner.setAction("openBrowser");
        }

        if(StringUtils.isEmpty(banner.getUrl())) {
            return;
        }

        if (webNativeView.isNativeUrl(banner.getUrl())) {
            webNativeView.openNative(banner.getUrl());
        }else {
            // The browser path checks getClickUrl rather than getUrl, so a banner needs both to be
            // non-empty to open here.
            openBrowser(banner);
        }
    }

    private void openBrowser(Banner banner) {
        if (TextUtils.isEmpty(banner.getClickUrl())) {
            return;
        }

        UiKitUtil.startWebActivity(mActivity, banner.getDesc(), banner.getClickUrl(),
                banner.getIsSSO()
        );

    }
}
