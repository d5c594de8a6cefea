/*
 * Looks up a page URL. getPageUrl passes an id and a type to a page model, which answers through
 * onSuccessPage with the URL to show or onFailedPage with a code and fallback message. Each answer
 * goes to the view unchanged.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.model.Impl.PageModelImpl;
import com.belrivo.qingmozhai.mvp.model.PageModel;
import com.belrivo.qingmozhai.mvp.presenter.PagePresenter;
import com.belrivo.qingmozhai.mvp.view.PageView;

public class PagePresenterImpl implements PagePresenter,PageModelImpl.PageOnlistener {

    private PageView mPageView;

    private PageModel mPageModel;

    public PagePresenterImpl(PageView pageView) {
        this.mPageView=pageView;
        // The model reports back to this object as its listener.
        mPageModel=new PageModelImpl(this);
    }

    @Override
    public void onSuccessPage(String url) {
        mPageView.showURL(url);
    }

    /**
     * code is an int code. It is forwarded together with defaultMsg, the fallback text, without
     * change.
     */
    @Override
    public void onFailedPage(int code, String defaultMsg) {
        mPageView.showURLError(code,defaultMsg);
    }

    @Override
    public void getPageUrl(String id, String type) {
        mPageModel.getPageUrl(id,type);
    }
}
