/*
 * Shows books of four bean types in a compact row with only the cover and the name. convert reads
 * the same fields from each type and hands them to bindData, which puts the name in the text view
 * and loads the cover with Glide.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.HistoryBook;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.RelationBook;

import java.util.List;

public class BookListCommonHorAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

  public BookListCommonHorAdapter() {
    super(R.layout.item_book_list_hor);
  }

  public BookListCommonHorAdapter(List<T> data) {
    super(R.layout.item_book_list_hor, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, T item) {
    // The first matching instanceof branch wins; an item of another type binds nothing and keeps
    // the recycled row's old content.
    if (item instanceof PortletBook) {
      PortletBook book = (PortletBook) item;
      bindData(helper, book.getBookname(), book.getIntro(), book.getAuthorname(), book.getBookpic(), book.getTag());
    } else if (item instanceof HistoryBook) {
      HistoryBook book = (HistoryBook) item;
      bindData(helper, book.getBookname(), book.getIntro(), book.getAuthorname(), book.getBookpic(), book.getTag());
    } else if (item instanceof Book) {
      Book book = (Book) item;
      bindData(helper, book.getBookname(), book.getIntro(), book.getAuthorname(), book.getBookpic(), book.getTag());
    } else if (item instanceof RelationBook) {
      RelationBook book = (RelationBook) item;
      // A RelationBook has no intro or tag read here, so it passes null for both.
      bindData(helper, book.getBookname(), null, book.getAuthorname(), book.getBookpic(), null);
    }
  }

  /**
   * Sets the name text and loads the cover URL into the row's image view through Glide, using the
   * adapter's context.
   */
  private void bindData(BaseViewHolder helper, String bookname, String intro, String authorname, String bookpic, String tag) {
    TextView bookName = helper.getView(R.id.book_name);
    ImageView imageView = helper.getView(R.id.book_pic);
    bookName.setText(bookname);
    Glide.with(mContext).load(bookpic).into(imageView);
  }

}
