/*
 * Hosts three account tabs (coin records, book coupons and card coupons) in a ViewPager with a
 * linked TabLayout. Callers open it through startActivity with a tab index. initData reads that
 * index and hands it to initView. initView builds the title and fragment lists in matching order,
 * attaches the adapter and the tabs, and then selects the requested tab.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.belrivo.qingmozhai.Adapter.viewPageFragmentPagerAdapter;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ToolbarActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.Portlet;

import java.util.ArrayList;
import java.util.List;

public class UserAccountDetailActivity extends ToolbarActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.vp_view)
    ViewPager viewPager;

    /**
     * pos chooses the opening tab: 0 for coins, 1 for book coupons, 2 for card coupons.
     */
    public static void startActivity(Context context, int pos) {
        Intent intent = new Intent(context, UserAccountDetailActivity.class);
        intent.putExtra("pos", pos);
        UiKitUtil.startShareFloatActivity(context, intent);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Falls back to 0, the coin tab, when the extra is absent.
        int pos = getIntent().getIntExtra("pos", 0);
        initView(pos);

    }

    private void initView(int pos) {
        mLineView.setVisibility(View.GONE);
        // Titles and fragments are added in the same order, so tab i is labelled for fragment i.
        // Reordering one list without the other mislabels the tabs.
        List<Portlet> tabList = new ArrayList<>();
        Portlet info = new Portlet();
        info.setName("铜板");
        tabList.add(info);
        info = new Portlet();
        info.setName("书券");
        tabList.add(info);
        info = new Portlet();
        info.setName("卡券");
        tabList.add(info);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CoinListFragment());
        fragments.add(new CouponListFragment());
        fragments.add(new CardListFragment());
        viewPageFragmentPagerAdapter adapter = new viewPageFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabList);
        viewPager.setAdapter(adapter);
        // Linked after setAdapter so the tabs are built from pages that already exist.
        tabLayout.setupWithViewPager(viewPager);
        // Runs last so the pager already has pages to select.
        viewPager.setCurrentItem(pos);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_account;
    }

    @Override
    public boolean isFragmentPage() {
        return true;
    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    @Override
    public Object newP() {
        // No presenter; the tab fragments each create their own.
        return null;
    }

}
