/*
 * Lists the books of a book list in one of two modes, chosen by the extras of the launching
 * intent. When started with a list id, it loads pages from its presenter, tracks the next page in
 * mPageNo, and receives the results through showSpecialBookListDetail or showErrorMsg. When
 * started with a title and a ready list, it shows that list once, with pull refresh and load more
 * turned off. In both modes a tap opens the tapped book's detail screen.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.widget.recyclerview.decoration.DividerGridItemDecoration;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListCommonAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;
import com.belrivo.qingmozhai.mvp.present.BookThemeMorePresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

import java.io.Serializable;
import java.util.List;

//书单更多内容
public class BookThemeMoreActivity extends ListActivity<Book, BookThemeMorePresent> {

    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each delivered page, so
     * it is 1 only while the first page is pending.
     */
    private int mPageNo = 1;
    private String booklistid;

    public static void startActivity(Context context, String booklistid) {

        Intent intent = new Intent(context, BookThemeMoreActivity.class);
        // initExc checks this extra key to choose paged loading over the static list.
        intent.putExtra("bookListid", booklistid);
        UiKitUtil.startShareFloatActivity(context, intent);
    }

    public static void startActivity(Context context, String title, List<Book> bookList) {
        Intent intent = new Intent(context, BookThemeMoreActivity.class);
        intent.putExtra("recommendBooksBean", title);
        // The cast throws ClassCastException if the given List implementation is not Serializable.
        intent.putExtra("bookList", (Serializable) bookList);
        UiKitUtil.startShareFloatActivity(context, intent);
    }

    @Override
    public BookThemeMorePresent newP() {
        return new BookThemeMorePresent();
    }

    @Override
    public void initView() {
        super.initView();
        String title = getIntent().getStringExtra("recommendBooksBean");
        // Only the title-and-list start sets this extra; in the other mode the default title
        // stays.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Book bean = mInfoAdapter.getItem(position);
                UiKitUtil.startBookDetailActivity(context, bean.getBookid());
            }
        });
    }


    @Override
    public void initExc() {
        // With a list id, the base initExc runs as usual. Without one, it is bypassed and the list
        // carried in the intent is shown directly.
        if (getIntent().hasExtra("bookListid")) {
            booklistid = getIntent().getStringExtra("bookListid");
            super.initExc();
        } else {
            // A ready-made list was passed in: show it as a single static page
            List<Book> bookList = (List<Book>) getIntent().getSerializableExtra("bookList");
            resetList(true, false, bookList);
            // Refresh and load more are turned off here because booklistid stays null in this
            // mode.
            mSwipeLayout.setEnableRefresh(false);
            mSwipeLayout.setEnableLoadmore(false);
            mSwipeLayout.setPureScrollModeOn();
        }
    }

    @Override
    public void requestRefresh() {
        mPageNo = 1;
        getP().QuerySpecialBookListDetail(mPageNo, booklistid);
    }

    @Override
    public void requestLoadMore() {
        // Reuses mPageNo, which showSpecialBookListDetail has already moved past the last page
        // shown.
        getP().QuerySpecialBookListDetail(mPageNo, booklistid);
    }

    public void showSpecialBookListDetail(int currentPage, int pageCount, SpecialBookList list) {
        // Example with pageCount 3: page 1 arrives with mPageNo 1, so the list is replaced and
        // load more is on. mPageNo then becomes 2, then 3, and when page 3 arrives 3 < 3 is false,
        // so load more turns off.
        boolean isRefresh = mPageNo == 1;
        boolean enableLoadMore = false;
        if (mPageNo < pageCount) {
            enableLoadMore = true;
        }
        mPageNo++;
        // A null result is passed on as null items.
        resetList(isRefresh, enableLoadMore, list == null ? null : list.getBooks());
    }

    public void showErrorMsg(NetError error) {
        // mPageNo equal to 1 marks a failed first load, as opposed to a failed load more.
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<Book, BaseViewHolder> getBaseAdapter() {
        return new BookListCommonAdapter<Book>();
    }

    @Override
    public String getPageName() {
        return PageEnum.BOOK_LIST_MORE.getValue();
    }
}
