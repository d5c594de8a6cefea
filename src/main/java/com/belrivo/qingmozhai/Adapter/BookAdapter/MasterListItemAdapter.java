/*
 * Shows one author per row with the name, the intro and a round avatar loaded by Glide.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.BookMaster;

public class MasterListItemAdapter extends BaseQuickAdapter<BookMaster, BaseViewHolder> {
    public MasterListItemAdapter() {
        super(R.layout.item_master_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMaster item) {
        TextView name = helper.getView(R.id.master_name);
        TextView intro = helper.getView(R.id.master_intro);
        ImageView imageView = helper.getView(R.id.master_icon);

        name.setText(item.getAuthorname());
        intro.setText(item.getIntro());

        // The icon is cropped to a circle and cached on disk under Glide's automatic strategy. If
        // loading fails, default_user is shown instead, and the low priority lets other image
        // requests go first.
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.mipmap.default_user)
                        .priority(Priority.LOW))
                .into(imageView);
    }
}
