// Stand-in for the maker's dialog library class com.mb.lib.dialog.common.core.MBDialog: the dialog that
// the builders of MBCommonDialogHelper make, a plain android.app.Dialog over the content they build.
package com.mb.lib.dialog.common.core;

import android.app.Dialog;
import android.content.Context;

public class MBDialog extends Dialog {

    public MBDialog(Context context) {
        super(context);
    }
}
