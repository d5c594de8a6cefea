package com.belrivo.qingmozhai.PageView.game;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseFragment;

public class GameFragment extends BaseFragment {
    // Shell: written by start work.

    public static GameFragment newInstance() {
        return null;
    }

    public boolean goBack() {
        return false;
    }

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
