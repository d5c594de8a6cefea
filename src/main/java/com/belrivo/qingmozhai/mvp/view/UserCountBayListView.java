/*
 * Callbacks for the user's purchase history: a paged ExCoinBayHistory list with current and total
 * page, or an error message.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.ExCoinBayHistory;

import java.util.List;

/**
 * 显示个人订购列表
 */
public interface UserCountBayListView {

    void ShowCountBayList(int cPage, int tPage, List<ExCoinBayHistory> bayHistories);

    void showErrorMsg(String errMsg);
}
