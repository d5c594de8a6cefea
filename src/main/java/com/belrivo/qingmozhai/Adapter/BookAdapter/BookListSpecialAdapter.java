/*
 * Binds each special book list row: the list's title, its intro, a book count, and a nested
 * horizontal carousel of that list's book covers. convert shows the carousel only when the list
 * has books. It then calls styleCarousel to set the layout manager and zoom effect, and
 * setItemAdapter to put the books into the inner adapter. Only after that does it scroll to the
 * middle book, so the carousel opens centered. Recycled rows keep their layout manager and inner
 * adapter and get new data, so each bind only updates what is already there.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.azoft.carousellayoutmanager.ItemTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.framework.widget.recyclerview.CustomRecyclerView;
import com.belrivo.framework.widget.recyclerview.decoration.GalleryLayoutManager;
import com.belrivo.framework.widget.recyclerview.impl.ScaleTransformer;
import com.belrivo.qingmozhai.Adapter.BookImageCardAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BookThemeMoreActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Book;
import com.belrivo.qingmozhai.mvp.bean.SpecialBookList;

import java.util.List;

public class BookListSpecialAdapter extends BaseQuickAdapter<SpecialBookList, BaseViewHolder> {

    public BookListSpecialAdapter() {
        super(R.layout.item_book_list_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBookList item) {
        TextView title = helper.getView(R.id.book_name_title);
        TextView tag = helper.getView(R.id.book_tag1);
        TextView desc = helper.getView(R.id.book_desc);
        List<Book> bookList=item.getBooks();

        title.setText(item.getTitle());
        desc.setText(item.getIntro());
        // A null book list counts as 0 books, so the count text is set even when the carousel is
        // hidden.
        tag.setText(mContext.getResources().getString(R.string.book_number, (bookList==null?0:bookList.size())));
        CustomRecyclerView mRecyclerView = helper.getView(R.id.book_list_recyclerView);
        int currentIndex = 0;

        mRecyclerView.setInterceptTouch(true);
        if (bookList != null && !bookList.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // Starts on the middle book. For example, 5 books give index 2 and 4 books also give
            // index 2. With no books the index stays 0.
            currentIndex = bookList.size() / 2;
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

        styleCarousel(mRecyclerView);
        setItemAdapter(mRecyclerView,item.getTitle(),bookList);
        // Runs after the adapter is set, so the target index is measured against this row's books
        // and not a recycled row's old list.
        mRecyclerView.scrollToPosition(currentIndex);
    }

    /**
     * Creates a CarouselLayoutManager only when the view has none or has another kind. A recycled
     * row keeps its manager, and its listener and settings are set again here.
     */
    private void styleCarousel(CustomRecyclerView mRecyclerView) {
        CarouselLayoutManager lm;
        if (!(mRecyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            lm = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(lm);
        } else {
            lm = (CarouselLayoutManager) mRecyclerView.getLayoutManager();
        }

        // enable zoom effect. this line can be customized
        lm.setPostLayoutListener(new CarouselZoomPostLayoutListener(){
            @Override
            public ItemTransformation transformChild (@NonNull View child, float itemPositionToCenterDiff,
                                                      int orientation) {
                // The scale shrinks as an item moves off center. A diff of 0 gives 1 - atan(1)/π =
                // 0.75, and a diff of 1 gives about 0.648. Large diffs approach 0.5 but never go
                // below it.
                final float scale = (float)
                        (-StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1) / Math.PI + 1);
                float dX = 0;
                float dY = 0;
                // Orientation 1 shifts the item along Y and any other value along X. The shift is
                // half the size lost to scaling, signed like the diff. For example, a 200px wide
                // child at scale 0.648 moves about 35px.
                if (1 == orientation) {
                    dY = child.getMeasuredHeight() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
                } else {
                    dX = child.getMeasuredWidth() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
                }
                return new ItemTransformation(scale, scale, dX, dY);
            }});
        // At most three covers are laid out at once: the centered one and one on each side.
        lm.setMaxVisibleItems(3);
        mRecyclerView.setHasFixedSize(true);
        // A recycled row already has the listener of its earlier bind; only one is kept.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new CenterScrollListener());
    }

    /**
     * Attaches a GalleryLayoutManager with a scale transformer at the given start index. It
     * creates the manager only when the view does not already have one.
     */
    private void styleGallery(CustomRecyclerView mRecyclerView,int currentIndex) {
        GalleryLayoutManager lm;
        if (!(mRecyclerView.getLayoutManager() instanceof GalleryLayoutManager)) {
            lm = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
            lm.setItemTransformer(new ScaleTransformer());
        } else {
            lm = (GalleryLayoutManager) mRecyclerView.getLayoutManager();
        }
        lm.attach(mRecyclerView,currentIndex);

    }

    /**
     * Reuses the row's BookImageCardAdapter when it has one, swapping in the new list and
     * refreshing it. Otherwise it creates and sets a new one. The list may be null and is passed
     * on as is.
     */
    private void setItemAdapter(CustomRecyclerView mRecyclerView, String title, List<Book> bookList){
        BookImageCardAdapter bookImageCardAdapter;
        if (mRecyclerView.getAdapter() instanceof BookImageCardAdapter) {
            bookImageCardAdapter = (BookImageCardAdapter) mRecyclerView.getAdapter();
            bookImageCardAdapter.setItems(bookList);
            bookImageCardAdapter.notifyDataSetChanged();
        } else {
            bookImageCardAdapter = new BookImageCardAdapter(bookList);
            mRecyclerView.setAdapter(bookImageCardAdapter);
        }
        // Set on every bind, so clicking a card scrolls it toward the center and opens the theme
        // page with the title and full book list of the row shown now.
        bookImageCardAdapter.setOnItemClickListener(new BookImageCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mRecyclerView.smoothScrollToPosition(position);
                BookThemeMoreActivity.startActivity(mContext,title,bookList);
            }
        });

    }

}
