/*
 * Base status provider pairing a tag with a layout resource; each getView call inflates a fresh
 * view from that layout, and subclasses fill it through bindData.
 */
package com.fentadex.ymm.widget.statusview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DefaultProvider implements IStatusViewProvider {
    private String tag;
    private int layoutRes;

    public DefaultProvider(String tag, int layoutRes) {
        this.tag = tag;
        this.layoutRes = layoutRes;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public View getView(ViewGroup parent) {
        AppMethodBeat.i(214205);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        AppMethodBeat.o(214205);
        return view;
    }

    @Override
    public void bindData(View view, IStatusData data) {
    }
}
