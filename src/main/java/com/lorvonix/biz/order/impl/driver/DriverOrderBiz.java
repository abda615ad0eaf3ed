/*
 * Static helpers for the driver's transport order detail page. Three methods open a web page built
 * from a URL through Router; two of them start it for a result so the caller gets it back under a
 * request code. Five methods enqueue tap or page-view log events under ORDER_PAGE_NAME.
 * getHttpService looks up the OkOrderService network interface.
 */
package com.lorvonix.biz.order.impl.driver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvonix.biz.host.api.cargo.witness.ProtocolInfo;
import com.lorvonix.biz.order.impl.common.MergeProtocolBtnInfo;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

public class DriverOrderBiz {
    public static final String ORDER_PAGE_NAME = "transport_order_detail";
    public static final String ELEMENT_ID_EVALUATE_SHIPPER = "evaluate";

    /**
     * 点击运输协议进入协议页面
     */
    public static void transportProtocol(Activity activity, ProtocolInfo protocolInfo) {
        if (protocolInfo == null || TextUtils.isEmpty(protocolInfo.transportUrl)) {
            return;
        }

        // When Router.route gives back a null intent, the call ends silently, so startActivity is
        // never handed null.
        final Intent intent = Router.route(activity, UriFactory.web(protocolInfo.transportUrl, ""));
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * 点击待支付入口
     */
    public static void clickPayItem(Activity activity, String transportUrl, int requestCode) {
        if (TextUtils.isEmpty(transportUrl)) {
            return;
        }

        final Intent intent = Router.route(activity, UriFactory.web(transportUrl, ""));
        if (intent == null) {
            return;
        }
        // The page is started for a result, so the caller's onActivityResult receives requestCode.
        // transportProtocol, by contrast, uses plain startActivity.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Follows the same route as transportProtocol but starts the page for a result. It returns
     * early on a null protocolInfo, an empty transportUrl or a null intent.
     */
    public static void freightOrderProtocol(Activity activity, ProtocolInfo protocolInfo, int requestCode) {
        if (protocolInfo == null || TextUtils.isEmpty(protocolInfo.transportUrl)) {
            return;
        }
        final Intent intent = Router.route(activity, UriFactory.web(protocolInfo.transportUrl, ""));
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 【c端埋点】页面浏览 or 查看
     */
    public static void reportViewOrder(long orderId, int status) {
        // Page-view event: no element id is set, and status is sent unchanged next to order_id.
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementPageView()
                .view()
                .param("order_id", orderId)
                .param("status", status).enqueue();
    }

    /**
     * 【c端埋点】投诉
     */
    public static void reportClickComplain(long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("complain")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 【c端埋点】点击 运输协议按钮
     */
    public static void reportClickProtocol(long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("e-contract")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * 点击评价货主等埋点
     */
    public static void reportClickInOrderDetail(String elementId) {
        // Unlike the other tap events, no order_id is attached. The element id comes from the
        // caller, for example ELEMENT_ID_EVALUATE_SHIPPER.
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .tap()
                .elementId(elementId)
                .enqueue();
    }

    /**
     * 【c端埋点】混合协议入口点击埋点
     */
    public static void reportClickMergeProtocolBtn(MergeProtocolBtnInfo btnInfo, long orderId) {
        // A null btnInfo logs nothing, because buttonDesc is read from it for the event.
        if (btnInfo == null) {
            return;
        }
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("mix_protocol")
                .tap()
                .param("buttonDesc", btnInfo.getButtonDesc())
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * Looks up the OkOrderService instance from ServiceManager on each call; this class caches
     * nothing.
     */
    public static OkOrderService getHttpService() {
        return ServiceManager.getService(OkOrderService.class);
    }
}
