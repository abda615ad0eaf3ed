/*
 * Loading dialog that adds FLAG_ALT_FOCUSABLE_IM to its window each time it is shown.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;

public class VirtualNumberLoadingDialog extends YmmLoadingDialog {

    public VirtualNumberLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        AppMethodBeat.i(230042);
        super.show();
        Window window = getWindow();
        if(window != null) {
            // The flag and the mask are the same bit, so only that flag is set and the other
            // window flags stay as they are. This runs after super.show(), so it applies to the
            // window that was just shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        AppMethodBeat.o(230042);
    }
}
