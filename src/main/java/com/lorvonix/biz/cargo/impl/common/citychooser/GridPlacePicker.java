package com.lorvonix.biz.cargo.impl.common.citychooser;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The place grid that GridPlaceIntegratePicker restyles; it is the new-style grid under its older
 * name.
 */
public class GridPlacePicker extends NewStyleGridPlacePicker {

    public GridPlacePicker(Context context) {
        super(context);
    }

    public GridPlacePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridPlacePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
