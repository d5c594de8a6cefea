package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.mvp.bean.PayResult;
import com.belrivo.qingmozhai.mvp.present.ReChargePresent;

import java.util.List;

public class ReChargeActivity extends BaseActivity<ReChargePresent> {
    // Shell: written by user work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public ReChargePresent newP() {
        return new ReChargePresent();
    }

    public void coinProductListError(NetError error) {
    }

    public void showProductList(List<CoinProduct> products) {
    }

    public void showPayModeList(List<PayMode> payModes) {
    }

    public void reChargeError(NetError error) {
    }

    public void reChargeSuccess(String payMode, PayResult payResult) {
    }
}
