/*
 * Forwards auto-pay requests from the view to an AutoPayModelImpl and relays the model's results
 * back to the view. The presenter registers itself as the model's listener in the constructor.
 * Each request method returns at once, and the outcome arrives later through one of four
 * callbacks: the list body, the set result string, or a failure message for either operation. No
 * state is kept beyond the view and model references.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.list.AutoPayListResponse;
import com.belrivo.qingmozhai.mvp.model.Impl.AutoPayModelImpl;
import com.belrivo.qingmozhai.mvp.presenter.AutoPayPresenter;
import com.belrivo.qingmozhai.mvp.view.AutoPayView;

public class AutoPayPresenterImpl implements AutoPayPresenter, AutoPayModelImpl.AutoPayOnListener {

    private AutoPayView mAutoPayView;
    private AutoPayModelImpl mAutoPayModelImpl;

    public AutoPayPresenterImpl(AutoPayView view) {
        this.mAutoPayView = view;
        this.mAutoPayModelImpl = new AutoPayModelImpl(this);
    }

    @Override
    public void getAutoPayList(int page) {
        mAutoPayModelImpl.getAutoPayList(page);
    }

    @Override
    public void setAutoPay(int autoPay, String bookId) {
        mAutoPayModelImpl.setAutoPay(autoPay, bookId);
    }

    @Override
    public void onAutoPayBookList(AutoPayListResponse.Body body) {
        mAutoPayView.onAutoPayBookList(body);
    }

    @Override
    public void onSetAutoPay(String body) {
        mAutoPayView.onSetAutoPay(body);
    }

    @Override
    public void autoPayBookListFailureMsg(String errorMsg) {
        mAutoPayView.autoPayBookListFailureMsg(errorMsg);
    }

    @Override
    public void setAutoPayFailureMsg(String errorMsg) {
        mAutoPayView.setAutoPayFailureMsg(errorMsg);
    }
}
