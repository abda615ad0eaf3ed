/*
 * Registers the improvecomment path to ImproveCommentParser for every app type. The user-type
 * check chooses between driver and consignor setup methods, but neither of them registers
 * anything.
 */
package com.lorvonix.biz.order.impl.common.intent.xavier;

import com.manbang.biz.router.habit.MBModularRouter;
import com.lorvonix.biz.order.impl.common.intent.ImproveCommentParser;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;

public class YmmComplaintRouter extends MBModularRouter {

    private static final String TAG = "YmmOrderRouter";

    public YmmComplaintRouter() {
        initCommon();
        // user type 1 is the driver app
        if (ApiManager.getImpl(AppInfoService.class).getAppUserType() == 1) {
            initDriver();
        } else {
            initConsignor();
        }
    }

    private void initCommon() {
        register("improvecomment", new ImproveCommentParser());
    }

    private void initConsignor() {
    }

    private void initDriver() {
    }

}
