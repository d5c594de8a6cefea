/*
 * Feeds sub-categories into a tag label list, using each category's name as its title. It keeps
 * its own reference to the list so it can turn a category id into the index of the selected tag.
 */
package com.belrivo.qingmozhai.Adapter;

import com.belrivo.qingmozhai.Adapter.SearchAdapter.TagLabelAdapter;
import com.belrivo.qingmozhai.mvp.bean.SonCategory;

import java.util.HashSet;
import java.util.List;

public class StackCategoryAdapter extends TagLabelAdapter<SonCategory> {

  /**
   * The list that the constructors also hand to the base class; setData points this field at a new
   * list and asks the base to redraw.
   */
  private List<SonCategory> categories;

  public StackCategoryAdapter(List<SonCategory> mDatas) {
    super(mDatas);
    this.categories=mDatas;
  }

  public StackCategoryAdapter(List<SonCategory> mDatas, int leftMargin, int rightMargin) {
    super(mDatas, leftMargin, rightMargin);
    this.categories=mDatas;
  }

  public StackCategoryAdapter(List<SonCategory> mDatas, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
    super(mDatas, leftMargin, topMargin, rightMargin, bottomMargin);
    this.categories=mDatas;
  }

  public void setData(List<SonCategory> list){
    this.categories=list;
    notifyDataChanged();
  }

  @Override
  public String getTitle(SonCategory sonCategory) {
    return sonCategory.getCname();
  }

  public void setSelected(int id){
    // Index 0 is the default when the list is null or no id matches; for ids 3, 7, 9, id 7 selects
    // index 1 and id 5 selects index 0.
    int selectedIndex=0;
    if(categories!=null) {
      for (int i = 0; i < categories.size(); i++) {
        if (id == categories.get(i).getId()) {
          selectedIndex = i;
          break;
        }
      }
    }
    // Passes a one-element set, so the new selection holds one index only.
    HashSet<Integer> selectedList = new HashSet<>();
    selectedList.add(selectedIndex);
    setSelectedList(selectedList);
  }
}
