/*
 * Lists the voices available for listening and highlights the selected one. Each Speaker shows
 * getSpeaker() as its text, but the selection is matched on getValue() against the string given to
 * selectSpeaker.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.readveiw.listener.util.MainHandlerConstant;

import java.util.List;

public class SoundListAdapter extends BaseQuickAdapter<MainHandlerConstant.Speaker, BaseViewHolder> {
    /**
     * Null until selectSpeaker is called. It is compared with TextUtils.equals, which also accepts
     * null.
     */
    private String speaker;

    public SoundListAdapter() {
        super(R.layout.item_book_listen_chapter_list);
    }

    public SoundListAdapter(List<MainHandlerConstant.Speaker> data) {
        super(R.layout.item_book_listen_chapter_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHandlerConstant.Speaker item) {

        TextView tvTocItem = helper.getView(R.id.tvTocItem);
        tvTocItem.setText(item.getSpeaker());
        if (TextUtils.equals(speaker, item.getValue())) {
            tvTocItem.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvTocItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.book_read_reading, 0, 0, 0);
        } else {
            // Both the colour and the left drawable are reset, because a recycled row may still
            // carry the highlight of an earlier selection.
            tvTocItem.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_text_1));
            tvTocItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public void selectSpeaker(String speaker) {

        this.speaker = speaker;
        // Every row is redrawn so that one pass removes the old highlight and shows the new one.
        this.notifyDataSetChanged();
    }
}
