/*
 * Shows saved search history, one HistorySearchBean name per row, except that the row at the last
 * layout position becomes a delete control instead of a name.
 */
package com.belrivo.qingmozhai.Adapter.SearchAdapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.greendaot.bean.HistorySearchBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<HistorySearchBean, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    public SearchHistoryAdapter(List<HistorySearchBean> data) {
        super(R.layout.item_search_history, data);
    }

    /**
     * Wraps the row's text and delete views; it is rebuilt on every bind.
     */
    public class ViewHolder {
        TextView searchTagView;
        TextView deleteView;

        public ViewHolder(View view) {
            searchTagView = view.findViewById(R.id.search_text);
            deleteView = view.findViewById(R.id.delete_tag);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySearchBean item) {
        ViewHolder viewHolder = new ViewHolder(helper.itemView);
        int position = helper.getLayoutPosition();
        // Both views are set in either branch so recycled rows swap cleanly; with four items, rows
        // 0 to 2 show names and row 3 shows only the delete view, so its item's name is never
        // drawn.
        if (position == getItemCount() - 1) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.searchTagView.setVisibility(View.GONE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.searchTagView.setVisibility(View.VISIBLE);
            viewHolder.searchTagView.setText(item.getName());
        }
    }
}
