package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Category;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

import java.util.List;

/**
 * Category cell showing the name and at most two icons. Icons beyond the second are ignored.
 */
public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public CategoryAdapter(List<Category> data) {
        super(R.layout.category_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        TextView categoryName = helper.getView(R.id.category_name);
        ImageView icon1 = helper.getView(R.id.category_icon1);
        ImageView icon2 = helper.getView(R.id.category_icon2);
        categoryName.setText(item.getName());

        // The first icon goes to icon1 and the second to icon2. Both are cleared first, so a null
        // or shorter icon list leaves no icon of an earlier category in a reused cell.
        Glide.with(mContext).clear(icon1);
        Glide.with(mContext).clear(icon2);
        if (item.getIconList() != null) {
            if(item.getIconList().size()>0){
                Glide.with(mContext).load(item.getIconList().get(0)).apply(GlideRequestOptionsUtil.optionsBook).into(icon1);
            }
            if(item.getIconList().size()>1) {
                Glide.with(mContext).load(item.getIconList().get(1)).apply(GlideRequestOptionsUtil.optionsBook).into(icon2);
            }
        }
    }
}
