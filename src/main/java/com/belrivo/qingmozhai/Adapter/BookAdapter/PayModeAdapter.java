/*
 * Lists payment methods on a recharge screen and marks the one the user picked. Each PayMode is
 * identified by its name: "weixin", "alipay" and "huawei" get a known label (plus an icon in the
 * default layout), and any other name is shown as it is. The selection lives in currPayMode and is
 * compared with each row's name on bind. getDefaultPayModes builds a list holding only alipay and
 * weixin.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.PayMode;

import java.util.ArrayList;
import java.util.List;

public class PayModeAdapter extends BaseQuickAdapter<PayMode, BaseViewHolder> {
    /**
     * Null until setCurrPayMode is called, so no row with a non-null name is marked, even though
     * getCurrPayMode reports "weixin".
     */
    private String currPayMode;

    public PayModeAdapter() {

        super(R.layout.item_recharge_pay_mode);
    }

    /**
     * Pass item_recharge_pay_mode_2 for the variant without icons; with any other id, convert
     * binds nothing.
     */
    public PayModeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMode  item) {
        if (mLayoutResId == R.layout.item_recharge_pay_mode) {

            ImageView payModeIcon = helper.getView(R.id.pay_mode);
            TextView payModeName = helper.getView(R.id.pay_mode_name);
            ImageView imageView = helper.getView(R.id.pay_mode_selected);
            String name = item.getName();

            if ("weixin".equals(name)) {
                payModeIcon.setImageResource(R.mipmap.wx_recharge_icon);
                payModeName.setText(R.string.recharge_wx);
            } else if ("alipay".equals(name)) {
                payModeIcon.setImageResource(R.mipmap.zfb_recharge_icon);
                payModeName.setText(R.string.recharge_zfb);
            } else if ("huawei".equals(name)) {
                payModeIcon.setImageResource(R.mipmap.hw_recharge_icon);
                payModeName.setText(R.string.recharge_hw);
            } else {
                // The icon must be cleared because rows are recycled; otherwise an unknown method
                // would keep the logo of an earlier row.
                payModeIcon.setImageDrawable(null);
                payModeName.setText(name);
            }

            if (TextUtils.equals(currPayMode, name)) {
                imageView.setVisibility(View.VISIBLE);
            } else {

                // INVISIBLE keeps the check mark's space in the layout on unselected rows.
                imageView.setVisibility(View.INVISIBLE);
            }


        } else if (mLayoutResId == R.layout.item_recharge_pay_mode_2) {
            TextView payModeName = helper.getView(R.id.pay_mode_name);
            ImageView imageView = helper.getView(R.id.pay_mode_selected);

            String name = item.getName();

            if ("weixin".equals(name)) {
                payModeName.setText(R.string.recharge_wx);
            } else if ("alipay".equals(name)) {
                payModeName.setText(R.string.recharge_zfb);
            } else if ("huawei".equals(name)) {
                payModeName.setText(R.string.recharge_hw);
            } else {
                payModeName.setText(name);
            }

            if (TextUtils.equals(currPayMode, name)) {
                // This layout always shows a mark image and switches between the selected and
                // normal drawables instead of hiding it.
                imageView.setImageResource(R.drawable.choice_selected);
            } else {
                imageView.setImageResource(R.drawable.choice_normal);
            }

        }

    }

    /**
     * Only stores the value; rows show the new selection once the caller calls
     * notifyDataSetChanged or the list is rebound.
     */
    public void setCurrPayMode(String currPayMode) {
        this.currPayMode = currPayMode;
    }

    public String getCurrPayMode() {
        // Both null and "" are read as "weixin".
        if (TextUtils.isEmpty(currPayMode)) return "weixin";
        return currPayMode;
    }

    /**
     * Builds a new list on each call, with alipay first and weixin second; each PayMode carries
     * only its name.
     */
    public static List<PayMode> getDefaultPayModes() {
        List<PayMode> payModes = new ArrayList<PayMode>();
        PayMode alipay = new PayMode();
        alipay.setName("alipay");
        payModes.add(alipay);

        PayMode wx = new PayMode();
        wx.setName("weixin");
        payModes.add(wx);

        return payModes;
    }
}
