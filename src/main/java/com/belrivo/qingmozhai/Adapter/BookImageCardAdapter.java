package com.belrivo.qingmozhai.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrivo.qingmozhai.mvp.bean.Book;

import java.util.List;

public class BookImageCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Shell: written by store work.

    public BookImageCardAdapter(List<Book> books) {
    }

    public void setItems(List<Book> books) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
