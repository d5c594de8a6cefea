/*
 * Shows each chapter's name as one row of a RecyclerView. Each holder inflates item_chapter_list,
 * and binding copies the name of the chapter at that position into tvTocItem. The adapter keeps
 * the caller's list object rather than a copy, so later changes to that list appear only after the
 * caller notifies the adapter.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

import java.util.List;

public class ChapterListDetailAdapter extends RecyclerView.Adapter<ChapterListDetailAdapter.ViewHolder> {
    /**
     * This must not be null, because getItemCount and onBindViewHolder use it without a check.
     */
    private List<Charpter> datas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public ChapterListDetailAdapter(List<Charpter> datas,Context mContext){
        this.datas=datas;
        this.mContext=mContext;
        mLayoutInflater= LayoutInflater.from(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout params.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_chapter_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTocItem.setText(datas.get(position).getChaptername());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder  extends RecyclerView.ViewHolder{

        TextView tvTocItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTocItem = itemView.findViewById(R.id.tvTocItem);
        }
    }
}
