/*
 * Bottom dialog asking the user to confirm deleting cargo insurance: confirm notifies Callback and
 * then dismisses, cancel only dismisses.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;

public class DeleteInsuranceConfirmDialog extends BaseBottomDialog {
    private TextView mTvConfirm;
    private TextView mTvCancel;

    /**
     * Optional; when unset, confirm just closes the dialog.
     */
    private Callback mCallback;

    public DeleteInsuranceConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_delete_cargo_insurance;
    }

    @Override
    public void initViews() {
        mTvConfirm = (TextView) findViewById(R.id.tvConfirm);
        mTvCancel = (TextView) findViewById(R.id.tvCancel);
    }

    /**
     * Needs initViews to have run first, since it dereferences both text views found there.
     */
    @Override
    public void initEvent() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so the call can be chained.
     */
    public DeleteInsuranceConfirmDialog setCallback(Callback callback){
        mCallback = callback;
        return this;
    }

    public interface Callback{
        void onConfirm();
    }
}
