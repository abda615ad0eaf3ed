/*
 * Dialog base class that shows and dismisses only while its construction context is active per
 * LifecycleUtils.isActive. Otherwise it logs the call under the class name and does nothing.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class SafeBaseDialog extends BaseDialog {

    private Context mContext;

    private final String TAG = SafeBaseDialog.class.getSimpleName();

    public SafeBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        AppMethodBeat.i(229922);
        mContext = context;
        AppMethodBeat.o(229922);
    }

    @Override
    public void show() {
        AppMethodBeat.i(229923);
        if (LifecycleUtils.isActive(mContext)) {
            super.show();
        } else {
            Ymmlog.i(TAG, "show while context not active");
        }
        AppMethodBeat.o(229923);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(229924);
        // An inactive context skips the real dismiss, so listeners tied to dismissal do not run on
        // that call.
        if (LifecycleUtils.isActive(mContext)) {
            super.dismiss();
        } else {
            Ymmlog.i(TAG, "dismiss while context not active");
        }
        AppMethodBeat.o(229924);
    }
}
