/*
 * Reuses the rounded-corner image of the advertisement widget library under this package; both
 * constructors pass straight to it.
 */
package com.fentadex.logistics.common.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image with rounded corners, as the ad dialog's.
 */
public class RoundImageView extends com.lorvonix.biz.advertisement.widget.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
