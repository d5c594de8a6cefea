/*
 * Feeds book-status options into a tag label list, each a ContentValues with a "key" code and a
 * "value" label. getStatusList builds the fixed options, getTitle shows the label, and setSelected
 * turns a key back into its index.
 */
package com.belrivo.qingmozhai.Adapter;

import android.content.ContentValues;

import com.belrivo.qingmozhai.Adapter.SearchAdapter.TagLabelAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class StackStatusAdapter extends TagLabelAdapter<ContentValues> {

  /**
   * The list given to the constructors; setSelected searches it by key.
   */
  private List<ContentValues> categories;

  public StackStatusAdapter(List<ContentValues> mDatas) {
    super(mDatas);
    this.categories = mDatas;
  }

  public StackStatusAdapter(List<ContentValues> mDatas, int leftMargin, int rightMargin) {
    super(mDatas, leftMargin, rightMargin);
    this.categories = mDatas;
  }

  public StackStatusAdapter(List<ContentValues> mDatas, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
    super(mDatas, leftMargin, topMargin, rightMargin, bottomMargin);
    this.categories = mDatas;
  }

  @Override
  public String getTitle(ContentValues status) {
    return status.getAsString("value");
  }

  public void setSelected(String status) {
    // An unmatched status selects index 0; with the default list, "1" selects index 2, and null or
    // "" selects index 0, the "all" entry.
    int selectedIndex = 0;
    if (categories != null) {
      for (int i = 0; i < categories.size(); i++) {
        // The null check comes before equals, so a null status never calls a method on null and
        // falls to the default index.
        if (status != null && status.equals(categories.get(i).getAsString("key"))) {
          selectedIndex = i;
          break;
        }
      }
    }
    HashSet<Integer> selectedList = new HashSet<>();
    selectedList.add(selectedIndex);
    setSelectedList(selectedList);
  }

  /**
   * Returns a new list on each call, in this order: an empty key for all, "0" for serialising and
   * "1" for finished, with Chinese labels as the tag titles.
   */
  public static List<ContentValues> getStatusList() {
    List<ContentValues> statusTagList=new ArrayList<>();
    ContentValues all=new ContentValues();
    all.put("key","");
    all.put("value","全部");
    statusTagList.add(all);
    ContentValues serialising=new ContentValues();
    serialising.put("key","0");
    serialising.put("value","连载");
    statusTagList.add(serialising);
    ContentValues isOver=new ContentValues();
    isOver.put("key","1");
    isOver.put("value","完结");
    statusTagList.add(isOver);
    return statusTagList;
  }


}
