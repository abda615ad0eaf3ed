/*
 * Registers the cargo list provider and then the countdown provider with the provider service
 * obtained from ApiManager. Each registration has its own try block, so a failure in one is logged
 * and does not stop the other.
 */
package com.mb.cargomatch.common.ui.davinci;

import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DaVinciProviderService;

public class DaVinciInit {
    public static void init(){
        initCargoListProvider();
        initCountDownViewWithTextProvider();
    }

    private static void initCountDownViewWithTextProvider() {
        try {
            // The service is looked up again for each provider. Any exception from the lookup or
            // from register, including a NullPointerException from a null service, is logged with
            // its message only.
            DaVinciProviderService service = ApiManager.getImpl(DaVinciProviderService.class);
            service.register(new CountDownViewWithTextProvider());
        } catch (Exception e) {
            Ymmlog.e("DaVinciInit","init error :" + e.getMessage());
        }
    }

    private static void initCargoListProvider() {
        try {
            DaVinciProviderService service = ApiManager.getImpl(DaVinciProviderService.class);
            service.register(new CargoListProvider());
        } catch (Exception e) {
            Ymmlog.e("DaVinciInit","init error :" + e.getMessage());
        }
    }
}
