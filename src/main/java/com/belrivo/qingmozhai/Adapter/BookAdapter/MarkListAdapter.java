/*
 * Lists bookmarks as a title plus a single-line excerpt and colors each row for day or night
 * reading. Each bind builds a fresh wrapper that looks up the row's views. The wrapper also
 * registers the delete icon as a child click target, so taps on it go to the adapter's item child
 * click listener. setCurrentTheme stores the mode and redraws every row.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.BookMark;

import java.util.List;

public class MarkListAdapter extends BaseQuickAdapter<BookMark, BaseViewHolder> {

    private boolean isNight;

    public MarkListAdapter(List<BookMark> data) {
        super(R.layout.item_book_read_mark_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookMark item) {


        ViewHolder holder = new ViewHolder(helper);

        holder.tvTocItem.setText(item.title);
        if (item.desc != null) {
            // Removes ideographic spaces, ASCII spaces and newlines so the excerpt reads as one
            // run of text. For example, "a b\nc" becomes "abc".
            holder.tvTocSubItem.setText(item.desc.replaceAll("\u3000", "").replaceAll(" ", "").replaceAll("\n", ""));
        } else {
            // Explicitly setting empty text clears an excerpt left over from a recycled row.
            holder.tvTocSubItem.setText("");
        }

        holder.parentView.setBackgroundResource(isNight ? R.drawable.theme_night_bg : R.drawable.theme_white_bg);
        holder.separateView.setBackgroundResource(isNight ? R.color.chapter_content_night : R.color.common_divider_channel);

    }


    public void setCurrentTheme(boolean isNight) {
        this.isNight = isNight;
        this.notifyDataSetChanged();
    }


    /**
     * This is a plain wrapper, not a RecyclerView.ViewHolder. convert creates one on every bind,
     * so the view lookups repeat each time.
     */
    public class ViewHolder {
        TextView tvTocItem;
        TextView tvTocSubItem;
        LinearLayout parentView;
        View separateView;
        ImageView deleteItem;

        public ViewHolder(BaseViewHolder helper) {
            tvTocItem = helper.getView(R.id.tvMarkItem);
            tvTocSubItem = helper.getView(R.id.tvMarkItem_sub);
            parentView = helper.getView(R.id.list_prt);
            separateView = helper.getView(R.id.separate_view);
            deleteItem = helper.getView(R.id.delete_view);
            helper.addOnClickListener(R.id.delete_view);
        }
    }
}
