package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

import android.content.Context;

import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * Checks that a roaming-car driver's certification is complete; when it is not, the host's
 * checker prompts the driver to finish it.
 */
public class RoamCarDriverInfoCheck {

    public static final RoamCarDriverInfoCheck INSTANCE = new RoamCarDriverInfoCheck();

    private static final String TAG = "RoamCarDriverInfoCheck";

    private RoamCarDriverInfoCheck() {
    }

    public void checkDriverAuthInfo(Context context, String pageName) {
        AuthCheckerService checker = ApiManager.getImpl(AuthCheckerService.class);
        if (context == null || checker == null) {
            return;
        }
        boolean authed = checker.checkAllStatus(context, 2, true, pageName);
        Ymmlog.i(TAG, "checkDriverAuthInfo page = " + pageName + ", authed = " + authed);
    }
}
