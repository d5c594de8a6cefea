/*
 * Loads one page of ExCoinBayHistory entries. getCountBayList sends the page index to a list model
 * built in the constructor. The model's callback then delivers two counts and the entries, or a
 * failure reason, to the view unchanged.
 */
package com.belrivo.qingmozhai.mvp.presenter.Impl;

import com.belrivo.qingmozhai.mvp.bean.ExCoinBayHistory;
import com.belrivo.qingmozhai.mvp.model.Impl.UserCountBayListModelImpl;
import com.belrivo.qingmozhai.mvp.model.UserCountBayListModel;
import com.belrivo.qingmozhai.mvp.presenter.UserCountBayListPresenter;
import com.belrivo.qingmozhai.mvp.view.UserCountBayListView;

import java.util.List;

public class UserCountBayPresenterImpl implements UserCountBayListPresenter,UserCountBayListModelImpl.UserCountBayListOnlistener {


    private UserCountBayListView mUserCountBayView;

    private UserCountBayListModel mUserCountBayListModel;


    public UserCountBayPresenterImpl(UserCountBayListView userCountBayListView) {
        this.mUserCountBayView=userCountBayListView;
        // The model receives this presenter as its listener, so its results come back to the two
        // callbacks below.
        this.mUserCountBayListModel=new UserCountBayListModelImpl(this);
    }

    @Override
    public void getCountBayList(int index) {
        mUserCountBayListModel.getCountBayList(index);
    }


    @Override
    public void onSuccessCountBayList(int one, int two, List<ExCoinBayHistory> userBayHistory) {

        // one and two are passed in the order the model gave them; no paging arithmetic happens
        // here.
        mUserCountBayView.ShowCountBayList(one,two,userBayHistory);

    }



    @Override
    public void onFailureMsg(String reason) {

        mUserCountBayView.showErrorMsg(reason);

    }
}
