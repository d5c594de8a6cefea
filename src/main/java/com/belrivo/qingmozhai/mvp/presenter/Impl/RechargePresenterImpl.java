/*
 * Handles coin recharge. The view asks for the product list or starts a payment for a product id
 * and bill type, and both go straight to a recharge model. The model answers through listener
 * callbacks on this object that show products, payment modes or a payment result. This class never
 * calls showProgress; it only hides the indicator on failure.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.mvp.bean.PayResult;
import com.belrivo.qingmozhai.mvp.model.Impl.RechargeModelImpl;
import com.belrivo.qingmozhai.mvp.model.RechargeModel;
import com.belrivo.qingmozhai.mvp.presenter.RechargePresenter;
import com.belrivo.qingmozhai.mvp.view.RechargeView;

import java.util.List;

/**
 * 类描述：用户充值账号<br>
 */
public class RechargePresenterImpl implements RechargePresenter,RechargeModelImpl.RechargeOnlistener {


    private RechargeView mRechargeView;

    private RechargeModel mRechargeModel;


    public RechargePresenterImpl(RechargeView rechargeView) {
        this.mRechargeView=rechargeView;

        this.mRechargeModel=new RechargeModelImpl(this);
    }

    @Override
    public void onFailure(Throwable e) {
            // A failure shows no message, and the Throwable is not inspected; hiding the indicator
            // is the only reaction.
            mRechargeView.hideProgress();
    }

    @Override
    public void onSuccessProductList(List<CoinProduct> sortBookBeanList) {

        mRechargeView.showProductList(sortBookBeanList);

    }

    @Override
    public void onSuccessPayModeList(List<PayMode> payModeList) {

        mRechargeView.showPayList(payModeList);
    }

    @Override
    public void onSuccessPayResult(String result, PayResult bayResult) {

        // The result string and the PayResult object are handed over together, in the order the
        // model gave them.
        mRechargeView.paySuccess(result,bayResult);

    }

    /**
     * 充值列表
     */
    @Override
    public void getCoinProductList() {

        mRechargeModel.getRechargeList();

    }

    /**
     * 充值
     */
    @Override
    public void PayCoin(String productId, String billType) {

        mRechargeModel.PayCoin(productId,billType);

    }
}
