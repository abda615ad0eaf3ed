// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder:
// the views of one part of a screen, found in its root view, with the data it shows.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder;

import android.content.Context;
import android.view.View;

/** Finds views in the root view; not generic, so that raw subclasses of ViewHolder keep the typed lookup. */
class ViewFinder {
    protected final View itemView;

    ViewFinder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}

public class ViewHolder<T> extends ViewFinder {
    private T mData;

    protected ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Shows or hides the part (its root view). */
    public void setVisibility(int visibility) {
        itemView.setVisibility(visibility);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
