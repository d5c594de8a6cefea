/*
 * Fills each search-result row from a SearchBook: title, author, category text, up to two
 * comma-separated tags, and a cover loaded through Glide with the shared disk-cache options. Each
 * convert call wraps the row in a fresh ViewHolder, hides both tag views first, then shows only as
 * many as the tag string supplies.
 */
package com.belrivo.qingmozhai.Adapter.SearchAdapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.SearchBook;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

/**
 * Binds search results to item_search_book rows. Rows are recycled, so every view that a branch may
 * change is reset on each bind.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchBook, BaseViewHolder> {
    public SearchAdapter() {
        super(R.layout.item_search_book);
    }

    /**
     * Holds lookups of the six row views; a new one is built on every bind, so it carries no state
     * from one book to the next.
     */
    public class ViewHolder {
        TextView titleView;
        TextView authorView;
        TextView resourceView;
        TextView type1View;
        TextView type2View;
        ImageView bookIcon;

        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.book_name);
            authorView = view.findViewById(R.id.book_author);
            resourceView = view.findViewById(R.id.book_src);
            type1View = view.findViewById(R.id.book_type1);
            type2View = view.findViewById(R.id.book_type2);
            bookIcon = view.findViewById(R.id.Book_icon);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBook item) {
        ViewHolder viewHolder = new ViewHolder(helper.itemView);
        viewHolder.titleView.setText(item.getBookname());
        viewHolder.authorView.setText(item.getAuthorname());
        viewHolder.type1View.setVisibility(View.GONE);
        viewHolder.type2View.setVisibility(View.GONE);
        viewHolder.resourceView.setText(item.getCategory());

        // Tags fill the two tag views in order, and any beyond the second are ignored: "A,B,C"
        // shows A and B, "A" shows only the first view, and an empty or null tag leaves both
        // hidden.
        if (!TextUtils.isEmpty(item.getTag())) {
            String[] tags = item.getTag().split(",");
            for (int i = 0; i < tags.length; i++) {
                if (i == 0) {
                    viewHolder.type1View.setVisibility(View.VISIBLE);
                    viewHolder.type1View.setText(tags[0]);
                } else if (i == 1) {
                    viewHolder.type2View.setVisibility(View.VISIBLE);
                    viewHolder.type2View.setText(tags[1]);
                }
            }
        }
        viewHolder.titleView.setText(item.getBookname());
        // Loads only when a picture URL exists, using the shared disk-caching options.
        if (!TextUtils.isEmpty(item.getBookpic())) {
            Glide.with(mContext)
                    .load(item.getBookpic())
                    .apply(GlideRequestOptionsUtil.optionsDisk)
                    .into(viewHolder.bookIcon);
        } else {
            // No picture: clear the cover or pending load a recycled row kept from an earlier book.
            Glide.with(mContext).clear(viewHolder.bookIcon);
        }
    }


}
