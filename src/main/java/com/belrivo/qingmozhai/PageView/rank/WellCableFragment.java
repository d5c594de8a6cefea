package com.belrivo.qingmozhai.PageView.rank;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import com.belrivo.qingmozhai.mvp.present.WellCablePresent;

import java.util.List;

public class WellCableFragment extends BaseFragment<WellCablePresent> {
    // Shell: written by store work.

    public static WellCableFragment newInstance() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public WellCablePresent newP() {
        return new WellCablePresent();
    }

    public void showErrorMsg(String msg) {
    }

    public void showChannellist(List<PageChannel> channels) {
    }
}
