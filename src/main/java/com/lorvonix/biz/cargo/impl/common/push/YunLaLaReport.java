/*
 * Sends analytics events for the short-distance push banner, all under one page name. Each method
 * builds an event, sets an element id and an action type, and enqueues it.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

public class YunLaLaReport {
    /**
     * 推送横幅展现
     */
    public static void reportView() {
        YmmLogger.commonLog().page("ShortD_InApp_push")
                .elementId("pageview")
                .view()
                .enqueue();
    }

    /**
     * Tags the tap with the cargo id and the current user id from AccountService.
     */
    public static void reportClick(long cargoId) {
        YmmLogger.commonLog().page("ShortD_InApp_push")
                .elementId("ShortD_InAppPush_btn")
                .param("cargo_id", cargoId)
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .tap()
                .enqueue();
    }

    /**
     * Sent as a view action with its own element id, not as a tap.
     */
    public static void reportClose() {
        YmmLogger.commonLog().page("ShortD_InApp_push")
                .elementId("pageview_stay_duration")
                .view()
                .enqueue();
    }

    /**
     * The banner holder calls this when the banner is swiped up. It sends a tap on the close
     * element with the cargo id and user id.
     */
    public static void scroll(long cargoId) {
        YmmLogger.commonLog().page("ShortD_InApp_push")
                .elementId("ShortD_InAppPush_Close")
                .param("cargo_id", cargoId)
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .tap()
                .enqueue();
    }


}
