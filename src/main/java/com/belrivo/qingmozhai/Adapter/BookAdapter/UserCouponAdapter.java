/*
 * Binds book coupons to rows showing the title, the amount, and either the expiry date or a status
 * text. The amount is colored by whether the coupon can still be used. A coupon is usable only
 * when its status is 0 and its expiry, in epoch seconds, is later than the current second. The
 * list is held by reference, so changes need a notify call.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivo.framework.utils.FormatUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.BookCoupon;

import java.util.List;

/**
 * 书券列表：名称、面额、到期日；已使用或已过期的书券置灰。列表由调用方持有，改动后需 notify
 */
public class UserCouponAdapter extends RecyclerView.Adapter<UserCouponAdapter.ViewHolder> {
    private List<BookCoupon> datas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public UserCouponAdapter(List<BookCoupon> datas, Context context) {
        this.datas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_user_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookCoupon coupon = datas.get(position);
        // expiretime is a string of epoch seconds; Long.valueOf throws NumberFormatException if it
        // is not a whole number.
        long expireTime = Long.valueOf(coupon.getExpiretime());
        holder.titleView.setText(coupon.getTitle());
        holder.amountView.setText(mContext.getString(R.string.user_coupon_amount_str, coupon.getAmount()));
        // 可用：未使用且未到期
        boolean usable = coupon.getStatus() == 0 && expireTime > System.currentTimeMillis() / 1000;
        // Example: with expiretime 1000, a status-0 coupon is usable while the current time is 999
        // seconds. From second 1000 on, it is not.
        if (usable) {
            // The expiry is multiplied by 1000 to turn seconds into milliseconds before
            // formatting.
            holder.timeView.setText(mContext.getString(R.string.user_card_expired_str, FormatUtils.longToString(expireTime * 1000)));
        } else {
            // Status 1 shows the used text. Every other unusable case shows the expired text,
            // including status 0 past expiry and any other status value.
            holder.timeView.setText(coupon.getStatus() == 1 ? "已使用" : "已过期");
        }
        // Usable coupons show the amount in user_accent; all others in text_de_black.
        holder.amountView.setTextColor(mContext.getResources().getColor(usable ? R.color.user_accent : R.color.text_de_black));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView amountView;
        TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.coupon_title_view);
            amountView = itemView.findViewById(R.id.coupon_amount_view);
            timeView = itemView.findViewById(R.id.coupon_time_view);
        }
    }
}
