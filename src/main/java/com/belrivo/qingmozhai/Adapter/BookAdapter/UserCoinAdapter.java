/*
 * Binds each coin history record to a row showing its title, formatted time and signed amount. The
 * adapter keeps the caller's list by reference and reads it on every bind and count, so the caller
 * must call a notify method after changing it.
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
import com.belrivo.qingmozhai.mvp.bean.ExCoinHistory;

import java.util.List;

/**
 * 铜板记录：标题、时间、收支数（充值为正，消费为负）。列表由调用方持有，改动后需 notify
 */
public class UserCoinAdapter extends RecyclerView.Adapter<UserCoinAdapter.ViewHolder> {
    private List<ExCoinHistory> datas;
    private LayoutInflater mLayoutInflater;

    public UserCoinAdapter(List<ExCoinHistory> datas, Context context) {
        this.datas = datas;
        // The inflater comes from the constructor's context once and is reused for every row.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the parent supply layout params while RecyclerView adds the row
        // itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_user_coin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExCoinHistory history = datas.get(position);
        holder.titleView.setText(history.getTitle());
        holder.timeView.setText(FormatUtils.getFormatIntTimeToString(history.getTime()));
        // Positive amounts get an explicit "+". Negative amounts already carry "-" from the
        // number's string form, and zero shows as "0".
        holder.coinView.setText((history.getCoin() > 0 ? "+" : "") + history.getCoin());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView coinView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.coin_title_view);
            timeView = itemView.findViewById(R.id.coin_time_view);
            coinView = itemView.findViewById(R.id.coin_number_view);
        }
    }
}
