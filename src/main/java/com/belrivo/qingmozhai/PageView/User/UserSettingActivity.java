package com.belrivo.qingmozhai.PageView.User;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseActivity;

public class UserSettingActivity extends BaseActivity {
    // Shell: written by user work.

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
