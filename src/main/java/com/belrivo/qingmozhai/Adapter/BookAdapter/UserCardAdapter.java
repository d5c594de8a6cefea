/*
 * Shows the user's coupon cards in a RecyclerView. Each bind picks the background and subtitle
 * from the coupon code, and uses the expiry time and status to show the card as usable, used or
 * expired. Only usable cards respond to taps, which open the coupon URL through
 * UiKitUtil.startWebActivity. Because rows are recycled, each branch sets every colour, text and
 * click listener it relies on.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrivo.framework.utils.FormatUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.CardCoupon;

import java.util.List;

public class UserCardAdapter extends RecyclerView.Adapter<UserCardAdapter.ViewHolder>{
    /**
     * This is the caller's list itself, not a copy, so after changing it the caller must notify
     * the adapter.
     */
    private List<CardCoupon> datas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public UserCardAdapter(List<CardCoupon> datas, Context context) {
        this.datas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_user_card,parent,false));

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CardCoupon cardCoupon = datas.get(position);
        // getCode() must not be null. Codes other than "HB" and "CASH" keep the layout's default
        // background and subtitle; a reused row is put back to them first.
        holder.cardBackground.setBackgroundResource(R.color.user_card_bg);
        holder.titleSub.setText(null);
        if (cardCoupon.getCode().equals("HB")){
            holder.cardBackground.setBackgroundResource(R.mipmap.user_redbag_bg);
            holder.titleSub.setText(R.string.user_card_sub_title_hb);
        }else if (cardCoupon.getCode().equals("CASH")){
            holder.titleSub.setText(R.string.user_card_sub_title_cash);
        }
        holder.titleDesc.setText(cardCoupon.getIntro());

        // Current time in seconds, the unit getExpiretime() is compared in; the expiry is
        // multiplied by 1000 only to format it as milliseconds.
        Long timestamp = System.currentTimeMillis() / 1000;
        String expiredTime = FormatUtils.longToString(Long.valueOf(cardCoupon.getExpiretime()) * 1000);

        // The amount is divided by 100 before it is formatted into user_card_title_str; for
        // example, 500 gives 5.
        holder.titleView.setText(String.format(mContext.getResources().getString(R.string.user_card_title_str), cardCoupon.getAmount() / 100));
        // A card is usable only when its expiry is still ahead and its status is 0. With
        // expiretime 200 and now 100, a status-0 card is usable; at expiretime 100, or with any
        // non-zero status, it goes to the else branch.
        if ((Long.valueOf(cardCoupon.getExpiretime()).compareTo(timestamp) > 0) && (cardCoupon.getStatus() == 0)){
            holder.timeView.setText(String.format(mContext.getResources().getString(R.string.user_card_expired_str), expiredTime));
            // The layout's own colours and button text, which a reused row may have lost.
            holder.titleSub.setTextColor(mContext.getResources().getColor(R.color.user_text_dark));
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.user_accent));
            holder.userBtn.setTextColor(mContext.getResources().getColor(R.color.user_accent));
            holder.userBtn.setText(R.string.user_card_use);
            //跳转web页面
            holder.cardBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiKitUtil.startWebActivity(mContext,cardCoupon.getIntro(),cardCoupon.getUrl(),1);

                }
            });
        }else{
            // Removes a listener left on this recycled row by a usable card, so inactive cards do
            // not open a page.
            holder.cardBackground.setOnClickListener(null);
            holder.titleSub.setTextColor(mContext.getResources().getColor(R.color.text_de_black));
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.text_de_black));
            // Status 1 shows the formatted expiry followed by "到期" and the button text "已使用". Any
            // other status here, including a status-0 card whose time has passed, shows no time
            // and "已过期".
            if (cardCoupon.getStatus() == 1){
                holder.timeView.setText(expiredTime + "到期");
                holder.userBtn.setText("已使用");
            }else {
                holder.timeView.setText("");
                holder.userBtn.setText("已过期");

            }

            holder.userBtn.setTextColor(mContext.getResources().getColor(R.color.text_de_black));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Fields are package-visible so UserCardAdapter$ViewHolder_ViewBinding can set them;
     * ButterKnife.bind fills them from itemView once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.card_bg)
        RelativeLayout cardBackground;
        @BindView(R.id.card_title_view)
        TextView titleView;
        @BindView(R.id.card_title_sub)
        TextView titleSub;
        @BindView(R.id.card_title_desc)
        TextView titleDesc;
        @BindView(R.id.card_time_view)
        TextView timeView;
        @BindView(R.id.card_user_bt)
        TextView userBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
