package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    // Shell: written by store work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
