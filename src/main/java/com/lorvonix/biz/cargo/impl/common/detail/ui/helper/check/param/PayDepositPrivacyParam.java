/*
 * Feeds only the cold chain and user auth checkers with a cargo id and user-auth flag; it has no
 * scene and does not implement the cargo serious checker's IParam, so it cannot be passed where
 * that type is required. Pre-action is fixed at 2 and loading is never requested.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.ColdChainChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.UserAuthChecker;

public class PayDepositPrivacyParam extends Param implements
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

    @Override
    public int getPreAction() {
        return 2;
    }

    @Override
    public boolean showLoading() {
        return false;
    }
}
