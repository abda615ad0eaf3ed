package com.fentadex.ymm.widget.statusview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one status of a StatusView, found by its tag, and binds data to it.
 */
public interface IStatusViewProvider {

    String getTag();

    View getView(ViewGroup parent);

    void bindData(View view, IStatusData data);
}
