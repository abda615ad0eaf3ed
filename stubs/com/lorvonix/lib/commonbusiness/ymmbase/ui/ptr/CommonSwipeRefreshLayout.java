// Stand-in for the maker's base UI class
// com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout: ultra-ptr's PtrFrameLayout
// (served) with the tree's CommonSwipeRefreshHeader as its header.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommonSwipeRefreshLayout extends PtrFrameLayout {
    private CommonSwipeRefreshHeader mHeader;

    public CommonSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeader = new CommonSwipeRefreshHeader(context);
        setHeaderView(mHeader);
        addPtrUIHandler(mHeader);
        setKeepHeaderWhenRefresh(true);
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(300);
    }

    public void setRefreshTextConfig(RefreshTextConfig config) {
        mHeader.setRefreshTextConfig(config);
    }

    /** Whether a pull may start a refresh. */
    public void setRefreshable(boolean refreshable) {
        setEnabled(refreshable);
    }
}
