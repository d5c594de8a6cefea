/*
 * Builds one TextView tag from the tag_label layout for each item in a flow layout and applies the
 * stored margins; subclasses choose each tag's text through getTitle.
 */
package com.belrivo.qingmozhai.Adapter.SearchAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public abstract class TagLabelAdapter<T> extends TagAdapter<T> {


    /**
     * Margins in pixels, as setMargins takes them; any not passed to a constructor stay 0, so the
     * two-margin form leaves top and bottom at 0.
     */
    int leftMargin;
    int rightMargin;
    int topMargin;
    int bottomMargin;


    public TagLabelAdapter(List<T> datas) {
        super(datas);
    }

    public TagLabelAdapter(List<T> datas, int leftMargin, int rightMargin) {
        super(datas);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }


    public TagLabelAdapter(List<T> datas, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        super(datas);
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        // Inflating with the parent but not attaching lets the parent supply layout params, which
        // this code then casts to MarginLayoutParams.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_label, parent, false);
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                tv.getLayoutParams();
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        tv.setLayoutParams(lp);

        tv.setText(getTitle(t));
        return tv;
    }

    public abstract String getTitle(T entity);
}
