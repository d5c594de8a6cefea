/*
 * Recharge screen with a two-column grid of coin products and a list of payment modes, both filled
 * by presenter callbacks. The pay button sends the selected product id and payment mode name to
 * the presenter. Selecting a product stores it in mProduct and writes its price onto the button;
 * the first product and the first payment mode are preselected when their lists arrive. A
 * successful order only shows its order id in an unpaid notice; when the user's utype is −1, it
 * also opens RechargeResultDialog.
 */
package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.Adapter.BookAdapter.CoinProductAdapter;
import com.belrivo.qingmozhai.Adapter.BookAdapter.PayModeAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ToolbarActivity;
import com.belrivo.qingmozhai.dialog.RechargeResultDialog;
import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.mvp.bean.PayResult;
import com.belrivo.qingmozhai.mvp.present.ReChargePresent;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.belrivo.qingmozhai.util.AmountUtils;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 页面名称：充值。选铜板商品与支付方式，支付时向服务器下单；应用中没有支付渠道，订单保持未支付，
 * 提示用户铜板未到账，游客再提示登录
 */
public class ReChargeActivity extends ToolbarActivity<ReChargePresent> {
    private TextView mPayButton;
    private CoinProductAdapter mProductAdapter;
    private PayModeAdapter mPayModeAdapter;
    /**
     * Null until a product list arrives or a product is tapped; while it is null the pay button
     * does nothing.
     */
    private CoinProduct mProduct;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        RecyclerView productRecyclerView = (RecyclerView) findViewById(R.id.recharge_product_list);
        productRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mProductAdapter = new CoinProductAdapter();
        productRecyclerView.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping updates only mProduct and the button text; the grid is not redrawn here.
                selectProduct(mProductAdapter.getItem(position));
            }
        });

        RecyclerView payModeRecyclerView = (RecyclerView) findViewById(R.id.recharge_pay_mode_list);
        payModeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPayModeAdapter = new PayModeAdapter();
        payModeRecyclerView.setAdapter(mPayModeAdapter);
        mPayModeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored by mode name. notifyDataSetChanged redraws every row so
                // both the old and the new choice update.
                mPayModeAdapter.setCurrPayMode(mPayModeAdapter.getItem(position).getName());
                mPayModeAdapter.notifyDataSetChanged();
            }
        });

        mPayButton = (TextView) findViewById(R.id.recharge_pay);
        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProduct != null) {
                    // Sends whatever mode name the adapter holds at the moment of the click.
                    getP().reCharge(mProduct.getProductid(), mPayModeAdapter.getCurrPayMode());
                }
            }
        });
        // Only the product list is requested here; the mode list arrives when the presenter calls
        // showPayModeList.
        getP().getCoinProductList();
    }

    /**
     * 选中的商品显示在支付按钮上
     */
    private void selectProduct(CoinProduct product) {
        mProduct = product;
        // The price is turned into a string before changeF2Y; for example, a price of 600 is
        // passed as "600".
        mPayButton.setText(getString(R.string.recharge_pay_str, AmountUtils.changeF2Y(product.getPrice() + "")));
    }

    public void showProductList(List<CoinProduct> products) {
        mProductAdapter.setNewData(products);
        // A null or empty list leaves the earlier selection and button text in place.
        if (products != null && !products.isEmpty()) {
            selectProduct(products.get(0));
        }
    }

    public void showPayModeList(List<PayMode> payModes) {
        if (payModes != null && !payModes.isEmpty()) {
            // The current mode is set before setNewData so rows bound from the new data already
            // see it.
            mPayModeAdapter.setCurrPayMode(payModes.get(0).getName());
        }
        mPayModeAdapter.setNewData(payModes);
    }

    public void coinProductListError(NetError error) {
        // The error detail is not shown; every failure gives the generic data_error toast.
        showToast(R.string.data_error);
    }

    /**
     * 已下单；支付渠道未接入，订单未支付
     */
    public void reChargeSuccess(String payMode, PayResult payResult) {
        // Only the order id from the response is shown; no payment step follows.
        showToast(getString(R.string.recharge_unpaid, payResult.getOrderid()));
        UserInfo userInfo = LoginUtil.getInstance().getUserInfo();
        // utype is boxed, so it is checked for null before the comparison; a null utype shows no
        // dialog.
        if (userInfo.getUtype() != null && userInfo.getUtype() == -1) {
            new RechargeResultDialog(context).show();
        }
    }

    public void reChargeError(NetError error) {
        // Shows the server's API error message as given.
        showToast(error.getApiErrorMessage());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public String getPageName() {
        return PageEnum.RECHARGE.getValue();
    }

    @Override
    public ReChargePresent newP() {
        return new ReChargePresent();
    }
}
