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
}
