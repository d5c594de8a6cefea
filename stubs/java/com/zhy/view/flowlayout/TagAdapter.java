// Stand-in for Hongyang FlowLayout (com.zhy.view.flowlayout.TagAdapter), written from the app's
// callers: the data and tag views of a TagFlowLayout, and the positions selected from code.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Replaces the selection with these positions and shows it. */
    public void setSelectedList(Set<Integer> set) {
        mSelectedPositions.clear();
        mSelectedPositions.addAll(set);
        layout.setSelection(mSelectedPositions);
    }

    /** Builds the tag views again from the data. */
    public void notifyDataChanged() {
        layout.changeAdapter();
    }

    Set<Integer> getPreCheckedList() {
        return mSelectedPositions;
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }
}
