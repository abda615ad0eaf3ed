/*
 * Supplies the shared order intent builder and rewrites explicit intents so they target the plugin
 * package. On its first call, get() picks the driver or consignor builder from the app user type
 * and caches it in a static field. Later calls reuse that choice even if the user type changes.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.ComponentName;
import android.content.Intent;

import com.lorvonix.biz.order.impl.consignor.intent.ConsignorOrderIntentBuilder;
import com.lorvonix.biz.order.impl.driver.intent.DriverOrderIntentBuilder;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

public class OrderIntentAdapter {

    /**
     * Null until the first get() call; it is set once and then returned by every later call.
     */
    private static OrderIntentBuilder sIntentBuilder;

    public static OrderIntentBuilder get() {
        if (sIntentBuilder != null) {
            return sIntentBuilder;
        }
        // user type 1 is the driver app
        if (ApiManager.getImpl(AppInfoService.class).getAppUserType() == 1) {
            sIntentBuilder = DriverOrderIntentBuilder.get();
        } else {
            sIntentBuilder = ConsignorOrderIntentBuilder.get();
        }
        return sIntentBuilder;
    }

    /**
     * For a component whose class name is Foo, the result targets Foo inside
     * PluginUtil.getPackageName(); an implicit intent comes back as is.
     */
    public static Intent replacePackage(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        return intent;
    }
}
