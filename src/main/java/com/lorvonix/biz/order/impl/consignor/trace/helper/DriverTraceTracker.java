/*
 * Sends tap and view tracking events for a single page name. Each event carries an spm string that
 * SpmUtil builds from the page, the region and the element id, and each is queued through
 * YmmLogger. All the reportClick overloads end in the three-argument form, which fills in
 * Region_Info when no region is given and -1 when no order id is given.
 */
package com.lorvonix.biz.order.impl.consignor.trace.helper;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * <pre>
 * desc   : 货主-物流信息的埋点
 * </pre>
 */
public class DriverTraceTracker {

    public static final String Page_Name = "home_dealWaybill";
    public static final String Region_RightPopup = "rightPopup";
    public static final String Region_Info = "home_dealWaybillInfo";
    public static final String Region_SharePopup = "sharePopup";
    public static final String Region_CostSelectPopup = "costSelectPopup";

    public static void reportClick(String region, long orderId, String elementId) {
        String spm = SpmUtil.spm(Page_Name, region, elementId);

        // -1 stands for "no order": order_id is left out of the event rather than sent as -1.
        if (orderId != -1) {
            YmmLogger.commonLog()
                    .page(Page_Name)
                    .elementId(elementId)
                    .param("spm", spm)
                    .param("order_id", orderId)
                    .tap()
                    .enqueue();
        } else {
            YmmLogger.commonLog()
                    .page(Page_Name)
                    .elementId(elementId)
                    .param("spm", spm)
                    .tap()
                    .enqueue();
        }
    }

    /**
     * Shorthand overloads for the info region and/or without an order id; they all route through
     * the same method.
     */
    public static void reportClick(long orderId, String elementId) {
        reportClick(Region_Info, orderId, elementId);
    }

    public static void reportClick(String elementId) {
        reportClick(Region_Info, -1, elementId);
    }

    public static void reportClick(String region, String elementId) {
        reportClick(region, -1, elementId);
    }

    /**
     * Uses the right-popup region and always adds gas_order_id, with no -1 check, so -1 would be
     * sent as a value.
     */
    public static void reportClickRightPopup(long gasOrderId, String elementId) {
        String spm = SpmUtil.spm(Page_Name, Region_RightPopup, elementId);

        YmmLogger.commonLog()
                .page(Page_Name)
                .elementId(elementId)
                .param("spm", spm)
                .param("gas_order_id", gasOrderId)
                .tap()
                .enqueue();
    }

    /**
     * Sends a view event rather than a tap and never carries an order id.
     */
    public static void reportView(String region, String elementId) {
        String spm = SpmUtil.spm(Page_Name, region, elementId);
        YmmLogger.commonLog()
                .page(Page_Name)
                .elementId(elementId)
                .param("spm", spm)
                .view()
                .enqueue();
    }
}
