// Stand-in for the maker's UI library class com.lorvonix.lib.ui.flowlayout.FlowLayout: the same wrapping
// row layout as the comment library's FlowLayout.
package com.lorvonix.lib.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.lorvonix.lib.comment.view.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
