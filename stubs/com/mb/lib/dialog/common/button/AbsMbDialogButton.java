// Stand-in for the maker's dialog library class com.mb.lib.dialog.common.button.AbsMbDialogButton: one
// button of a dialog: its text, colours and action (by default the dialog closes).
package com.mb.lib.dialog.common.button;

import com.mb.lib.dialog.common.core.MBDialog;

public abstract class AbsMbDialogButton {

    public abstract String buttonText();

    public int textColor() {
        return 0xFF333333;
    }

    /** A colour resource for the text, or 0 to use textColor(). */
    public int textColorRes() {
        return 0;
    }

    public int backgroundColor() {
        return 0xFFFFFFFF;
    }

    public void onClick(MBDialog dialog) {
        dialog.dismiss();
    }
}
