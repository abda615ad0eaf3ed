/*
 * Opens the deposit introduction with the bid code, so the server sends the bid deposit's content,
 * and replaces the layouts of the dialog, of each block and of each line with the bid versions.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.R;

/**
 * The introduction of the bid deposit, in the bid dialog's own layouts.
 */
public class BidDepositDialog extends DepositDialog {
    public static final String dialogCode = "bidDeposit";

    public BidDepositDialog(Context context) {
        // dialogCode becomes the bizCode that the parent sends when it asks the server for the
        // dialog's content.
        super(context, dialogCode);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cargo_dialog_bid_deposit_introduce;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.cargo_dialog_bid_deposit_item;
    }

    @Override
    protected int getItemDescLayoutRes() {
        return R.layout.cargo_dialog_bid_deposit_item_desc;
    }
}
