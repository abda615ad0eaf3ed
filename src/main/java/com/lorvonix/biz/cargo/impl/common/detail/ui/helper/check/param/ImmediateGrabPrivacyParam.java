/*
 * Check input for an immediate grab with privacy. The cold-chain check gets cargoId and
 * PRE_ACTION_PAY with no spinner, and the user-auth check gets checkUserAuth.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.ColdChainChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.UserAuthChecker;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;

public class ImmediateGrabPrivacyParam extends Param implements ColdChainChecker.IParam, UserAuthChecker.IParam {
    public long cargoId;
    public boolean checkUserAuth;

    @Override
    public long getCargoId() {
        return cargoId;
    }

    /**
     * When this is false, UserAuthChecker passes without calling the verify service.
     */
    @Override
    public boolean checkUserAuth() {
        return checkUserAuth;
    }

    @Override
    public int getPreAction() {
        return ColdTruckCheckHelper.PRE_ACTION_PAY;
    }

    @Override
    public boolean showLoading() {
        return false;
    }
}
