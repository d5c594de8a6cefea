package com.belrivo.qingmozhai.PageView.feature;

import android.os.Bundle;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.bean.BookMaster;
import com.belrivo.qingmozhai.mvp.present.MasterListPresent;

import java.util.List;

public class MasterListFragment extends BaseFragment<MasterListPresent> {
    // Shell: written by store work.

    public static MasterListFragment newInstance(int categoryId, List<Banner> bannerList) {
        return null;
    }

    public void appBarOnOffChanged(int offset) {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public MasterListPresent newP() {
        return new MasterListPresent();
    }

    public void showErrorMsg(NetError error) {
    }

    public void showMasterListByCategory(int total, List<BookMaster> masterList) {
    }
}
