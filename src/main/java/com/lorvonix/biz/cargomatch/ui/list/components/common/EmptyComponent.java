/*
 * Placeholder component that shows a blank View; it loads no data and ignores page status changes.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.common;

import android.content.Context;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponent;

public class EmptyComponent implements IComponent {
    View mEmpty;

    public void onPageStatusChanged(int i) {
    }

    /**
     * Creates the blank view; getView returns null until this has run.
     */
    public void initView(Context context, ComponentInputParam componentInputParam) {
        AppMethodBeat.i(238072);
        mEmpty = new View(context);
        AppMethodBeat.o(238072);
    }

    public View getView() {
        return mEmpty;
    }

    public void requestDataToRender(Context context) {
    }
}
