/*
 * Lists the reviewers of one category, paged, with an optional banner above. newInstance stores
 * the category id and a copy of the banners in the arguments, and onCreate reads them back.
 * initData then groups the banners into pages of up to two and inserts the banner view at the top
 * of the content panel. Refresh and load-more call the presenter with categoryId and mPageNo, and
 * results return through showMasterListByCategory or showErrorMsg. appBarOnOffChanged lets
 * pull-to-refresh follow an app bar's offset.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.Adapter.BookAdapter.MasterListItemAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.banner.MasterBannerViewHolder;
import com.belrivo.qingmozhai.base.ListFragment;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import com.belrivo.qingmozhai.mvp.present.MasterListPresent;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 名家分类下的名家列表，分页；列表上方为该分类的 banner，每页两张
 */
public class MasterListFragment extends ListFragment<BookMaster, MasterListPresent> {

    private int categoryId;
    private ArrayList<Banner> bannerList;
    private int mPageNo = 1;

    public static MasterListFragment newInstance(int categoryId, List<Banner> bannerList) {
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        if (bannerList != null) {
            // Copied into an ArrayList because a Bundle stores Serializable values and the given
            // List type need not be one. A null list leaves the key out, and onCreate then reads
            // it back as null.
            args.putSerializable("bannerList", new ArrayList<>(bannerList));
        }
        MasterListFragment fragment = new MasterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
            bannerList = (ArrayList<Banner>) getArguments().getSerializable("bannerList");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (bannerList != null && !bannerList.isEmpty()) {
            List<List<Banner>> pairs = new ArrayList<>();
            // Slices of two: five banners give the pages [0,1], [2,3] and [4], so an odd count
            // leaves a last page with one banner.
            for (int i = 0; i < bannerList.size(); i += 2) {
                pairs.add(bannerList.subList(i, Math.min(i + 2, bannerList.size())));
            }
            // The layout root must be a ConvenientBanner, or this cast fails.
            ConvenientBanner<List<Banner>> banner = (ConvenientBanner<List<Banner>>) LayoutInflater.from(context)
                    .inflate(R.layout.view_master_banner, mContentPanel, false);
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new MasterBannerViewHolder(context, itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_master_banner;
                }
            }, pairs).setPointViewVisible(pairs.size() > 1).setCanLoop(pairs.size() > 1);
            mContentPanel.addView(banner, 0);
        }
    }

    @Override
    public void requestRefresh() {
        mPageNo = 1;
        getP().getMasterListByCategory(categoryId, mPageNo);
    }

    @Override
    public void requestLoadMore() {
        getP().getMasterListByCategory(categoryId, mPageNo);
    }

    public void showMasterListByCategory(int total, List<BookMaster> list) {
        boolean isRefresh = mPageNo == 1;
        // Counted before mPageNo advances. For example, with total 30 and pages of 20, page 1
        // gives 20 < 30. Page 2 adds 10 to reach 30, and paging stops.
        int loaded = (isRefresh ? 0 : mInfoAdapter.getData().size()) + (list == null ? 0 : list.size());
        mPageNo++;
        resetList(isRefresh, loaded < total, list);
    }

    public void showErrorMsg(NetError e) {
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<BookMaster, BaseViewHolder> getBaseAdapter() {
        MasterListItemAdapter adapter = new MasterListItemAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                BookMaster master = (BookMaster) baseAdapter.getItem(position);
                MasterDetailActivity.startActivity(context, master.getId());
            }
        });
        return adapter;
    }

    /**
     * 外层 AppBar 完全展开时才允许下拉刷新
     */
    public void appBarOnOffChanged(int offset) {
        // Refresh is allowed only at offset 0, the fully expanded bar; over-scroll stays off in
        // both branches.
        if (Math.abs(offset) == 0) {
            mSwipeLayout.setEnableRefresh(true);
            mSwipeLayout.setEnableOverScroll(false);
        } else {
            mSwipeLayout.setEnableRefresh(false);
            mSwipeLayout.setEnableOverScroll(false);
        }
    }

    @Override
    public MasterListPresent newP() {
        return new MasterListPresent();
    }
}
