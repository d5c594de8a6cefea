/*
 * Shows one category channel's portlets as a vertical list, or an empty view when it has none.
 * newInstance puts the channel into the fragment arguments under "bookStack", and onCreate reads
 * it back into myPageChannel. initData then builds the adapter from the channel's id and portlet
 * list, so onCreate has to run before initData. newP returns null, so there is no presenter and no
 * request: everything shown comes from the arguments.
 */
package com.belrivo.qingmozhai.PageView.bookstack;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.Adapter.BookAdapter.CategoryPorletAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.CategoryChannel;

import java.util.List;

public class CategoryListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    private CategoryPorletAdapter mAdapter;
    private CategoryChannel myPageChannel;

    /**
     * The channel goes into the arguments, not a field, so the framework keeps it when it
     * recreates the fragment; the key must match the one read in onCreate.
     */
    public static CategoryListFragment newInstance(@NonNull CategoryChannel categoryChannel) {
        Bundle args = new Bundle();
        args.putSerializable("bookStack", categoryChannel);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            myPageChannel = (CategoryChannel) bundle.getSerializable("bookStack");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Without a channel the adapter gets id 0 and a null list.
        int cateId = 0;
        if(myPageChannel != null)
            cateId = myPageChannel.getId();
        List portlets = null;
        if(myPageChannel != null)
            portlets = myPageChannel.getPorletList();

        mAdapter = new CategoryPorletAdapter(cateId,portlets);
        mRecyclerView.setAdapter(mAdapter);
        // The state view is chosen from the adapter's own count, so a channel with an empty
        // portlet list shows the empty view.
        if (mAdapter.getItemCount() == 0) {
            mXStateController.showEmptyView();
            return;
        }else {
            mXStateController.showContentView();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_simple_list_view;
    }

}
