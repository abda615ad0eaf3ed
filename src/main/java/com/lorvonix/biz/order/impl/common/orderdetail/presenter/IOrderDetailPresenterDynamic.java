/*
 * Each call takes an order id or server data, and the actions pass through server-given values
 * such as urls, type codes and prices as ints. Several steps come as overloads: loading and
 * unloading can be marked with nothing, a time string or a list of UplodImageObj, and a posted
 * receipt with nothing or with a time and images together.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.presenter;

import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderDetailResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UserInfoItem;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.UplodImageObj;

import java.util.List;

/**
 * What the order detail page and its cards ask of the presenter: loading the order, the waybill
 * steps, comments, contacts and links.
 */
public interface IOrderDetailPresenterDynamic {

    void getOrderDetail(long orderId);

    /**
     * Needs the OrderDetailResp from an earlier detail load as well as the order id.
     */
    void getTransportInfo(long orderId, OrderDetailResp dataResp);

    void deleteComment(long orderId, String commentId);

    void changeToGoodComment(long orderId, String commentId);

    void callContact(CallInfo callInfo);

    void imContact(ImInfo imInfo);

    void jumpToUserProfile(UserInfoItem userInfo);

    void jumpSchemeUrl(String jumpUrl);

    void refundDeposit(long orderId, String jumpUrl, int refundType);

    void getShareRedBagData(long orderId, long orderDate, int shareScene);

    void markLoadedAction(long orderId, int type);

    void markDeliveredAction(long orderId, int backFee, int whitePay, String commentJumpUrl, int clientType);

    void receiveReceiptAction(long orderId, int receiptType, int receiptPrice, String commentJumpUrl, int clientTradeType);

    void makeLoadedAction(long orderId);

    /**
     * The time is passed as a string, in the same form as the time strings the model beans carry.
     */
    void makeLoadedAction(long orderId, String time);

    void makeLoadedAction(long orderId, List<UplodImageObj> urlList);

    void makeHasUnloadedAction(long orderId);

    void makeHasUnloadedAction(long orderId, String time);

    void makeHasUnloadedAction(long orderId, List<UplodImageObj> urlList);

    void makePostedReceipt(long orderId);

    void makePostedReceipt(long orderId, String time, List<UplodImageObj> urlList);

    void commentShipper(long orderId, String commentJumpUrl);

    void commentDriver(long orderId, String commentJumpUrl);

    /**
     * Takes an element id string like the ones the model beans carry, together with the order id.
     */
    void reportTapClickData(String elementId, long orderId);

    void reportPageViewData(long orderId);
}
