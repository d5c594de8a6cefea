/*
 * Shows related books as fixed-width cards with a cover, name and author, loading each cover with
 * Glide. The constructor reads the display metrics once, and every card's width is computed from
 * them. MyViewHolder gets its fields through ButterKnife, which fills them by using
 * RelativeBookAdapter$MyViewHolder_ViewBinding.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;

import java.util.List;

public class RelativeBookAdapter extends RecyclerView.Adapter<RelativeBookAdapter.MyViewHolder> {

    private Context mContext;
    private List<RelationBook> mDatas;
    /**
     * These metrics are captured once in the constructor, so a later change in screen width does
     * not resize cards.
     */
    DisplayMetrics dm;

    public RelativeBookAdapter(Context context, List<RelationBook> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException.
        dm =  new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public RelativeBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_portal_book_detail, parent, false);
        // For example, with a screen 1080px wide and density 3, dip2px(20) is 60, so each card is
        // (1080 - 60) / 4 = 255px wide.
        RelativeBookAdapter.MyViewHolder myViewHolder=new RelativeBookAdapter.MyViewHolder(view);
        // four items per screen width, minus 20dp
        view.setLayoutParams(new RelativeLayout.LayoutParams((dm.widthPixels-dip2px(20))/4, ViewGroup.LayoutParams.WRAP_CONTENT));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RelativeBookAdapter.MyViewHolder myViewHolder, int position) {
        RelationBook book=mDatas.get(position);
        myViewHolder.bookName.setText(book.getBookname());
        myViewHolder.bookAuthor.setText(book.getAuthorname());
        // Glide.with ties the request to mContext's lifecycle. Loading into a recycled ImageView
        // replaces that view's earlier request.
        Glide.with(mContext)
                .load(book.getBookpic()).into(myViewHolder.bookIcon);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which reads mDatas without a check, is
        // never reached in that case.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    class MyViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.Book_icon)
        ImageView bookIcon;
        @BindView(R.id.book_name)
        TextView bookName;

        @BindView(R.id.book_author)
        TextView bookAuthor;

        public MyViewHolder(final View itemView) {
            super(itemView);
            // The Unbinder that bind returns is discarded, so the fields stay set for the holder's
            // whole life.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example,
     * 20dp at density 2.625 gives 52.5 + 0.5, so 53px.
     */
    int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
