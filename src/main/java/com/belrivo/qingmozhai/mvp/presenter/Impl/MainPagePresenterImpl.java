/*
 * Fetches the user's account data for the main page. getUserAccountInfo asks a user-account model
 * built in the constructor, and that model's onSuccess callback hands the full response body to
 * the view.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import android.support.annotation.NonNull;

import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;
import com.belrivo.qingmozhai.mvp.model.Impl.UserCountModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserCountModel;
import com.belrivo.qingmozhai.mvp.presenter.MainPagePresenter;
import com.belrivo.qingmozhai.mvp.view.MainPageView;

public class MainPagePresenterImpl implements MainPagePresenter,UserCountModelImpl.UserCountOnlistener {


    private MainPageView mMainPageView;

    private UserCountModel mUserCountModel;

    public MainPagePresenterImpl(MainPageView mainPageView) {
        this.mMainPageView = mainPageView;
        this.mUserCountModel=new UserCountModelImpl(this);
    }

    @Override
    public void getUserAccountInfo() {
        mUserCountModel.getUserCountData();
    }

    @Override
    public void onSuccess(@NonNull QueryUserAccountResponse.Body userCountInfo) {
        // Unlike the reading screen, the whole body is passed on, not just its accountInfo.
        mMainPageView.showUserAccountInfo(userCountInfo);
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
