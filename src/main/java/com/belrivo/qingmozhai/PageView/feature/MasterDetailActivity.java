/*
 * Shows one reviewer's profile and a paged list of that reviewer's books. initView inserts a
 * header above the list and wires the like and share buttons, and initExc requests the share
 * content. Refresh and load-more request pages by reviewerId and mPageNo. Every page response also
 * refreshes the header, the title and the like state, while like results come back through
 * likeMaster.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookListAuthorAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.dialog.SharePopBottomDialog;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookListByMasterResponse;
import com.belrivo.qingmozhai.mvp.present.MasterDetailPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareAPI;

/**
 * 名家详情：名家介绍、喜欢、分享，名家推荐的书（分页）
 */
public class MasterDetailActivity extends ListActivity<PortletBook, MasterDetailPresent> {

    /**
     * Read from the launch intent in initView, and every presenter call on this screen passes it
     * through unchanged.
     */
    private String reviewerId;
    private int mPageNo = 1;
    /**
     * Local like count and state. They are set from each page response and adjusted by like
     * results, so showLike can redraw without a request.
     */
    private int mLikes;
    private boolean mLiked;

    ImageView mMasterIcon;
    TextView mMasterName;
    TextView mMasterIntro;
    TextView mLikeView;

    public static void startActivity(Context context, String reviewerId) {
        Intent intent = new Intent(context, MasterDetailActivity.class);
        intent.putExtra("reviewerId", reviewerId);
        UiKitUtil.startShareFloatActivity(context, intent);
    }

    @Override
    public void initView() {
        super.initView();
        reviewerId = getIntent().getStringExtra("reviewerId");
        // 名家介绍放在列表上方
        ViewGroup listPanel = (ViewGroup) mXStateController.getParent();
        View header = LayoutInflater.from(this).inflate(R.layout.view_master_detail_header, listPanel, false);
        listPanel.addView(header, 0);
        mMasterIcon = header.findViewById(R.id.master_icon);
        mMasterName = header.findViewById(R.id.master_name);
        mMasterIntro = header.findViewById(R.id.master_intro);
        mLikeView = header.findViewById(R.id.master_like);
        mLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a like request whatever the current mLiked state is; the result
                // arrives in likeMaster or likeMasterError.
                getP().likeMaster(reviewerId);
            }
        });
        header.findViewById(R.id.master_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享内容在 initExc 时已请求，未返回前点击不做处理
                if (getP().getWeb() != null) {
                    SharePopBottomDialog dialog = new SharePopBottomDialog(MasterDetailActivity.this, getP().getWeb());
                    dialog.setClickDismiss(true);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void initExc() {
        super.initExc();
        getP().shareMaster(reviewerId);
    }

    @Override
    public void requestRefresh() {
        mPageNo = 1;
        getP().getBookListByMaster(reviewerId, mPageNo);
    }

    @Override
    public void requestLoadMore() {
        getP().getBookListByMaster(reviewerId, mPageNo);
    }

    public void showBookListByMaster(QueryBookListByMasterResponse.Body body) {
        if (body.master != null) {
            setTitle(body.master.getAuthorname());
            mMasterName.setText(body.master.getAuthorname());
            mMasterIntro.setText(body.master.getIntro());
            Glide.with(this).load(body.master.getIcon()).apply(GlideRequestOptionsUtil.optionsUser).into(mMasterIcon);
        }
        // Like state is overwritten by every page, load-more pages included, so a later page
        // replaces any locally bumped count with the server's values.
        mLikes = body.likes;
        mLiked = body.liked;
        showLike();

        boolean isRefresh = mPageNo == 1;
        // Counted before mPageNo advances. For example, with total 12, page 1 with 10 books gives
        // 10 < 12 and keeps paging. Page 2 adds 2 to reach 12, and paging stops.
        int loaded = (isRefresh ? 0 : getDataCount()) + (body.books == null ? 0 : body.books.size());
        mPageNo++;
        resetList(isRefresh, loaded < body.total, body.books);
    }

    public void showBookListByMasterError(NetError e) {
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    public void likeMaster(boolean success, boolean liked) {
        // The count rises only on a change from not liked to liked. A repeated liked answer leaves
        // it alone, and a false answer clears the state without lowering the count.
        if (liked && !mLiked) {
            mLikes++;
        }
        mLiked = liked;
        showLike();
    }

    public void likeMasterError(NetError e) {
        showToast(e.getApiErrorMessage());
    }

    private void showLike() {
        mLikeView.setSelected(mLiked);
        // The count is passed as a format argument to both strings.
        mLikeView.setText(getString(mLiked ? R.string.master_liked : R.string.master_like, mLikes));
    }

    @Override
    public BaseQuickAdapter<PortletBook, BaseViewHolder> getBaseAdapter() {
        BookListAuthorAdapter adapter = new BookListAuthorAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                PortletBook book = (PortletBook) baseAdapter.getItem(position);
                UiKitUtil.startBookDetailActivity(context, book.getBookid());
            }
        });
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share library finish a share that was started from the
        // dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public MasterDetailPresent newP() {
        return new MasterDetailPresent();
    }

    @Override
    public String getPageName() {
        return PageEnum.MASTER_DETAIL.getValue();
    }
}
