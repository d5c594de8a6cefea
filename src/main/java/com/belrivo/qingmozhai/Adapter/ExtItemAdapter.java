/*
 * Lists banner entries as rows, each with a description and an optional icon that Glide loads from
 * the banner's image URL.
 */
package com.belrivo.qingmozhai.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Banner;

public class ExtItemAdapter extends BaseQuickAdapter<Banner, BaseViewHolder> {

  public ExtItemAdapter() {
    super(R.layout.item_ext_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, Banner item) {
    helper.setText(R.id.title_text, item.getDesc());
    ImageView imageView = helper.getView(R.id.icon_view);
    // With no image URL the icon is made INVISIBLE rather than GONE, so it keeps its space and the
    // row keeps the same layout.
    if(!TextUtils.isEmpty(item.getImg())){
      imageView.setVisibility(View.VISIBLE);
      Glide.with(mContext).load(item.getImg()).into(imageView);
    }else{
      imageView.setVisibility(View.INVISIBLE);
    }
  }
}
