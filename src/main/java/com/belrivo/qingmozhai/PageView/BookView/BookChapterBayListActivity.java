/*
 * Screen for buying a run of chapters. It reads the book id, the starting chapter id and the
 * chapter name from intent extras, asks the presenter for purchase options from that chapter on,
 * and shows the balance and the options list. Tapping a row marks it chosen in the adapter; the
 * buy button sends the chosen option's id with the book and chapter ids. On success it returns
 * RESULT_OK and closes; failures only show toasts.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.Adapter.BookAdapter.BookBayNewChapterAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ToolbarActivity;
import com.belrivo.qingmozhai.mvp.bean.ChapterPayItem;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.present.BookChapterBayListPresent;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 批量购买章节：从 "chapterId" 这一章起的购买项，选一项用铜板购买；买到后以 RESULT_OK 返回
 */
public class BookChapterBayListActivity extends ToolbarActivity<BookChapterBayListPresent> {
    /**
     * Both ids are set from extras in initData and reused for the list request and the purchase
     * request.
     */
    private String mBookId;
    private String mChapterId;
    private TextView mBalance;
    private BookBayNewChapterAdapter mAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_book_chapter_bay_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setNavigationCropTitle(R.string.book_bay_more_title);
        mBookId = getIntent().getStringExtra("bookid");
        mChapterId = getIntent().getStringExtra("chapterId");
        ((TextView) findViewById(R.id.start_chapter_name)).setText(getIntent().getStringExtra("chapterName"));
        mBalance = (TextView) findViewById(R.id.balance);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookBayNewChapterAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection lives only in the adapter; the buy button reads it back through
                // getChoiceItem.
                mAdapter.setChoicePosition(position);
            }
        });
        findViewById(R.id.bay_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterPayItem item = mAdapter.getChoiceItem();
                // If nothing is chosen, the user gets a prompt and no request is sent.
                if (item == null) {
                    showToast("请选择购买章节");
                } else {
                    getP().bayMoreChapter(mBookId, mChapterId, item.getId());
                }
            }
        });
        // The load is started last, after the adapter and listeners are in place, so the callback
        // has a list to fill.
        getP().getMoreChapter(mBookId, mChapterId);
    }

    @Override
    public BookChapterBayListPresent newP() {
        return new BookChapterBayListPresent();
    }

    public void onSuccessCountBayListByBew(QueryBookChapterPayItemResponse.Body body) {
        // The balance from the response is formatted through book_pay_balance.
        mBalance.setText(getString(R.string.book_pay_balance, body.balance));
        mAdapter.setNewData(0, body.payItems);
    }

    public void onFailureCountBayListMsg(NetError error) {
        // Falls back to the generic data_error text when the server message is empty or null.
        showToast(TextUtils.isEmpty(error.getApiErrorMessage()) ? getString(R.string.data_error) : error.getApiErrorMessage());
    }

    public void onBaySuccess() {
        showToast("购买成功");
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onFailureBayMsg(NetError error) {
        // Only error code "30005" gets the balance message. Every other failure shows the generic
        // purchase-failed text, including one with a null code, because equals is called on the
        // literal.
        showToast("30005".equals(error.getCode()) ? "余额不足" : "购买失败");
    }
}
