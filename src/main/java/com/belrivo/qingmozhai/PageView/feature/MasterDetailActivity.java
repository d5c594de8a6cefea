package com.belrivo.qingmozhai.PageView.feature;

import android.os.Bundle;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookListByMasterResponse;
import com.belrivo.qingmozhai.mvp.present.MasterDetailPresent;

public class MasterDetailActivity extends BaseActivity<MasterDetailPresent> {
    // Shell: written by store work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public MasterDetailPresent newP() {
        return new MasterDetailPresent();
    }

    public void showBookListByMasterError(NetError error) {
    }

    public void showBookListByMaster(QueryBookListByMasterResponse.Body body) {
    }

    public void likeMasterError(NetError error) {
    }

    public void likeMaster(boolean liked, boolean changed) {
    }
}
