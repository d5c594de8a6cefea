// Stand-in for Hongyang FlowLayout (com.zhy.view.flowlayout.TagFlowLayout), written from the app's
// callers: a FlowLayout of tag views from a TagAdapter. A tapped tag toggles its selection (at most
// setMaxSelectCount tags, 1 by default: tapping another tag then moves the selection; -1 means no
// limit) and is then reported to the OnTagClickListener. Selected tags are setSelected(true), so
// their state_selected drawables and colours show.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = 1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setLayout(this);
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        setSelection(mTagAdapter.getPreCheckedList());
    }

    void setSelection(Set<Integer> positions) {
        mSelectedView.clear();
        for (Integer position : positions) {
            if (position >= 0 && position < getChildCount()) {
                mSelectedView.add(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelectedView.contains(i));
        }
    }

    private void toggle(int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            mSelectedView.clear();
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelectedView.contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
