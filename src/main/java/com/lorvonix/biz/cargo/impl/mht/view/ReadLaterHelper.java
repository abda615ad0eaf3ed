/*
 * Entry point that creates and shows a ReadLaterDialog for a block check. CheckCallback receives
 * onChecking before the request, onAction when the action should proceed, and onCheckComplete when
 * the request finishes.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.mht.model.BlockRequest;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberLoaddingDialogHelper;

public class ReadLaterHelper {

    public static void check(Context context, String fromPage, BlockRequest blockRequest, CheckCallback checkCallback) {
        AppMethodBeat.i(229921);
        // The context is cast to Activity, so passing any other Context type throws
        // ClassCastException.
        ReadLaterDialog dialog = new ReadLaterDialog((Activity) context, fromPage, blockRequest, checkCallback);
        dialog.show();
        AppMethodBeat.o(229921);
    }

    /**
     * Only onAction must be implemented. onChecking and onCheckComplete default to doing nothing.
     */
    public abstract static class CheckCallback {
        protected void onChecking() {
        }


        protected abstract void onAction(VirtualNumberLoaddingDialogHelper loaddingDialogHelper);

        protected void onCheckComplete() {
        }
    }
}
