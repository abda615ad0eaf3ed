/*
 * Adapts a ready AlertDialog.Builder to the DlgBuilder type. create returns the built AlertDialog
 * as an Object, and createAlertDialog returns the same result typed as an AlertDialog.
 */
package com.fentadex.ymm.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AlertDlgBuilder extends DlgBuilder {

    private AlertDialog.Builder builder;

    @Override
    public Object create() {
        AppMethodBeat.i(213670);
        AlertDialog dialog = createAlertDialog();
        AppMethodBeat.o(213670);
        return dialog;
    }


     public AlertDlgBuilder(Context context, AlertDialog.Builder builder) {
        super(context);
        this.builder = builder;
    }

    public AlertDialog createAlertDialog() {
        AppMethodBeat.i(213669);
        // Each call builds a new dialog from the builder's current settings.
        AlertDialog dialog = builder.create();
        AppMethodBeat.o(213669);
        return dialog;
    }

}
