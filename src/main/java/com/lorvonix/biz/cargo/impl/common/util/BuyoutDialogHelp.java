/*
 * Shows non-cancelable dialogs with one button or two buttons built with
 * BuyoutXWAlertDialog.Builder. Shorter overloads fill in defaults and delegate to the full forms:
 * the close button hidden and the message centered horizontally, and for the message-only variant
 * a fixed title and button label. Each full form first checks LifecycleUtils.isActive(context) and
 * returns null without showing anything when the context is not active, so callers must handle a
 * null dialog.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class BuyoutDialogHelp {

    /**
     * Delegates with the close button hidden.
     */
    public static XWBaseDialog showSingleButtonDialog(Context context, CharSequence title, CharSequence message, CharSequence okLabel, final DialogInterface.OnClickListener okListener) {
        AppMethodBeat.i(224393);
        XWBaseDialog dialog = showSingleButtonDialog(context, title, message, okLabel, okListener, false);
        AppMethodBeat.o(224393);
        return dialog;
    }

    public static XWBaseDialog showSingleButtonDialog(Context context, CharSequence title, CharSequence message, CharSequence okLabel, final DialogInterface.OnClickListener okListener, boolean showClose) {
        AppMethodBeat.i(224394);
        // Horizontal centering is the default message gravity for every shorter overload.
        XWBaseDialog dialog = showSingleButtonDialog(context, title, message, Gravity.CENTER_HORIZONTAL, okLabel, okListener, showClose);
        AppMethodBeat.o(224394);
        return dialog;
    }

    public static XWBaseDialog showSingleButtonDialog(Context context, CharSequence title, CharSequence message, int messageGravity, CharSequence okLabel, final DialogInterface.OnClickListener okListener, boolean showClose) {
        AppMethodBeat.i(224395);
        // Guards against showing a dialog on a context that is not active; the null result is
        // passed back through every shorter overload.
        if (LifecycleUtils.isActive(context)) {
            XWBaseDialog alertDialog =
                    new BuyoutXWAlertDialog.Builder(context)
                            .setTitle(title)
                            .setMessage(message)
                            .setMessageGravity(messageGravity)
                            .setCancelable(false)
                            .setShowCloseBtn(showClose)
                            .setPositiveButton(okLabel, okListener)
                            .show();
            AppMethodBeat.o(224395);
            return alertDialog;
        }
        AppMethodBeat.o(224395);
        return null;
    }

    /**
     * Returns nothing, so the caller cannot dismiss this dialog itself.
     */
    public static void showSingleButtonDialog(Context context, String message, final DialogInterface.OnClickListener listener) {
        AppMethodBeat.i(224396);
        showSingleButtonDialog(context, "温馨提示", message, "我知道了", listener);
        AppMethodBeat.o(224396);
    }

    public static XWBaseDialog showChoiceDialog(Context context, CharSequence title, CharSequence message, CharSequence negativeButtonText,
                                                CharSequence positiveButtonText, final DialogInterface.OnClickListener negativeButtonListener,
                                                final DialogInterface.OnClickListener positiveButtonListener) {
        AppMethodBeat.i(224397);
        // Delegates with the close button hidden.
        XWBaseDialog dialog = showChoiceDialog(context,title,message,negativeButtonText,positiveButtonText,negativeButtonListener,positiveButtonListener,false);
        AppMethodBeat.o(224397);
        return dialog;
    }

    public static XWBaseDialog showChoiceDialog(Context context, CharSequence title, CharSequence message, CharSequence negativeButtonText,
                                                CharSequence positiveButtonText, final DialogInterface.OnClickListener negativeButtonListener,
                                                final DialogInterface.OnClickListener positiveButtonListener, boolean showClose) {
        AppMethodBeat.i(224398);
        XWBaseDialog dialog = showChoiceDialog(context,title,message,Gravity.CENTER_HORIZONTAL,negativeButtonText,positiveButtonText,negativeButtonListener,positiveButtonListener,showClose);
        AppMethodBeat.o(224398);
        return dialog;
    }

    public static XWBaseDialog showChoiceDialog(Context context, CharSequence title, CharSequence message,
                                                int messageGravity, CharSequence negativeButtonText, CharSequence positiveButtonText, final DialogInterface.OnClickListener negativeButtonListener,
                                                final DialogInterface.OnClickListener positiveButtonListener, boolean showClose) {
        AppMethodBeat.i(224399);
        // Same lifecycle guard as the single-button form; null means nothing was shown.
        if (LifecycleUtils.isActive(context)) {
            XWBaseDialog alertDialog =
                    new BuyoutXWAlertDialog.Builder(context)
                            .setTitle(title)
                            .setMessage(message)
                            .setMessageGravity(messageGravity)
                            .setCancelable(false)
                            .setNegativeButton(negativeButtonText, negativeButtonListener)
                            .setPositiveButton(positiveButtonText, positiveButtonListener)
                            .setShowCloseBtn(showClose)
                            .show();
            AppMethodBeat.o(224399);
            return alertDialog;
        }
        AppMethodBeat.o(224399);
        return null;
    }
}
