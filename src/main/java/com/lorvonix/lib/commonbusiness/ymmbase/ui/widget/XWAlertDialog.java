/*
 * Builds alert dialogs on XWBaseDialog whose positive button color comes from one process-wide
 * static value. Each Builder shows no close button, can be cancelled, and uses that static color.
 * If the color is still zero, the Builder first fills it from the theme's colorPrimary. A new
 * color from setPositiveBtnColor reaches only Builders created after the call. The simpleAlert
 * helpers make a message dialog with a single OK button and a null click listener, and one of them
 * also sets a dialog name.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.ui.widget;

import android.content.Context;

import com.dravelix.lib.base.ui.R;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;

@Deprecated
public class XWAlertDialog extends XWBaseDialog {

    /**
     * Shared by every Builder in the process; zero means unset.
     */
    private static int positiveBtnColor;

    @Deprecated
    public static void setPositiveBtnColor(int color) {
        positiveBtnColor = color;
    }

    @Deprecated
    protected XWAlertDialog(Builder builder) {
        super(builder);
    }

    @Deprecated
    public static class Builder extends XWBaseDialog.Builder<XWAlertDialog, Builder> {

        public Builder(Context context) {
            super(context);
            // Any zero counts as unset, so a caller who set 0 (fully transparent) still gets the
            // theme's primary color.
            if (positiveBtnColor == 0) {
                positiveBtnColor = context.getResources().getColor(R.color.colorPrimary);
            }
            setPositiveTextColor(positiveBtnColor).setShowCloseBtn(false).setCancelable(true);
        }

        @Override
        public XWAlertDialog create() {
            return new XWAlertDialog(this);
        }
    }

    @Deprecated
    public static XWAlertDialog simpleAlert(Context context, CharSequence msg) {
        return new XWAlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.dlg_ok), null)
                .create();
    }

    @Deprecated
    public static XWAlertDialog simpleAlert(Context context, CharSequence msg, String alertName) {
        return new XWAlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.dlg_ok), null)
                .setDialogName(alertName)
                .create();
    }
}
