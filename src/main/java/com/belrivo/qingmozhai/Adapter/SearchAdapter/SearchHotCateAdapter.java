/*
 * Shows hot searches grouped by category: each row has a category name, a divider and a nested
 * two-column grid whose SearchHotAdapter lists that category's words. Once a listener has been
 * set, a tap on a word is passed up through OnSearchHotClickListener with the category id and the
 * word.
 */
package com.belrivo.qingmozhai.Adapter.SearchAdapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.HotSearchInfo;

public class SearchHotCateAdapter extends BaseQuickAdapter<HotSearchInfo , BaseViewHolder> {

    private OnSearchHotClickListener mOnSearchHotClickListener;

    public SearchHotCateAdapter() {
        super(R.layout.item_hot_category, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchInfo item) {
        // The divider is hidden only under the last row; setGone(id, true) shows it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.divider,false);
        }
        else {
            helper.setGone(R.id.divider,true);
        }

        helper.setText(R.id.category_name,item.getCategoryName());

        RecyclerView recyclerView = helper.getView(R.id.category_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        SearchHotAdapter mHotBookAdapter;
        // A recycled row keeps its inner adapter, so that adapter is reused and only its data is
        // replaced by setNewData.
        if (recyclerView.getAdapter() instanceof SearchHotAdapter) {
            mHotBookAdapter = (SearchHotAdapter)recyclerView.getAdapter();
        }
        else {
            mHotBookAdapter = new SearchHotAdapter();
            recyclerView.setAdapter(mHotBookAdapter);
        }
        mHotBookAdapter.setNewData(item.getWords());
        // The listener is set again on each bind so the closure holds the current item; a reused
        // inner adapter would otherwise report the category that was bound there earlier.
        mHotBookAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String word = mHotBookAdapter.getItem(position);
                //进行搜索
                if (mOnSearchHotClickListener != null) {
                    mOnSearchHotClickListener.hotClick(item.getCategoryId(),word);
                }
            }
        });
    }


    public void setOnSearchHotClickListener(OnSearchHotClickListener onSearchHotClickListener) {
        mOnSearchHotClickListener = onSearchHotClickListener;
    }

    public interface OnSearchHotClickListener {
        void hotClick(int categoryId,String hot);
    }
}
