/*
 * Lists a book's chapters in one of two layouts, chosen by the layout resource given at
 * construction: a listening chapter list or the reading table of contents. currentChapter holds a
 * chapter order and is compared with each item's order to highlight the chapter open now. In the
 * table of contents, each bind asks BookRepository whether the chapter is cached and whether it
 * has been read. The isNight flag picks the background and divider colors. Any setter that changes
 * the highlight or theme refreshes the list so bound rows redraw.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.greendaot.local.BookRepository;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

import java.util.List;

/**
 * 阅读详情下拉章节列表
 */

public class ChapterListAdapter extends BaseQuickAdapter<Charpter, BaseViewHolder> {
    /**
     * A chapter order, not a list index. scrollToPositionByOrder turns it into a position by
     * subtracting 1.
     */
    private int currentChapter;
    //主题
    private boolean isNight;

    public ChapterListAdapter() {
        super(R.layout.item_book_read_toc_list);
    }

    public ChapterListAdapter(List<Charpter> chapterList, int currentChapter) {
        super(R.layout.item_book_read_toc_list, chapterList);
        this.currentChapter = currentChapter;
    }

    public ChapterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ChapterListAdapter(List<Charpter> chapterList, int layoutResId, int currentChapter) {
        super(layoutResId, chapterList);
        this.currentChapter = currentChapter;
    }

    @Override
    protected void convert(BaseViewHolder holder, Charpter item) {
        // The layout id passed to the constructor picks the branch. A layout not listed binds
        // nothing.
        switch (mLayoutResId) {
            case R.layout.item_book_listen_chapter_list:
                TextView chapterName = holder.getView(R.id.tvTocItem);
                chapterName.setText(item.getChaptername());
                // Both branches set the text color and the left drawable, so a recycled row drops
                // an earlier highlight.
                if (currentChapter == item.getChapterorder()) {
                    chapterName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    chapterName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_read_reading, 0, 0, 0);
                } else {
                    chapterName.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_text_1));
                    chapterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;

            case R.layout.item_book_read_toc_list:
                TextView tvTocItem = holder.getView(R.id.tvTocItem);
                LinearLayout listPrt = holder.getView(R.id.list_prt);
                View separateView = holder.getView(R.id.separate_view);

                ImageView chapterDownFinish=holder.getView(R.id.chapter_down_finish);
                tvTocItem.setText(item.getChaptername());


                // The repository is queried on every bind of every row, and the check mark is
                // shown only for a chapter cached there.
                boolean inDB=BookRepository.getInstance().isCacheBookChapter(item.getBookid(),item.getChapterid());
                if(inDB){
                    chapterDownFinish.setVisibility(View.VISIBLE);
                }else {
                    chapterDownFinish.setVisibility(View.GONE);
                }

                // When the item already carries a read record, the database lookup is skipped.
                boolean  readFlag=false;
                if (item.isReadRecord()) {
                    readFlag = true;
                } else {
                    //通过数据库查寻是否已经阅读
                   readFlag= BookRepository.getInstance().isReadChapter(item.getBookid(),item.getChapterid());
                }
                // The current chapter takes priority over the read state, and a read chapter over
                // a normal one. setCompoundDrawables uses each drawable's bounds as they are, so
                // the bounds are set to its minimum size first.
                if (currentChapter == item.getChapterorder()) {
                    tvTocItem.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    Drawable nowChapter = ContextCompat.getDrawable(mContext, R.mipmap.ic_toc_item_activated);
                    nowChapter.setBounds(0, 0, nowChapter.getMinimumWidth(), nowChapter.getMinimumHeight());
                    tvTocItem.setCompoundDrawables(nowChapter, null, null, null);
                } else if (readFlag) {
                    tvTocItem.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
                    Drawable readFinishChapter = ContextCompat.getDrawable(mContext, R.mipmap.ic_toc_item_download);
                    readFinishChapter.setBounds(0, 0, readFinishChapter.getMinimumWidth(), readFinishChapter.getMinimumHeight());
                    tvTocItem.setCompoundDrawables(readFinishChapter, null, null, null);
                } else {
                    tvTocItem.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
                    Drawable normalChapter = ContextCompat.getDrawable(mContext, R.mipmap.ic_toc_item_normal);
                    normalChapter.setBounds(0, 0, normalChapter.getMinimumWidth(), normalChapter.getMinimumHeight());
                    tvTocItem.setCompoundDrawables(normalChapter, null, null, null);
                }

                // The theme flag is read on each bind; setCurrentTheme refreshes the list so every
                // visible row is restyled.
                listPrt.setBackgroundResource(isNight ? R.drawable.theme_night_bg : R.drawable.theme_white_bg);
                separateView.setBackgroundResource(isNight ? R.color.chapter_content_text_1 : R.color.common_divider_channel);

                break;
            default:
                break;
        }
    }


    /**
     * Refreshes the whole list so the old and new current rows both redraw.
     */
    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
        notifyDataSetChanged();
    }

    /**
     * The data is replaced before the scroll, so the range check in scrollToPositionByOrder uses
     * the new item count.
     */
    public void setCurrentChapter(int currentChapter, List<Charpter> chapterList) {
        this.currentChapter = currentChapter;
        setNewData(chapterList);
        scrollToPositionByOrder(currentChapter);
    }

    public void setCurrentTheme(boolean isNight) {
        this.isNight = isNight;
        notifyDataSetChanged();
    }

    /**
     * 章节下标 转换为 RecycleView 装配数据做下标
     */
    public void scrollToPositionByOrder(int order) {
        // Order 1 maps to position 0. With 50 items, order 50 scrolls to 49, while order 0 or 51
        // is ignored.
        int position = order - 1;
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        scrollToPosition(position);
    }

    /**
     * 移动到指定位置
     */
    public void scrollToPosition(int position) {
        // Returns without scrolling when the adapter has no RecyclerView, or when the position is
        // outside the current items.
        if (getRecyclerView() == null) return;
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        getRecyclerView().scrollToPosition(position);
    }
}
