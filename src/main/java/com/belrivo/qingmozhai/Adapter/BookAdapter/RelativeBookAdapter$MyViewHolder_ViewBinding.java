/*
 * Connects RelativeBookAdapter's holder to its item view. The constructor assigns the holder's
 * view fields, and unbind sets them back to null. Each binding can be unbound only once, because
 * unbind first clears target and then uses the null target to reject a later call.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

/**
 * Binds the holder's image, name and author fields. findRequiredViewAsType throws if a view is
 * absent or not of the field's type.
 */
public class RelativeBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * This is null once unbind has run, and unbind uses that to detect a second call.
     */
    private RelativeBookAdapter.MyViewHolder target;

    @UiThread
    public RelativeBookAdapter$MyViewHolder_ViewBinding(RelativeBookAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.bookIcon = Utils.findRequiredViewAsType(source, R.id.Book_icon, "field 'bookIcon'", ImageView.class);
        target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
        target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'bookAuthor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelativeBookAdapter.MyViewHolder target = this.target;
        // A repeated unbind throws an exception rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookIcon = null;
        target.bookName = null;
        target.bookAuthor = null;
    }
}
