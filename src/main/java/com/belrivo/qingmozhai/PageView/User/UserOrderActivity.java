package com.belrivo.qingmozhai.PageView.User;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.bean.BookOrderList;
import com.belrivo.qingmozhai.mvp.present.UserOrderPresent;

import java.util.List;

public class UserOrderActivity extends BaseActivity<UserOrderPresent> {
    // Shell: written by user work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public UserOrderPresent newP() {
        return new UserOrderPresent();
    }

    public void showErrorMsg(String msg) {
    }

    public void ShowBookOrderList(int pageNo, int max, List<BookOrderList> orders) {
    }
}
