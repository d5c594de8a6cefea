package com.belrivo.qingmozhai.PageView.BookView;

import android.os.Bundle;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.present.BookChapterBayListPresent;

public class BookChapterBayListActivity extends BaseActivity<BookChapterBayListPresent> {
    // Shell: written by read work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public BookChapterBayListPresent newP() {
        return new BookChapterBayListPresent();
    }

    public void onFailureCountBayListMsg(NetError error) {
    }

    public void onSuccessCountBayListByBew(QueryBookChapterPayItemResponse.Body body) {
    }

    public void onFailureBayMsg(NetError error) {
    }

    public void onBaySuccess() {
    }
}
