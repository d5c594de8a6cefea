/*
 * Shows one book cover per card, loading each picture with Glide and the shared book request
 * options. A click on a card goes to an optional listener along with the card's current adapter
 * position. setItems swaps the list reference without notifying, so a notify call must follow. A
 * null list shows no cards.
 */
package com.belrivo.qingmozhai.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

import java.util.List;

/**
 * 书单轮播中的封面卡片，点击回报位置
 */
public class BookImageCardAdapter extends RecyclerView.Adapter<BookImageCardAdapter.ViewHolder> {

    private List<Book> mItems;
    private OnItemClickListener mOnItemClickListener;

    public BookImageCardAdapter(List<Book> items) {
        mItems = items;
    }

    /**
     * Replaces the reference only; the view updates after the caller calls a notify method.
     */
    public void setItems(List<Book> items) {
        mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_image_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Glide ties the load to the item view's context. into() on a recycled ImageView replaces
        // any earlier request on that view.
        Glide.with(holder.itemView.getContext())
                .load(mItems.get(position).getBookpic())
                .apply(GlideRequestOptionsUtil.optionsBook)
                .into(holder.bookPic);
        // A fresh listener is set on every bind. The position is read from the holder at click
        // time rather than captured at bind time, so it stays correct after items move. A holder
        // with no position passes −1 through unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookPic;

        ViewHolder(View itemView) {
            super(itemView);
            bookPic = itemView.findViewById(R.id.book_pic);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
