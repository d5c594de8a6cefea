/*
 * Shows a list of chapters with one row per chapter that holds only its name; the adapter keeps no
 * state beyond the list in the base class.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

public class BookChapterAdapter extends BaseQuickAdapter<Charpter, BaseViewHolder> {

  public BookChapterAdapter() {
    super(R.layout.item_chapter_name);
  }

  @Override
  protected void convert(BaseViewHolder helper, Charpter item) {
    helper.setText(R.id.chapter_name, item.getChaptername());
  }
}
