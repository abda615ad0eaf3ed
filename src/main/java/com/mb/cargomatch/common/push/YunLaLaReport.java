/*
 * Sends tracking events for the short-distance in-app push page through YmmLogger, each built,
 * tagged with a page and element id, and enqueued. There are views for display and for close (stay
 * duration), and taps for the button and the close element, with the taps carrying the cargo id
 * and the current account's user id.
 */
package com.mb.cargomatch.common.push;

import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

public class YunLaLaReport {
    public static void reportView() {
        YmmLogger.commonLog()
                .page("ShortD_InApp_push")
                .elementId("pageview")
                .view()
                .enqueue();
    }

    public static void reportClick(long cargoId) {
        YmmLogger.commonLog()
                .page("ShortD_InApp_push")
                .elementId("ShortD_InAppPush_btn")
                .param("cargo_id", cargoId)
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .tap()
                .enqueue();
    }

    /**
     * Called from the banner-finished listener in YunLaLaPush.
     */
    public static void reportClose() {
        YmmLogger.commonLog()
                .page("ShortD_InApp_push")
                .elementId("pageview_stay_duration")
                .view()
                .enqueue();
    }
    /**
     * Despite its name, logs a tap on the close element, with the same parameters as reportClick.
     */
    public static void scroll(long cargoId) {
        YmmLogger.commonLog()
                .page("ShortD_InApp_push")
                .elementId("ShortD_InAppPush_Close")
                .param("cargo_id", cargoId)
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .tap()
                .enqueue();
    }

}
