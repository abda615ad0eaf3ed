/*
 * Check input for a buy-out price call. The cargo-serious check gets cargoId and scene, and the
 * user-auth check gets the checkUserAuth flag.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.CargoSeriousChecker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.UserAuthChecker;

public class CallForBuyoutPriceParam extends Param implements CargoSeriousChecker.IParam, UserAuthChecker.IParam {
    public long cargoId;
    public int scene;
    public boolean checkUserAuth;

    @Override
    public int getScene() {
        return scene;
    }

    /**
     * scene is one code read three ways: 1 makes isContract true, 2 makes isConfirm true, and 4
     * makes isDirect true. Any other value, such as 0 or 3, makes all three false.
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
}
