/*
 * Lists the reader's saved bookmarks, each row showing the chapter title and the stored
 * description, and colours rows for day or night reading. The theme is kept in isNight, which
 * setCurrentTheme changes before redrawing every row, so convert always reads the current value.
 * Taps on a row's delete icon are registered per row and go to whatever item-child click listener
 * the owner sets on the adapter.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.greendaot.bean.BookMarkBean;

import java.util.List;

public class MarkBeanListAdapter extends BaseQuickAdapter<BookMarkBean, BaseViewHolder> {
    /**
     * False until setCurrentTheme is called, so rows start in the day theme.
     */
    private boolean isNight;

    public MarkBeanListAdapter() {
        super(R.layout.item_book_read_mark_list);

    }

    public MarkBeanListAdapter(List<BookMarkBean> data) {
        super(R.layout.item_book_read_mark_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookMarkBean bookMarkBean) {
        // A new ViewHolder wrapper is built on every bind. It only looks views up, and its
        // constructor also registers the delete-icon click.
        ViewHolder holder =  new ViewHolder(baseViewHolder);
        holder.tvTocItem.setText(bookMarkBean.getChapterTitle());
        holder.tvTocSubItem.setText(bookMarkBean.getDesc());
        holder.parentView.setBackgroundResource(isNight ?R.drawable.theme_night_bg : R.drawable.theme_white_bg);
        // The divider uses the common_divider_channel colour by day and chapter_content_text_1 at
        // night.
        holder.separateView.setBackgroundResource(!isNight ? R.color.common_divider_channel : R.color.chapter_content_text_1);
    }

    /**
     *
     *设置当前的主题
     * */
    public void setCurrentTheme(boolean isNight) {
        this.isNight = isNight;
        // Rows already on screen keep their old backgrounds until they are rebound, so every row
        // is refreshed.
        notifyDataSetChanged();
    }


    public class ViewHolder {
        TextView tvTocItem;
        TextView tvTocSubItem;
        LinearLayout parentView;
        View separateView;
        ImageView deleteItem;

        public ViewHolder(BaseViewHolder holder) {
            tvTocItem = holder.getView(R.id.tvMarkItem);
            tvTocSubItem = holder.getView(R.id.tvMarkItem_sub);
            parentView = holder.getView(R.id.list_prt);
            separateView = holder.getView(R.id.separate_view);
            deleteItem = holder.getView(R.id.delete_view);
            // Registered on each bind; BaseQuickAdapter then passes taps on delete_view to its
            // OnItemChildClickListener along with the row position.
            holder.addOnClickListener(R.id.delete_view);
        }
    }
}
