/*
 * Backs a ViewPager with a fixed set of fragments and takes each page title from the name of the
 * portlet at the same index.
 */
package com.belrivo.qingmozhai.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belrivo.qingmozhai.mvp.bean.Portlet;

import java.util.ArrayList;
import java.util.List;

public class viewPageFragmentPagerAdapter extends FragmentPagerAdapter {

  /**
   * Both lists are copied in the constructor, so later changes to the caller's lists do not reach
   * the pager.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  private List<Portlet> portalList = new ArrayList<>();

  public viewPageFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Portlet> list) {
    super(fm);
    mFragments.addAll(fragments);
    portalList.addAll(list);
  }

  @Override
  public int getCount() {
    // The page count comes from the fragments alone, so getPageTitle needs at least as many
    // portlets as fragments.
    return mFragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return mFragments.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // FragmentPagerAdapter detaches the fragment here instead of removing it, so the instance
    // stays with the FragmentManager.
    super.destroyItem(container, position, object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return portalList.get(position).getName();
  }
}
