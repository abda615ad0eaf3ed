/*
 * Check input for an immediate grab. It feeds three checks: the cargo-serious check (cargoId and
 * scene), the cold-chain check (PRE_ACTION_PAY, no spinner) and the user-auth check
 * (checkUserAuth).
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.CargoSeriousChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.ColdChainChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.UserAuthChecker;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;

public class ImmediateGrabParam extends Param implements CargoSeriousChecker.IParam, ColdChainChecker.IParam, UserAuthChecker.IParam {
    public long cargoId;
    public int scene;
    public boolean checkUserAuth;
    public long attachTime;
    public boolean isCheckPreOrder;

    @Override
    public int getScene() {
        return scene;
    }

    /**
     * isContract is true only for scene 1, isConfirm only for 2 and isDirect only for 4. Scene 3,
     * for example, answers false to all three.
     */
    @Override
    public boolean isContract() {
        return scene == 1;
    }

    @Override
    public boolean isConfirm() {
        return scene == 2;
    }

    @Override
    public boolean isDirect() {
        return scene == 4;
    }

    @Override
    public long getCargoId() {
        return cargoId;
    }

    /**
     * When this is false, UserAuthChecker calls pass without asking the verify service.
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
