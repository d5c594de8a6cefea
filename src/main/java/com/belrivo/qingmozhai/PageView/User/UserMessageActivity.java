package com.belrivo.qingmozhai.PageView.User;

import android.content.Context;
import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.mvp.bean.MsgInfo;
import com.belrivo.qingmozhai.mvp.present.UserMessagePresent;

import java.util.List;

public class UserMessageActivity extends BaseActivity<UserMessagePresent> {
    // Shell: written by user work.

    public static void startActivity(Context context) {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public UserMessagePresent newP() {
        return new UserMessagePresent();
    }

    public void showMsgListErrorMsg(String msg) {
    }

    public void showMessageList(List<MsgInfo> msgInfos) {
    }
}
