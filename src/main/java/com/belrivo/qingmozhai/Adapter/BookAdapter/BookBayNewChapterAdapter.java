/*
 * Renders chapter purchase options in one of two row layouts, chosen by the layout id given at
 * construction, and highlights the row whose adapter position equals the stored choice. The host
 * sets the choice with setChoicePosition, which redraws the list, or with setNewData when it
 * replaces the list. It reads the chosen item back with getChoiceItem.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.ChapterPayItem;

import java.util.List;

public class BookBayNewChapterAdapter extends BaseQuickAdapter<ChapterPayItem, BaseViewHolder> {
  /**
   * Position of the highlighted option; -1 means none, so no row matches and getChoiceItem returns
   * null.
   */
  private int mChoicePosition=-1;
  public BookBayNewChapterAdapter() {
    super(R.layout.item_chapter_bay_more);
  }

  public BookBayNewChapterAdapter(int mLayoutResId) {
    super(mLayoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, ChapterPayItem item) {
    // The constructor's layout id decides the binding branch; a layout other than these two binds
    // nothing.
    if(mLayoutResId==R.layout.item_chapter_bay_more){
      TextView title = helper.getView(R.id.tv_title);
      TextView source = helper.getView(R.id.tv_source);
      TextView sourceNow = helper.getView(R.id.tv_source_now);
      TextView sourceZ = helper.getView(R.id.tv_source_z);
      RelativeLayout container = helper.getView(R.id.item);
      title.setText(item.getTitle());
      source.setText(item.getTotalFee() + mContext.getString(R.string.user_coin_number));
      // Strikes through the total fee so it reads as the price before the discount, next to the
      // real fee.
      source.setPaintFlags(source.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      sourceNow.setText(item.getRealFee() + mContext.getString(R.string.user_coin_number));
      // The discount label is hidden when the intro is null or empty, so a recycled row does not
      // keep an old label.
      if (!TextUtils.isEmpty(item.getDiscountIntro())) {
        sourceZ.setVisibility(View.VISIBLE);
        sourceZ.setText(item.getDiscountIntro());
      } else {
        sourceZ.setVisibility(View.GONE);
      }

      // Every bind sets the background to either selected or gray, because a recycled row may
      // still carry the other one.
      if(mChoicePosition==helper.getAdapterPosition())
        container.setBackgroundResource(R.drawable.btn_corner_1_primary_solid_white);
      else
        container.setBackgroundResource(R.drawable.btn_corner_1_gray_solid_white);
    }else if(mLayoutResId==R.layout.item_more_pay_list){
      helper.setText(R.id.pay_title,item.getTitle());
      // Typeface, background and colour are all set in both branches, so switching the choice
      // fully restyles the old and the new row.
      if(mChoicePosition==helper.getAdapterPosition()){
        TextView textView=helper.getView(R.id.pay_title);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        helper.setBackgroundRes(R.id.pay_title, R.drawable.shape_more_pay_title);
        helper.setTextColor(R.id.pay_title, ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
      }else{
        TextView textView=helper.getView(R.id.pay_title);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        helper.setBackgroundRes(R.id.pay_title, android.R.color.transparent);
        helper.setTextColor(R.id.pay_title, ContextCompat.getColor(mContext,R.color.tab_text_color_2));
      }
    }
  }

  public ChapterPayItem getChoiceItem(){
    // Bounds check against the item count: with 3 items, a choice of 3 or -1 returns null instead
    // of an out-of-range lookup.
    if(mChoicePosition>=0&&mChoicePosition<getItemCount()){
      return getItem(mChoicePosition);
    }
    return null;
  }

  public void setChoicePosition(int mChoicePosition) {
    this.mChoicePosition = mChoicePosition;
    // Rebinds every row, so the old highlight is cleared and the new one is drawn.
    notifyDataSetChanged();
  }

  public int getChoicePosition() {
    return mChoicePosition;
  }

  /**
   * The choice is stored before the data is replaced, so the rebinding that the base setNewData
   * triggers already sees it.
   */
  public void setNewData(int choicePosition,List<ChapterPayItem> data) {
    this.mChoicePosition = choicePosition;
    super.setNewData(data);
  }

}
