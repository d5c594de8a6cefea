package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belrivo.qingmozhai.mvp.bean.BookCoupon;

import java.util.List;

public class UserCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Shell: written by user work.

    public UserCouponAdapter(List<BookCoupon> datas, Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
