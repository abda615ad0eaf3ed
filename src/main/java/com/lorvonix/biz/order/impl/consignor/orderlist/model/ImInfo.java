/*
 * Carries the chat state for one contact on one order: whether IM is enabled, the reason if it is
 * not, the IM account id and name, and the order and role context. It can be created only through
 * three factories: from raw values, from the list response's ServerImData, or from an order-detail
 * ImObj. After creation, the owner attaches either OrderChatData or a fallback CallInfo. The other
 * fields have no setters.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.orderdetail.model.ImObj;
import com.lorvonix.biz.order.impl.consignor.orderlist.network.ServerImData;
import com.lorvonix.lib.lib_im_service.data.OrderChatData;

public class ImInfo implements IGsonBean {
    private boolean imEnabled;
    private String imDisableReason;
    private long orderId;
    private long userId;
    private String imUsername;
    private int userType;
    private String userName;
    private OrderChatData chatData;
    private CallInfo callInfo;

    /**
     * The private constructor forces creation through getInstance.
     */
    private ImInfo() {
    }

    public static ImInfo getInstance(long orderId, int userType, String userName,
                                     boolean imEnabled, String imDisableReason, long userId, String imUsername) {
        ImInfo instance = new ImInfo();
        instance.orderId = orderId;
        instance.imEnabled = imEnabled;
        instance.imDisableReason = imDisableReason;
        instance.userId = userId;
        instance.imUsername = imUsername;
        instance.userType = userType;
        instance.userName = userName;
        return instance;
    }

    /**
     * serverImData must be non-null. ContactInfo checks hasImData before it calls this.
     */
    public static ImInfo getInstance(ServerImData serverImData, long orderId, int userType, String userName) {
        ImInfo instance = new ImInfo();
        instance.orderId = orderId;
        instance.imEnabled = serverImData.imEnable;
        instance.imDisableReason = serverImData.imDisableReason;
        instance.userId = serverImData.userId;
        instance.imUsername = serverImData.imUsername;
        instance.userType = userType;
        instance.userName = userName;
        return instance;
    }

    /**
     * A null imObj is accepted. The IM fields keep their defaults (false, null, 0), so the result
     * reports IM as disabled with no account, while the order and user context are still set.
     */
    public static ImInfo getInstance(ImObj imObj, long orderId, int userType, String userName) {
        ImInfo instance = new ImInfo();
        if (imObj != null) {
            instance.imEnabled = imObj.imEnable;
            instance.imDisableReason = imObj.imDisableReason;
            instance.userId = imObj.userId;
            instance.imUsername = imObj.imUsername;
        }
        instance.orderId = orderId;
        instance.userType = userType;
        instance.userName = userName;
        return instance;
    }

    public boolean isImEnabled() {
        return imEnabled;
    }

    public String getImDisableReason() {
        return imDisableReason;
    }

    public OrderChatData getChatData() {
        return chatData;
    }

    public void setChatData(OrderChatData chatData) {
        this.chatData = chatData;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getImUsername() {
        return imUsername;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }
}
