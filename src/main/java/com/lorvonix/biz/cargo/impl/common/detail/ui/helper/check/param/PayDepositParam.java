/*
 * Carries a scene, cargo id and user-auth flag into the cargo serious, cold chain and user auth
 * checkers through their IParam interfaces. Every query is answered straight from a public field
 * or a constant, so callers must set the fields before handing the object over.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.CargoSeriousChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.ColdChainChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.UserAuthChecker;

public class PayDepositParam extends Param implements
        CargoSeriousChecker.IParam,
        ColdChainChecker.IParam,
        UserAuthChecker.IParam {
    public int scene;
    public long cargoId;
    public boolean checkUserAuth;

    @Override
    public int getScene() {
        return scene;
    }

    /**
     * The three scene tests compare against distinct values, so at most one is true; a scene such
     * as 0 or 3 makes all three false.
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
