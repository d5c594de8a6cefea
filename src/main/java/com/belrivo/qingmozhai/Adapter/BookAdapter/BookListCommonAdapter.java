/*
 * Binds books of three bean types into a common row layout by reading the same five fields from
 * each type and passing them to one binder. Three flags set by the host change the look: a divider
 * line, rank badges on the first three items, and top padding on every item except the first. The
 * flags are read only at bind time and the setters do not refresh the list, so set them before
 * data is shown or follow them with a notify.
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
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.HistoryBook;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;

import java.util.List;

public class BookListCommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

  private boolean showLine;
  private boolean showRankTag;
  private boolean mPaddingTop = false;
  public BookListCommonAdapter() {
    super(R.layout.item_book_list_common);
  }

  public BookListCommonAdapter(List<T> data) {
    super(R.layout.item_book_list_common, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, T item) {
    // The instanceof order decides the branch; an item of any other type binds nothing and the
    // recycled row keeps its previous content.
    if (item instanceof PortletBook) {
      PortletBook book = (PortletBook) item;
      bindData(helper, book.getBookname(), book.getIntro(), book.getAuthorname(), book.getBookpic(), book.getTag());
    } else if (item instanceof HistoryBook) {
      HistoryBook book = (HistoryBook) item;
      bindData(helper, book.getBookname(), book.getIntro(), book.getAuthorname(), book.getBookpic(), book.getTag());
    } else if (item instanceof Book) {
      Book book = (Book) item;
      bindData(helper, book.getBookname(), book.getIntro(), book.getAuthorname(), book.getBookpic(), book.getTag());
    }
  }

  private void bindData(BaseViewHolder helper, String bookname, String intro, String authorname, String bookpic, String tag) {
    // Counts from the first data item by subtracting the header count, so headers do not shift
    // rank or padding: layout position 1 with one header is data position 0.
    int position=helper.getLayoutPosition()-getHeaderLayoutCount();
    ViewHolder holder = new ViewHolder(helper);
    // When the flag is off the padding is not touched, so the layout's own padding applies.
    if (mPaddingTop) {
      if (position == 0) {
        // The first item gets no top gap; every later item gets 15dp, converted to pixels for the
        // screen density.
        holder.book_f.setPadding(0, 0, 0, 0);
      } else {
        holder.book_f.setPadding(0, ScreenUtils.dpToPxInt(15), 0, 0);
      }
    }
    holder.bookName.setText(bookname);
    holder.bookDesc.setText(intro);
    holder.bookAuthor.setText(authorname);
    Glide.with(mContext).load(bookpic).into(holder.bookIcon);
    // Data positions 0, 1 and 2 get the badges for ranks one to three. Every later row, and every
    // row when the flag is off, hides the badge, so a recycled row loses an old one.
    if(showRankTag){
      if(position==0) {
        holder.mRankTag.setVisibility(View.VISIBLE);
        holder.mRankTag.setImageResource(R.drawable.rank_01);
      }else if(position==1) {
        holder.mRankTag.setVisibility(View.VISIBLE);
        holder.mRankTag.setImageResource(R.drawable.rank_02);
      }else if(position==2) {
        holder.mRankTag.setVisibility(View.VISIBLE);
        holder.mRankTag.setImageResource(R.drawable.rank_03);
      }
      else {
        holder.mRankTag.setVisibility(View.GONE);
      }
    }else{
      holder.mRankTag.setVisibility(View.GONE);
    }
    // Visibility is set in both cases, so a recycled row does not keep the previous divider state.
    if (showLine) {
      holder.mLine.setVisibility(View.VISIBLE);
    } else {
      holder.mLine.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(tag)) {
      // Same two-tag rule as the author list: "a,b,c" shows a and b, "a" or "a,,b" shows only a,
      // and "," splits to an empty array that hides both.
      String[] tagStr = tag.split(",");
      if (tagStr.length == 0) {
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
  }

  /**
   * Stores the flag only; rows read it on their next bind.
   */
  public void setShowLine(boolean showLine) {
    this.showLine = showLine;
  }

  public void setShowRankTag(boolean showRankTag) {
    this.showRankTag = showRankTag;
  }

  public void setPaddingTop(boolean paddingTop) {
    mPaddingTop = paddingTop;
  }

  /**
   * Created new for each bind and holds the looked-up row views for that call only.
   */
  public class ViewHolder {
    LinearLayout book_f;
    TextView bookName;
    TextView bookDesc;
    TextView bookType1;
    TextView bookType2;
    ImageView bookIcon;
    View mLine; //分隔线

    ImageView mRankTag;
    TextView bookAuthor;

    public ViewHolder(BaseViewHolder helper) {
      book_f = helper.getView(R.id.book_f);
      bookName = helper.getView(R.id.book_name);
      bookDesc = helper.getView(R.id.book_sum);
      bookType1 = helper.getView(R.id.book_tag1);
      bookType2 = helper.getView(R.id.book_tag2);
      bookAuthor = helper.getView(R.id.book_author);
      bookIcon = helper.getView(R.id.book_pic);
      mLine = helper.getView(R.id.bottom_line);
      mRankTag = helper.getView(R.id.book_rank_tag);
    }
  }

}
