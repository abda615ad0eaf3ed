// Stand-in for the maker's remote-UI library class
// com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.BaseRender: turns back-end data into a view
// or builder for an activity.
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render;

import android.app.Activity;

public abstract class BaseRender<D, R> {
    protected final Activity context;

    public BaseRender(Activity context) {
        this.context = context;
    }

    public abstract R render(D data);

    /** Whether color is written as #RRGGBB or #AARRGGBB. */
    protected boolean isValidHexColor(String color) {
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }
}
