/*
 * A plain View subclass whose three constructors pass their arguments straight to View; it adds no
 * drawing or state.
 */
package com.lorvonix.biz_cargomatch.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdProgress extends View {
    public AdProgress(Context context) {
        super(context);
    }

    public AdProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
