package com.belrivo.qingmozhai.Adapter;

import android.content.ContentValues;

import com.belrivo.qingmozhai.Adapter.SearchAdapter.TagLabelAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Tag adapter over ContentValues rows that carry a "key" used for matching and a "value" that is
 * shown.
 */
public class StackStatusAdapter extends TagLabelAdapter<ContentValues> {

  private List<ContentValues> categories;

  public StackStatusAdapter(List<ContentValues> mDatas) {
    super(mDatas);
    this.categories = mDatas;
  }

  public StackStatusAdapter(List<ContentValues> mDatas, int minSelect, int maxSelect) {
    super(mDatas, minSelect, maxSelect);
    this.categories = mDatas;
  }

  public StackStatusAdapter(List<ContentValues> mDatas, int minSelect, int maxSelect, int paddingLeftRight, int paddingTopBottom) {
    super(mDatas, minSelect, maxSelect, paddingLeftRight, paddingTopBottom);
    this.categories = mDatas;
  }

  @Override
  public String getTitle(ContentValues sonCategory) {
    return sonCategory.getAsString("value");
  }

  /**
   * A null or unmatched status falls back to index 0. With getStatusList that is the "全部" (all)
   * entry, which an empty status also matches through its "" key.
   */
  public void setSelected(String status) {
    int temp = 0;
    if (categories != null) {
      for (int i = 0; i < categories.size(); i++) {
        if (status != null && status.equals(categories.get(i).getAsString("key"))) {
          temp = i;
          break;
        }
      }
    }
    HashSet<Integer> selectedList = new HashSet<>();
    selectedList.add(temp);
    setSelectedList(selectedList);
  }

  /**
   * Builds the fixed status filter in display order. Key "" means all, "0" serialising (连载) and
   * "1" finished (完结).
   */
  public static List<ContentValues> getStatusList() {
    List<ContentValues> statusTagList=new ArrayList<>();
    ContentValues all=new ContentValues();
    all.put("key","");
    all.put("value","全部");
    statusTagList.add(all);
    ContentValues isLing=new ContentValues();
    isLing.put("key","0");
    isLing.put("value","连载");
    statusTagList.add(isLing);
    ContentValues isOver=new ContentValues();
    isOver.put("key","1");
    isOver.put("value","完结");
    statusTagList.add(isOver);
    return statusTagList;
  }


}
