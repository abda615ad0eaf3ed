package com.mb.lib.operation.view.novice;

import android.content.Context;
import android.util.AttributeSet;

/** Plain stand-in for the host's operation (novice guide) view: operation content comes from the maker's server and is not rebuilt, so it stays empty. */
public class OperationNoviceView extends android.widget.FrameLayout {
    public OperationNoviceView(Context context) {
        super(context);
    }

    public OperationNoviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setLocationCode(int locationCode) {
    }

    public void setPageName(String pageName) {
    }
}
