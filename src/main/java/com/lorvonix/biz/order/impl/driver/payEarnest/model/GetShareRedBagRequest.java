/*
 * Request body for fetching share content for one order: the order id, an order date held as a
 * long, and a share scene code, each written by Gson under its field name. Unset fields go out as
 * 0, since primitives cannot be null.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;

public class GetShareRedBagRequest implements IGsonBean {

    private long orderId;
    private long orderDate;
    private int shareScene;

    public static GetShareRedBagRequest objectFromData(String str) {

        return new Gson().fromJson(str, GetShareRedBagRequest.class);
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public int getShareScene() {
        return shareScene;
    }

    public void setShareScene(int shareScene) {
        this.shareScene = shareScene;
    }
}
