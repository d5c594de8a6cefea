/*
 * Binds a book entry to a row with its cover, its name with spaces removed, its intro, up to two
 * tags and an optional score. Each bind wraps the row in a new ViewHolder that looks up the views,
 * then sets the text and visibility from this item.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

public class BookListAuthorAdapter extends BaseQuickAdapter<PortletBook, BaseViewHolder> {

  public BookListAuthorAdapter() {
    super(R.layout.item_book_list_author);
  }

  @Override
  protected void convert(BaseViewHolder helper, PortletBook item) {
    ViewHolder holder = new ViewHolder(helper);
    // A null name becomes empty text; replaceAll removes every plain space, so "Dark Sea" shows as
    // "DarkSea".
    holder.bookName.setText(item.getBookname() == null ? "" : item.getBookname().replaceAll(" ", ""));
    holder.bookDesc.setText(item.getIntro());
    Glide.with(mContext)
        .load(item.getBookpic())
        .apply(GlideRequestOptionsUtil.optionsBook)
        .into(holder.bookIcon);
    if (!TextUtils.isEmpty(item.getTag())) {
      // Tags arrive as one comma-separated string and only the first two are shown: "a,b,c" shows
      // a and b, while "a" or "a,,b" shows only a, because the second piece is empty.
      String[] tagStr = item.getTag().split(",");
      // split drops trailing empty strings, so a tag of just "," gives a zero-length array and
      // both tag views are hidden.
      if (tagStr == null || tagStr.length == 0) {
        holder.bookType1.setVisibility(View.GONE);
        holder.bookType2.setVisibility(View.GONE);
      } else if (tagStr.length == 1 || TextUtils.isEmpty(tagStr[1])) {
        holder.bookType2.setVisibility(View.GONE);
        holder.bookType1.setVisibility(View.VISIBLE);
        holder.bookType1.setText(tagStr[0]);
      } else if (!TextUtils.isEmpty(tagStr[0]) && !TextUtils.isEmpty(tagStr[1])) {
        holder.bookType1.setVisibility(View.VISIBLE);
        holder.bookType2.setVisibility(View.VISIBLE);
        holder.bookType1.setText(tagStr[0]);
        holder.bookType2.setText(tagStr[1]);
      }
    } else {
      holder.bookType1.setVisibility(View.GONE);
      holder.bookType2.setVisibility(View.GONE);
    }
    // The score row appears only for a positive score; zero or a negative score hides it.
    if (item.getScore()>0) {
      holder.scoreLL.setVisibility(View.VISIBLE);
      holder.score.setText(String.valueOf(item.getScore()));
    } else {
      holder.scoreLL.setVisibility(View.GONE);
    }
  }

  /**
   * Built new on every convert call, so it only groups the view lookups for one bind and caches
   * nothing between binds.
   */
  public class ViewHolder {
    TextView bookName;
    TextView bookDesc;
    TextView bookType1;
    TextView bookType2;
    ImageView bookIcon;
    LinearLayout scoreLL;
    TextView score;
    TextView bookAuthor;

    public ViewHolder(BaseViewHolder helper) {
      bookName = helper.getView(R.id.book_name);
      bookDesc = helper.getView(R.id.book_sum);
      bookType1 = helper.getView(R.id.book_tag1);
      bookType2 = helper.getView(R.id.book_tag2);
      bookIcon = helper.getView(R.id.book_pic);
      scoreLL = helper.getView(R.id.score_ll);
      score = helper.getView(R.id.score_tv);
    }
  }
}
