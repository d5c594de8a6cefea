/*
 * Fills a row for a recommended book with its title, author, cover, a read-count tag and a small
 * badge. The view count is formatted by FormatUtils.intChange2Str before it is placed into the
 * book_readding string.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.framework.utils.FormatUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookRecommend;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

public class PortailSpecialResultAdapter extends BaseQuickAdapter<SpecialBookRecommend, BaseViewHolder> {


    public PortailSpecialResultAdapter() {
        super(R.layout.item_portal_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBookRecommend item) {
        TextView bookName = helper.getView(R.id.book_name_title);
        TextView bookTag = helper.getView(R.id.book_tag1);
        TextView bookAuthor = helper.getView(R.id.book_author);
        ImageView bookPic = helper.getView(R.id.book_pic);
        ImageView authIcon = helper.getView(R.id.auth_icon);
        bookName.setText(item.getTitle());
        bookAuthor.setText(item.getAuthor());

        // Only the first entry of getPics() is loaded as the cover, so that list must hold at
        // least one element. The disk options come from GlideRequestOptionsUtil.optionsDisk.
        Glide.with(mContext).load(item.getPics().get(0))
                .apply(GlideRequestOptionsUtil.optionsDisk)
                .into(bookPic);
        String readAmount = FormatUtils.intChange2Str(item.getViewamount());
        bookTag.setText(mContext.getResources().getString(R.string.book_readding, readAmount));
        // The badge depends only on whether getAuthor() is empty: a non-empty author gets
        // hot_icon, and a null or empty one gets recomm.
        if(!TextUtils.isEmpty(item.getAuthor()))
        {
            authIcon.setImageResource(R.mipmap.hot_icon);
        }else{
            authIcon.setImageResource(R.mipmap.recomm);
        }

    }
}
