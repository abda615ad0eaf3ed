/*
 * A dialog that passes its two controls to a listener: the cancel icon calls onNegetiveClick and
 * the open button calls onPositiveClick. The views are created and wired in onCreate. The click
 * handlers here do not dismiss the dialog, so closing it is up to the listener.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;

public class LocationAlertDialog extends BaseDialog {

    private ImageView mIvCancel;
    private Button mBtnJustOpen;
    /**
     * May be set at any time before a click; while it is null, both controls do nothing.
     */
    private ILocationAlertDialogListener listener;

    public LocationAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_switch);
        // Touching outside does not close the dialog, so the user has to use one of the two
        // controls.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mIvCancel = findViewById(R.id.iv_cancel);
        mBtnJustOpen = findViewById(R.id.btn_just_open);
        mIvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onNegetiveClick();
            }
        });
        mBtnJustOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onPositiveClick();
            }
        });
    }

    public void setAlertDialogListener(ILocationAlertDialogListener listener) {
        this.listener = listener;
    }

    public interface ILocationAlertDialogListener {
        public void onPositiveClick();

        public void onNegetiveClick();
    }
}
