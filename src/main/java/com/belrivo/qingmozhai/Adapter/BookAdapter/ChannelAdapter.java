/*
 * Binds channel portlet rows. Each bind wraps the holder in a MyViewHolderType3 with the portlet's
 * style id, which splits the portlet's books into two parts. The top part goes in a vertical list
 * and the bottom part in a four-column grid, depending on the style. Book taps and "more" taps go
 * to the single OnRecyclerViewListener, together with the row position and portlet. When no
 * listener is set, taps do nothing.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<Portlet, BaseViewHolder> {
    /**
     * May be null. Every use checks it first, and the "more" handler is attached only if a
     * listener exists at bind time.
     */
    private OnRecyclerViewListener listener;

    public ChannelAdapter() {
        super(R.layout.item_portal_type3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Portlet item) {
        // A new helper is made on each bind. It stores nothing between binds; all reuse happens
        // through the views and nested adapters of the holder.
        new MyViewHolderType3(helper, item.getStyleid()).onBindViewHolder(item);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the channel list. A book tap gives the tapped book and its portlet; a "more"
     * tap gives only the portlet.
     */
    public interface OnRecyclerViewListener {
        void onBooKclick(View view, int position, Portlet portlet, PortletBook book);
        void onMoreClick(View itemView, int position, Portlet portlet);
    }

    /**
     * Looks up the row's views once and holds the style id. onBindViewHolder then picks which
     * books go to the top list and which go to the bottom grid.
     */
    class MyViewHolderType3 {
        String itemType = "0";
        TextView portletName;
        LinearLayout moreView;


        RecyclerView mRecyclerView;
        RecyclerView mHorRecyclerView;
        BaseViewHolder holder;

        public MyViewHolderType3(BaseViewHolder holder, String type) {
            this.holder = holder;
            this.itemType = type;
            portletName = holder.getView(R.id.productName_Tv);
            moreView = holder.getView(R.id.more_view);


            mRecyclerView = holder.getView(R.id.recyclerView);
            mHorRecyclerView = holder.getView(R.id.list_hor_view);
        }

        public void onBindViewHolder(final Portlet entity) {
            // Captured at bind time and used by every click handler set up in this bind.
            final  int position=holder.getLayoutPosition();
            // 3.频道名称
            portletName.setText(entity.getName());//标题名称

            // Without a listener at bind time, no "more" handler is set, so a listener set later
            // only takes effect on rows bound after that.
            if(listener!=null){
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMoreClick(v,position, entity);
                    }
                });
            }

            // 4.图书展现形式
            List<PortletBook> topThreeList = null;
            List<PortletBook> bottomFourList = null;
            if (entity.getBooks() != null && !entity.getBooks().isEmpty()) {

                int books = entity.getBooks().size();
                // Splits the books by style; subList returns views of the portlet's list, not
                // copies. Style "0" puts up to 4 books in the grid. Style "1" puts up to 3 in the
                // list. Style "2" puts the first book on top and the next up to 4 below, so 7
                // books give [0,1) and [1,5). Style "3" puts the first two on top and the next up
                // to 4 below, so 9 books give [0,2) and [2,6). Any other style leaves both parts
                // null.
                switch (itemType) {
                    case "0": // 横排
                        bottomFourList = books <= 4 ? entity.getBooks() : entity
                                .getBooks().subList(0, 4);
                        break;
                    case "1": // 竖排
                        topThreeList = books <= 3 ? entity.getBooks() : entity
                                .getBooks().subList(0, 3);
                        break;
                    case "2": // 大竖中横
                        if (books == 1) {
                            topThreeList = entity.getBooks();
                            break;
                        }
                        topThreeList = entity.getBooks().subList(0, 1);
                        bottomFourList = entity.getBooks().subList(1,
                                (books - 1 >= 4) ? 4 + 1 : books);
                        break;
                    case "3": // 大竖中横
                        if (books <= 2) {
                            topThreeList = entity.getBooks();
                            break;
                        }
                        topThreeList = entity.getBooks().subList(0, 2);
                        bottomFourList = entity.getBooks().subList(2,
                                (books - 2 >= 4) ? 4 + 2 : books);
                        break;
                }
                // Both nested views are shown whenever the portlet has books. A part left null for
                // this style is still passed to setNewData.
                mRecyclerView.setVisibility(View.VISIBLE);
                // Creates a layout manager only when the view lacks the right kind, so recycled
                // rows keep theirs.
                if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                }

                BookListCommonAdapter topThreeAdapter;
                if (mRecyclerView.getAdapter() instanceof BookListCommonAdapter) {
                    topThreeAdapter = (BookListCommonAdapter) mRecyclerView.getAdapter();
                } else {
                    topThreeAdapter = new BookListCommonAdapter();
                    // Padding is set only when the adapter is first created. A reused adapter
                    // keeps the setting from then.
                    topThreeAdapter.setPaddingTop(true);
                    mRecyclerView.setAdapter(topThreeAdapter);
                }
                // Replaces the top list's data on every bind, so a recycled row does not show the
                // previous portlet's books.
                topThreeAdapter.setNewData(topThreeList);
                topThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int index) {
                        PortletBook portletBook = (PortletBook)baseAdapter.getItem(index) ;
                        if (listener != null) {
                            listener.onBooKclick(view,position, entity,portletBook);
                        }
                    }
                });

                mHorRecyclerView.setVisibility(View.VISIBLE);
                if (!(mHorRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                    // Four columns match the cap of at most 4 books in the bottom part.
                    GridLayoutManager mHLayoutManager = new GridLayoutManager(mContext, 4);
                    mHorRecyclerView.setLayoutManager(mHLayoutManager);
                }
                BookListCommonHorAdapter bottomFourAdapter;
                if (mHorRecyclerView.getAdapter() instanceof BookListCommonHorAdapter) {
                    bottomFourAdapter = (BookListCommonHorAdapter) mHorRecyclerView.getAdapter();
                } else {
                    bottomFourAdapter = new BookListCommonHorAdapter();
                    mHorRecyclerView.setAdapter(bottomFourAdapter);
                }
                bottomFourAdapter.setNewData(bottomFourList);
                bottomFourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int index) {
                        PortletBook portletBook = (PortletBook)baseAdapter.getItem(index) ;
                        if (listener != null) {
                            listener.onBooKclick(view,position,entity,portletBook);
                        }
                    }
                });
            } else {
                // A portlet with no books, or a null book list, hides both nested views.
                mRecyclerView.setVisibility(View.GONE);
                mHorRecyclerView.setVisibility(View.GONE);
            }

        }
    }

}
