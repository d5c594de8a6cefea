/*
 * Renders a book's table of contents and gives each chapter a text color and left icon by its
 * state: current, downloaded or normal. The caller supplies currentChapter and bookId through the
 * setters. convert reads both on every bind, and neither setter notifies the adapter, so a change
 * shows only after the list is refreshed.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.BookMixAToc;
import com.belrivo.qingmozhai.util.FileUtils;

public class ChapterListForActivityAdapter extends BaseQuickAdapter<BookMixAToc.mixToc.Chapters,BaseViewHolder> {


    /** 当期正在阅读的目录 */
    private int currentChapter;

    /** 书籍 id */
    private String bookId;

    public ChapterListForActivityAdapter() {
        super(R.layout.item_book_read_toc_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMixAToc.mixToc.Chapters item) {

        helper.setText(R.id.tvTocItem,item.chaptername);
        TextView tvTocItem = helper.getView(R.id.tvTocItem);
        Drawable leftDrawable = null;

        // The current-chapter check runs first, so it wins over download state. For example,
        // current chapter 5 shows orange with the activated icon even if its file is cached.
        if (currentChapter == item.chapterorder){
            tvTocItem.setTextColor( ContextCompat.getColor(mContext,R.color.orange));
            leftDrawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_toc_item_activated);

        }else if (!TextUtils.isEmpty(bookId)
                &&FileUtils.getChapterFile(bookId,item.chapterid).length()>10){
            tvTocItem.setTextColor(ContextCompat.getColor(mContext,R.color.light_black));
            leftDrawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_toc_item_download);
        }else {
            tvTocItem.setTextColor(ContextCompat.getColor(mContext,R.color.light_black));
            leftDrawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_toc_item_normal);
        }

        // setCompoundDrawables draws the icon using the bounds already set on it, so without this
        // call the icon would have zero size.
        leftDrawable.setBounds(0,0,leftDrawable.getMinimumWidth(),leftDrawable.getMinimumHeight());

        tvTocItem.setCompoundDrawables(leftDrawable,null,null,null);

    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
