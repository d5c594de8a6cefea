/*
 * Shows the user's shelf books in a draggable grid. Each cell is either a regular book or a
 * trailing placeholder, marked by isLastBook, that shows only a jump icon. Taps on the jump icon
 * and the delete icon go to the adapter's child click listener. The showDelete flag decides
 * whether regular books show a delete icon. Changing the flag does not redraw visible cells by
 * itself; the caller must refresh the adapter.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.ShelfBook;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

public class BookRackAdapter extends BaseItemDraggableAdapter<ShelfBook, BaseViewHolder> {

    /**
     * Read during each bind of a regular book. The placeholder cell always hides its delete icon.
     */
    private boolean showDelete = false;

    public BookRackAdapter() {
        // Starts with no items; the shelf list is supplied later.
        super(R.layout.item_book_rack, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShelfBook item) {
        ImageView jumpIcon = helper.getView(R.id.jump_icon);
        ImageView bookimg = helper.getView(R.id.img);
        TextView bookname = helper.getView(R.id.tv_title);
        TextView chaptername = helper.getView(R.id.tv_chapter_info);
        ImageView deleteIcon = helper.getView(R.id.delete_icon);
        FrameLayout bookImageLl = helper.getView(R.id.book_image_ll);
        TextView localTag = helper.getView(R.id.tv_local);

        // Registered on every bind so that both icons report through the child click listener,
        // whichever cell kind they belong to.
        helper.addOnClickListener(R.id.jump_icon);
        helper.addOnClickListener(R.id.delete_icon);

        boolean isLast = item.isLastBook();
        // Both branches set the visibility of every view. A recycled cell that switches between
        // placeholder and book therefore keeps nothing from its earlier use.
        if (isLast) {
            bookImageLl.setBackgroundResource(android.R.color.transparent);
            bookname.setVisibility(View.GONE);
            chaptername.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            bookimg.setVisibility(View.GONE);
            jumpIcon.setVisibility(View.VISIBLE);
            localTag.setVisibility(View.GONE);
        } else {
            bookImageLl.setBackgroundResource(R.drawable.book_default_img);
            jumpIcon.setVisibility(View.GONE);
            bookimg.setVisibility(View.VISIBLE);
            bookname.setVisibility(View.VISIBLE);
            chaptername.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getBookpic())) {
                Glide.with(mContext).load(item.getBookpic()).apply(GlideRequestOptionsUtil.optionsDisk).into(bookimg);
            } else {
                // No cover: a reused cell drops the last book's load and image.
                Glide.with(mContext).clear(bookimg);
                bookimg.setImageDrawable(null);
            }
            bookname.setText(item.getBookname());

            String chapter = item.getChaptername();
            if (TextUtils.isEmpty(chapter)) {
                chapter = mContext.getString(R.string.no_read_chapter);
            }
            // A missing chapter name falls back to the no-read-chapter text. The formatted string
            // is passed through Html.fromHtml, so markup in the resource is rendered.
            chaptername.setText(Html.fromHtml(mContext.getString(R.string.had_read_chapter, chapter)));

            localTag.setVisibility(item.isLocal() ? View.VISIBLE : View.GONE);
            deleteIcon.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    /**
     * Only stores the flag. Cells already on screen keep their old delete icon until they are
     * rebound.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
