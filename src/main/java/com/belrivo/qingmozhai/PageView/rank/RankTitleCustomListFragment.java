package com.belrivo.qingmozhai.PageView.rank;

import android.os.Bundle;

import com.belrivo.qingmozhai.base.BaseFragment;
import com.belrivo.qingmozhai.mvp.bean.Portlet;
import com.belrivo.qingmozhai.mvp.present.RankTilteListPresent;

import java.util.List;

public class RankTitleCustomListFragment extends BaseFragment<RankTilteListPresent> {
    // Shell: written by store work.

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public RankTilteListPresent newP() {
        return new RankTilteListPresent();
    }

    public void showErrorMsg(String msg) {
    }

    public void showPortallist(List<Portlet> portlets) {
    }
}
