package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check;

import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.componentcore.ApiManager;

/**
 * Checks that the driver is verified; the verify service shows its own guide when he is not.
 */
public class UserAuthChecker extends Checker<UserAuthChecker.IParam> {

    public interface IParam {
        boolean checkUserAuth();
    }

    public UserAuthChecker(IParam param) {
        super(param);
    }

    @Override
    public void check() {
        if (!param.checkUserAuth()
                || ApiManager.getImpl(AuthCheckerService.class).checkAllStatus(base.context, 2, true, "cargo_detail_new")) {
            pass();
        }
    }
}
