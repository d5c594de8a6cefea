/*
 * Lists hot search words, giving the first three positions a numbered rank badge with its own
 * background color and hiding the badge on the rest.
 */
package com.belrivo.qingmozhai.Adapter.SearchAdapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<String , BaseViewHolder> {

    public SearchHotAdapter() {
        super(R.layout.item_hot_search);
    }

    public SearchHotAdapter(List<String > data) {
        super(R.layout.item_hot_search , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.hot_text,item);
        // The badge text is the position plus one, so layout position 0 shows "1". Every branch
        // sets visibility because rows are recycled; without the else branch, a badge from a
        // top-three row could reappear further down.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setText(R.id.seq,"1");
            helper.setBackgroundColor(R.id.seq, Color.parseColor("#FF4D1F"));
            helper.setVisible(R.id.seq,true);
        } else if (position == 1) {
            helper.setText(R.id.seq,"2");
            helper.setVisible(R.id.seq,true);
            helper.setBackgroundColor(R.id.seq, Color.parseColor("#FF7A45"));
        } else if (position == 2) {
            helper.setText(R.id.seq,"3");
            helper.setVisible(R.id.seq,true);
            helper.setBackgroundColor(R.id.seq, Color.parseColor("#FFAE45"));
        } else {
            helper.setVisible(R.id.seq,false);
        }
    }
}
