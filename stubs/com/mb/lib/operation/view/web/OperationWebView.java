package com.mb.lib.operation.view.web;

import android.content.Context;
import android.util.AttributeSet;

/** Plain stand-in for the host's operation web view: operation content comes from the maker's server and is not rebuilt, so it stays empty. */
public class OperationWebView extends android.widget.FrameLayout {
    public OperationWebView(Context context) {
        super(context);
    }

    public OperationWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setNeedFilterRepeatUrlState(boolean needFilter) {
    }

    public void setResourceId(long resourceId) {
    }
}
