/*
 * Holds one order-list button. Its type and element id sit on ButtonInfo, while the display and
 * behaviour values passed to the long constructor are bundled into an OrderListButtonData.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandDlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class ButtonInfo implements IGsonBean {

    /**
     * Stays -1 unless a caller or deserialization sets it.
     */
    public int resId = -1;

    public String buttonType;

    public String buttonElementId;
    public OrderListButtonData buttonData;

    /**
     * No-argument constructor that Gson uses when it builds the object from JSON.
     */
    public ButtonInfo() {

    }

    public ButtonInfo(boolean isAccessible, boolean isHighlight, String title,
                      String buttonType, String buttonElementId, int fontColor,
                      String url, String toastIfInactive,
                      boolean finishOrderLink, String orderDescribe, ExpandDlgData expandDlgData) {
        this.buttonType = buttonType;
        this.buttonElementId = buttonElementId;
        buttonData = new OrderListButtonData(isAccessible, isHighlight, title, fontColor,
                url, toastIfInactive, finishOrderLink, orderDescribe, expandDlgData);
    }

}
