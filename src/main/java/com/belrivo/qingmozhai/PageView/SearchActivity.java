package com.belrivo.qingmozhai.PageView;

import android.os.Bundle;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.bean.HotSearchInfo;
import com.belrivo.qingmozhai.mvp.bean.SearchBook;
import com.belrivo.qingmozhai.mvp.present.SearchPresent;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresent> {
    // Shell: written by store work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public SearchPresent newP() {
        return new SearchPresent();
    }

    public void loadSearchBeanError(NetError error) {
    }

    public void loadSearchBean(List<SearchBook> bookList) {
    }

    public void loadHotSearchError(NetError error) {
    }

    public void loadHotSearch(List<HotSearchInfo> hotWords) {
    }
}
