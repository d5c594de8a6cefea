package com.belrivo.qingmozhai.PageView.rank;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;
import com.belrivo.qingmozhai.mvp.present.PortalListPresent;

import java.util.List;

public class PortalListFragment extends BaseFragment<PortalListPresent> {
    // Shell: written by store work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public PortalListPresent newP() {
        return new PortalListPresent();
    }

    public void showErrorMsg(String msg) {
    }

    public void showPortalDetail(int totalCount, int totalPage, List<PortletBook> books) {
    }
}
