/*
 * Feeds the cold chain and user auth checkers with a cargo id and user-auth flag, and separately
 * manages a grab progress dialog built on the inherited context, since showLoading reports false.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceGrabProgressDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.ColdChainChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.UserAuthChecker;

public class ShortDistanceGrabParam extends Param implements
        ColdChainChecker.IParam,
        UserAuthChecker.IParam {

    public long cargoId;

    public boolean checkUserAuth;


    @Override
    public long getCargoId() {
        return cargoId;
    }

    @Override
    public boolean checkUserAuth() {
        return checkUserAuth;
    }

    private ShortDistanceGrabProgressDialog loadingDialog;

    public void showLoaddingDialog() {
        // Dismisses any dialog still held before replacing it, so two calls in a row leave only
        // the newest one on screen.
        hideLoaddingDialog();
        loadingDialog = new ShortDistanceGrabProgressDialog(context);
        loadingDialog.show();
    }

    /**
     * Returns the dialog from the latest show, or null if showLoaddingDialog has never run.
     */
    public ShortDistanceGrabProgressDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void hideLoaddingDialog() {
        if (loadingDialog != null) {
            // The reference is kept after dismiss, so getLoadingDialog still returns this dialog
            // afterwards.
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getPreAction() {
        return 2;
    }

    @Override
    public boolean showLoading() {
        return false;
    }
}
