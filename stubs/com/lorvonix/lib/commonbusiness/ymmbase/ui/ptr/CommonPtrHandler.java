// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler:
// the PtrHandler of a CommonSwipeRefreshLayout; a pull may start when the content is scrolled to its
// top and the layout is enabled. Subclasses start the refresh in onRefreshBegin.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class CommonPtrHandler implements PtrHandler {
    private final PtrFrameLayout mLayout;

    public CommonPtrHandler(PtrFrameLayout layout) {
        mLayout = layout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return (mLayout == null || mLayout.isEnabled())
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
