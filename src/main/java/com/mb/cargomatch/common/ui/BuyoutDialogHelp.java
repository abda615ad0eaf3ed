/*
 * Static helpers that show single-button and two-button alerts through
 * BuyoutXWAlertDialog.Builder. Each shorter overload fills in a default and delegates, ending in
 * one full overload per kind. The defaults are message gravity CENTER_HORIZONTAL, the close button
 * hidden, and, for the shortest single-button form, a fixed title and button text. The full
 * overloads return null without showing anything when LifecycleUtils reports the context inactive,
 * so callers must null-check the result. Every dialog built here is non-cancelable, so it closes
 * only through its buttons or the optional close button.
 */
package com.mb.cargomatch.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class BuyoutDialogHelp {

    public static XWBaseDialog showSingleButtonDialog(Context context,
                                                          CharSequence title,
                                                          CharSequence msg,
                                                          CharSequence btnText,
                                                          DialogInterface.OnClickListener clickListener) {
        // Defaults showCancel to false; the next overload then adds the centered message gravity.
        return showSingleButtonDialog(context, title, msg, btnText, clickListener, false);
    }


    public static XWBaseDialog showSingleButtonDialog(Context context,
                                                          CharSequence title,
                                                          CharSequence msg,
                                                          CharSequence btnText,
                                                          DialogInterface.OnClickListener clickListener,
                                                          boolean showCancel) {
        return showSingleButtonDialog(context, title, msg, Gravity.CENTER_HORIZONTAL, btnText, clickListener, showCancel);
    }

    public static XWBaseDialog showSingleButtonDialog(Context context,
                                                          CharSequence title,
                                                          CharSequence msg,
                                                          int msgGravity,
                                                          CharSequence btnText,
                                                          DialogInterface.OnClickListener clickListener,
                                                          boolean showCancel) {
        // Returns null instead of a dialog when LifecycleUtils says the context is not active.
        if (!LifecycleUtils.isActive(context)) {
            return null;
        }

        // setCancelable(false) overrides the Builder constructor's default of true. show() both
        // builds and displays the dialog, and that dialog is what gets returned.
        return new BuyoutXWAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setMessageGravity(msgGravity)
                .setCancelable(false)
                .setShowCloseBtn(showCancel)
                .setPositiveButton(btnText, clickListener).show();
    }

    /**
     * 单按钮弹窗
     */
    public static  void showSingleButtonDialog(Context context,
                                               String msg,
                                               DialogInterface.OnClickListener clickListener) {
        // Uses a fixed Chinese title and button text, and drops the returned dialog, so a caller
        // cannot dismiss it from code.
        showSingleButtonDialog(context, "温馨提示", msg, "我知道了", clickListener);
    }

    public static XWBaseDialog showChoiceDialog(Context context,
                                                    CharSequence title,
                                                    CharSequence msg,
                                                    CharSequence positiveText,
                                                    CharSequence negativeText,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener) {
        // Defaults showCloseBtn to false before the gravity default is added.
        return showChoiceDialog(context, title, msg, positiveText, negativeText, positiveListener, negativeListener, false);
    }

    public static XWBaseDialog showChoiceDialog(Context context,
                                                    CharSequence title,
                                                    CharSequence msg,
                                                    CharSequence positiveText,
                                                    CharSequence negativeText,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener,
                                                    boolean showCloseBtn) {
        // Adds the centered message gravity and passes everything else through unchanged.
        return showChoiceDialog(context, title, msg, Gravity.CENTER_HORIZONTAL, positiveText, negativeText, positiveListener, negativeListener,
                showCloseBtn);
    }

    public static XWBaseDialog showChoiceDialog(Context context,
                                                CharSequence title,
                                                CharSequence msg,
                                                int msgGravity,
                                                CharSequence positiveText,
                                                CharSequence negativeText,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener,
                                                boolean showCloseBtn) {
        if (!LifecycleUtils.isActive(context)) {
            return null;
        }

        // The texts are crossed: positiveText and positiveListener go to the builder's negative
        // button, while negativeText and negativeListener go to its positive button. The positive
        // button is the one that carries positiveBtnColor from the Builder constructor, so the
        // color lands on the negativeText button. Any reorder here changes which listener fires
        // for which label.
        return new BuyoutXWAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setMessageGravity(msgGravity)
                .setCancelable(false)
                .setNegativeButton(positiveText, positiveListener)
                .setPositiveButton(negativeText, negativeListener)
                .setShowCloseBtn(showCloseBtn)
                .show();
    }
}
