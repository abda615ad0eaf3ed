/*
 * Tracking helpers for the consignor order detail page. Each report method builds one event
 * through YmmLogger.commonLog(), tags it with the shared page name and its own element id, adds
 * the order id and enqueues it. Every event is a tap except the witness-seal one, which is a view.
 * The methods share only the page-name constant and can be called in any order. getHttpService
 * hands out the OrderService looked up from ServiceManager.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.lorvonix.biz.order.impl.common.MergeProtocolBtnInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.ServiceManager;

public class ConsignorOrderBiz {

    /**
     * Sent as the page of every event built in this class, so changing it moves all of them
     * together.
     */
    public static final String ORDER_PAGE_NAME = "transport_order_detail";

    /**
     * 埋点:「货主订单详情-在线签约-点击区域」
     * @param orderId
     */
    public static void reportClickContract(final long orderId) {
        // The element ids are plain strings that differ per method. The order id goes out as a
        // long under the key order_id.
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("contract")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-投诉-点击区域」
     * @param orderId
     */
    public static void reportClickComplain(final long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("complain")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-电子运单-点击区域」
     * @param orderId
     */
    public static void reportClickProtocol(final long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("e-contract")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-见证章-展示区域」
     * @param orderId
     */
    public static void reportShowWitnessSeal(final long orderId) {
        // Unlike the other methods, this one records a view rather than a tap, for when the
        // witness seal is displayed.
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("show_witness_seal")
                .view()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-查看位置-点击区域」
     * @param orderId
     */
    public static void reportClickLocation(final long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("location")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-取消订单-点击区域」
     * @param orderId
     */
    public static void reportClickCancelOrder(final long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("cancel")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-购买保险-点击区域」
     * @param orderId
     */
    public static void reportClickBuyInsurance(final long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("buy_insurance")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-到货-点击区域」
     * @param orderId
     */
    public static void reportClickArrived(final long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("arrived")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-已装货-点击区域」
     * @param orderId
     */
    public static void reportClickLoaded(final long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("loaded")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 埋点:「货主订单详情-合并协议-按钮点击」
     * @param info
     * @param orderId
     */
    public static void reportClickMergeProtocolBtn(MergeProtocolBtnInfo info, long orderId) {
        // A null info sends no event at all, because the button description is read from it.
        if (info == null) {
            return;
        }
        // Besides order_id, this event carries buttonDesc from info. One element id can therefore
        // report clicks on different merged-protocol buttons, told apart by that text.
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("mix_protocol")
                .tap()
                .param("buttonDesc", info.getButtonDesc())
                .param("order_id", orderId)
                .enqueue();

    }

    /**
     * Returns the same interface that OrderApi.getService returns. Both look it up from
     * ServiceManager by class.
     */
    public static OrderService getHttpService() {
        return ServiceManager.getService(OrderService.class);
    }
}
