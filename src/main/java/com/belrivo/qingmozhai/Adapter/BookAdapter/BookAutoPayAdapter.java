/*
 * Binds each auto-pay record to a row that shows the book's name and an on/off switch image. The
 * switch is registered as a child click target, so the host list's child-click callback handles
 * the tap, not this adapter.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.AutoPayBookInfo;

public class BookAutoPayAdapter extends BaseQuickAdapter<AutoPayBookInfo, BaseViewHolder> {

  public BookAutoPayAdapter() {
    super(R.layout.item_auto_pay_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, AutoPayBookInfo item) {
    // A record without book info sets null text, so the name field shows empty.
    helper.setText(R.id.book_name, item.getBookInfo() != null ? item.getBookInfo().getBookname() : null);
    // Only "0" and "1" choose an image; any other value leaves the image that the recycled row
    // last showed.
    if ("0".equals(item.getAutoPay())) {
      helper.setImageResource(R.id.switch_button, R.mipmap.off_setting);
    }else if("1".equals(item.getAutoPay())){
      helper.setImageResource(R.id.switch_button, R.mipmap.on_setting);
    }

    helper.addOnClickListener(R.id.switch_button);
  }

}
