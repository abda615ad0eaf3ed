/*
 * Shows a one-button informational dialog with the given text. The button dismisses it, and the
 * dialog is built cancelable, including by a touch outside.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class SimpleAlertUtil {
    public static void showSimpleAlert(String content, Context context) {
        AppMethodBeat.i(204119);
        // Guarding on an active context avoids building a dialog against a finishing or destroyed
        // page. In that case the call does nothing.
        if (LifecycleUtils.isActive(context)) {

            MBCommonDialogHelper.info()
                    .setContent(content)
                    .setMaxLines(10)
                    .addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return "好的";
                        }

                        @Override
                        public int textColor() {
                            AppMethodBeat.i(204118);
                            // The button text color is taken from StyleUtil rather than left at
                            // the dialog default.
                            int dlgOkBtnTextColor = StyleUtil.getDlgOkBtnTextColor();
                            AppMethodBeat.o(204118);
                            return dlgOkBtnTextColor;
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            AppMethodBeat.i(204117);
                            dialog.dismiss();
                            AppMethodBeat.o(204117);
                        }
                    })
                    .setCancelable(true)
                    .setCancelableOnTouchOutside(true)
                    .build(context).show();
        }
        AppMethodBeat.o(204119);
    }
}
