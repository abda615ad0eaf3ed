/*
 * Shows a dialog for typing a truck length, keeps the soft keyboard visible, and reports the
 * result to a DialogActionListener. onCreate binds the input field and two buttons. Cancel
 * forwards to onCancel. Confirm first rejects blank input with a toast, then parses the trimmed
 * text to a float and passes it to onConfirm. Neither click handler dismisses the dialog; the
 * listener receives this dialog for that purpose.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.merge.listener.NumberDecimalTextWatcher;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

public class InputTruckLengthDialog extends BaseDialog {
    private EditText etTruckLength;
    private DialogActionListener actionListener;

    public InputTruckLengthDialog(Context context) {
        super(context, R.style.NobackDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(226103);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_truck_length);

        etTruckLength = findViewById(R.id.et_truck_length);
        etTruckLength.addTextChangedListener(new NumberDecimalTextWatcher(1));
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(226101);
                if (actionListener != null) {
                    actionListener.onCancel(InputTruckLengthDialog.this);
                }
                AppMethodBeat.o(226101);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(226102);
                // Validation runs before the listener check, so an empty field shows the toast
                // even when no listener is set.
                if (!checkParams(etTruckLength)) {
                    // This early return needs its own AppMethodBeat.o so that the trace entry
                    // opened for this id is closed.
                    AppMethodBeat.o(226102);
                    return;
                }

                if (actionListener != null) {
                    // The text is read and trimmed again here, matching the value that checkParams
                    // tested.
                    float value = Numbers.parseFloatSafely(etTruckLength.getText().toString().trim());
                    actionListener.onConfirm(InputTruckLengthDialog.this, value);
                }
                AppMethodBeat.o(226102);
            }
        });
        AppMethodBeat.o(226103);
    }

    @Override
    public void show() {
        AppMethodBeat.i(226104);
        super.show();
        Window window = getWindow();
        if (window != null) {
            // After super.show(), clearing these flags lets the window take focus and input, and
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to be shown. getWindow() can
            // return null, hence the check.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        AppMethodBeat.o(226104);
    }

    /**
     * Checks only for blank input after trimming; no range is enforced here.
     */
    private boolean checkParams(EditText etTruckLength) {
        AppMethodBeat.i(226105);
        String truckLength = etTruckLength.getText().toString().trim();

        if (TextUtils.isEmpty(truckLength)) {
            UiTools.showToast(getContext(), "请输入车长");
            AppMethodBeat.o(226105);
            return false;
        }
        AppMethodBeat.o(226105);
        return true;
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * onConfirm receives this dialog and the parsed length, while onCancel receives only the
     * dialog.
     */
    public interface DialogActionListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog, float truckLength);
    }
}
