/*
 * Picks the CargoIntentBuilder for the current app user type and caches it in a static field.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;

public class CargoIntentAdapter {

    private static CargoIntentBuilder sIntentBuilder;

    public static CargoIntentBuilder get() {
        if (sIntentBuilder != null) {
            return sIntentBuilder;
        }
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        // User type 1 selects the driver builder and any other value the consignor builder; the
        // choice is made on the first call and reused afterwards.
        if (appInfoService.getAppUserType() == 1) {
            sIntentBuilder = DriverCargoIntentBuilder.get();
        } else {
            sIntentBuilder = ConsignorCargoIntentBuilder.get();
        }
        return sIntentBuilder;
    }
}
