/*
 * Binds coin recharge products into rows of one of two layouts, item_pay_product by default. For
 * either layout, convert fills the same four text views: a giveaway strip, the price title, a
 * coin-count line and a corner label. The two layouts differ only in where the giveaway text comes
 * from: the default one uses getAward_desc() and item_pay_product_2 uses getSpecial_desc(). For
 * any other layout id, convert binds nothing.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.CoinProduct;
import com.belrivo.qingmozhai.util.AmountUtils;

public class CoinProductAdapter extends BaseQuickAdapter<CoinProduct, BaseViewHolder> {

    public CoinProductAdapter() {
        super(R.layout.item_pay_product);
    }

    /**
     * Lets the caller pick item_pay_product_2; the id given here is the mLayoutResId that convert
     * later compares against.
     */
    public CoinProductAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoinProduct item) {
        if (mLayoutResId == R.layout.item_pay_product) {
            // Views are looked up on every bind. The title is built by turning getPrice() into a
            // string, passing it to AmountUtils.changeF2Y and appending "元" to the result, and the
            // coin line puts getCoin() into the coin_number string.
            TextView coinGiveawayView = holder.getView(R.id.product_give);
            TextView coinTitleView = holder.getView(R.id.product_title);
            TextView coinTitleSumView = holder.getView(R.id.product_title_sum);
            TextView coinSumView = holder.getView(R.id.product_sum);
            //设置赠送条的文字，如果没有赠送条，显示透明色
            if (!TextUtils.isEmpty(item.getAward_desc())) {
                coinGiveawayView.setText(item.getAward_desc());
                coinGiveawayView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the strip's space in the layout when there is
                // no giveaway text.
                coinGiveawayView.setVisibility(View.INVISIBLE);
            }

            //设置标题
            coinTitleView.setText(AmountUtils.changeF2Y(item.getPrice() + "") + "元");
            //设置标题下部的文字金币XX
            coinTitleSumView.setText(mContext.getString(R.string.coin_number, item.getCoin()));

            //设置右下角标签
            if (!TextUtils.isEmpty(item.getDescs())) {
                coinSumView.setText(item.getDescs());
                coinSumView.setVisibility(View.VISIBLE);
            } else {
                // Follows the same rule as the giveaway strip: a null or empty getDescs() hides
                // the label but keeps its space.
                coinSumView.setVisibility(View.INVISIBLE);
            }
        } else if (mLayoutResId == R.layout.item_pay_product_2) {
            // Uses the same view ids and steps as the default layout; only the giveaway text
            // changes, to getSpecial_desc().
            TextView coinGiveawayView = holder.getView(R.id.product_give);
            TextView coinTitleView = holder.getView(R.id.product_title);
            TextView coinTitleSumView = holder.getView(R.id.product_title_sum);
            TextView coinSumView = holder.getView(R.id.product_sum);
            //设置赠送条的文字，如果没有赠送条，显示透明色
            if (!TextUtils.isEmpty(item.getSpecial_desc())) {
                coinGiveawayView.setText(item.getSpecial_desc());
                coinGiveawayView.setVisibility(View.VISIBLE);
            } else {
                coinGiveawayView.setVisibility(View.INVISIBLE);
            }

            //设置标题
            coinTitleView.setText(AmountUtils.changeF2Y(item.getPrice() + "") + "元");
            //设置标题下部的文字金币XX
            coinTitleSumView.setText(mContext.getString(R.string.coin_number, item.getCoin()));

            //设置右下角标签
            if (!TextUtils.isEmpty(item.getDescs())) {
                coinSumView.setText(item.getDescs());
                coinSumView.setVisibility(View.VISIBLE);
            } else {
                coinSumView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
