/*
 * Shows one row per category group: the group's name, an optional icon, a bottom divider, and a
 * nested two-column grid of its categories using CategoryAdapter. The channel id given at
 * construction is shared by all rows. A click on any category opens the stack detail page with
 * that id plus the clicked category's id and name. Recycled rows reuse their inner CategoryAdapter
 * and only swap its data.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.framework.widget.recyclerview.decoration.GridSpacingItemDecoration;
import com.belrivo.qingmozhai.PageView.bookstack.BookStackDetailActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Category;
import com.belrivo.qingmozhai.mvp.bean.CategoryPorlet;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

import java.util.List;

public class CategoryPorletAdapter extends BaseQuickAdapter<CategoryPorlet, BaseViewHolder> {
    /**
     * Passed unchanged to every category click, whichever row the click comes from.
     */
    private Integer mChannelId;

    public CategoryPorletAdapter(Integer channelId) {
        super(R.layout.category_porlet_type3);
        mChannelId=channelId;
    }

    public CategoryPorletAdapter(Integer channelId,List<CategoryPorlet> data) {
        super(R.layout.category_porlet_type3,data);
        mChannelId=channelId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryPorlet item) {
        int position = helper.getLayoutPosition();
        TextView categoryName = helper.getView(R.id.category_porlet_name);
        ImageView categoryIcon = helper.getView(R.id.category_porlet_icon);
        RecyclerView mRecyclerView = helper.getView(R.id.category_list_container);
        View divideLine=helper.getView(R.id.bottom_line);
        // Hides the divider under the last row only. For example, with 3 rows the row at position
        // 2 has no line.
        divideLine.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);

        categoryName.setText(item.getName());

        // The icon is loaded only when the group has one.
        if (item.getIcon() != null) {
            Glide.with(mContext).load(item.getIcon()).apply(GlideRequestOptionsUtil.optionsCategory).into(categoryIcon);
        }

        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0, false));
        mRecyclerView.setLayoutManager(mLayoutManager);

        CategoryAdapter categoryAdapter = null;
        // On a recycled row, the existing inner adapter takes this group's categories through
        // setNewData instead of a new adapter being built.
        if (mRecyclerView.getAdapter() instanceof CategoryAdapter) {
            categoryAdapter= (CategoryAdapter) mRecyclerView.getAdapter();
            categoryAdapter.setNewData(item.getCategoryList());
        } else {
            categoryAdapter = new CategoryAdapter(item.getCategoryList());
            mRecyclerView.setAdapter(categoryAdapter);
        }

        // Set again on every bind, so the click uses this adapter's channel id and whatever
        // category list the inner adapter holds now.
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Takes the category from the adapter that was clicked, at the clicked position,
                // so it always matches the grid's current data.
                Category category = (Category)baseAdapter.getItem(position);
                BookStackDetailActivity.startActivity(mContext,mChannelId,category.getCategoryId(),category.getName());
            }
        });

    }
}
