package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;

/**
 * Makes the checker of an Intercept. A param that does not carry what a checker needs gets no
 * checker for it, and the chain skips that check.
 */
public class CheckerCreator {

    private CheckerCreator() {
    }

    public static <T extends Param> Checker createChecker(Intercept intercept, T param) {
        switch (intercept) {
            case CARGO_SERIOUS:
                return param instanceof CargoSeriousChecker.IParam ? new CargoSeriousChecker((CargoSeriousChecker.IParam) param) : null;
            case COLD_CHAIN:
                return param instanceof ColdChainChecker.IParam ? new ColdChainChecker((ColdChainChecker.IParam) param) : null;
            case USER_AUTH:
                return param instanceof UserAuthChecker.IParam ? new UserAuthChecker((UserAuthChecker.IParam) param) : null;
            case GPS:
                return new GpsChecker(param);
            default:
                return null;
        }
    }
}
