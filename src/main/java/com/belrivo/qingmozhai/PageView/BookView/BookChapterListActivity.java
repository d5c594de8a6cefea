package com.belrivo.qingmozhai.PageView.BookView;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.bean.Charpter;
import com.belrivo.qingmozhai.mvp.present.BookChapterListPresent;

import java.util.List;

public class BookChapterListActivity extends BaseActivity<BookChapterListPresent> {
    // Shell: written by read work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public BookChapterListPresent newP() {
        return new BookChapterListPresent();
    }

    public void onSuccessAllBookChapterListFailure(String msg) {
    }

    public void onSuccessAllBookChapterList(int totalCount, int totalPage, List<Charpter> charpters) {
    }
}
