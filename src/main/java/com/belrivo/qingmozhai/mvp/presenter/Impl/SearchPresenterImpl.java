/*
 * Runs book search. getSearchData raises the progress indicator and asks a search model for
 * matches for the key. getHotSearch loads hot keywords without touching the indicator. Results
 * return through the listener callbacks, which fill the view, and both a search result and a
 * failure hide the indicator.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.HotSearchInfo;
import com.belrivo.qingmozhai.mvp.bean.SearchBook;
import com.belrivo.qingmozhai.mvp.model.Impl.SearchModelImpl;
import com.belrivo.qingmozhai.mvp.model.SearchModel;
import com.belrivo.qingmozhai.mvp.presenter.SearchPresenter;
import com.belrivo.qingmozhai.mvp.view.SearchView;

import java.util.List;

/**
 * 搜索
 */
public class SearchPresenterImpl implements SearchPresenter,SearchModelImpl.SearchOnlistener{


    private SearchView mSearchView;

    private SearchModel mSearchModel;


    public SearchPresenterImpl(SearchView searchView){
        this.mSearchView=searchView;
        this.mSearchModel=new SearchModelImpl(this);
    }


    /**
     * 热门关键字加载
     * @param searchBeanList
     */
    @Override
    public void onHotSearchSuccess(List<HotSearchInfo> searchBeanList) {
        mSearchView.loadHotSearch(searchBeanList);

    }

    @Override
    public void onSuccess(List<SearchBook> bookList) {
        mSearchView.loadSearchBean(bookList);
        // Hiding comes after loading, so the indicator stays until the results are on screen.
        mSearchView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        // A failure hides the indicator but shows no message, and the Throwable is not used.
        mSearchView.hideProgress();

    }

    @Override
    public void getSearchData(String key) {

        mSearchView.showProgress();
        mSearchModel.getSearchData(key);

    }

    @Override
    public void getHotSearch() {
        mSearchModel.loadHotSearch();
    }
}
