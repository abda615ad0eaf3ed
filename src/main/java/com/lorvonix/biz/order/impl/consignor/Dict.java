/*
 * Gson model of one dictionary entry: an integer key with its text value, a hideCancelOrder flag,
 * and an optional refund-deposit popup carrying a title, the popup text and left and right button
 * texts.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class Dict implements IGsonBean {
    @SerializedName("dictKey")
    public int dictKey;
    @SerializedName("dictValue")
    public String dictValue;
    @SerializedName("hideCancelOrder")
    public boolean hideCancelOrder;
    @SerializedName("refundDepositAlertPopupVO")
    public RefundDepositAlertPopupVO refundDepositAlertPopupVO;

    public static class RefundDepositAlertPopupVO implements IGsonBean {
        @SerializedName("title")
        public String title;
        @SerializedName("rightButtonText")
        public String rightButtonText;
        @SerializedName("leftButtonText")
        public String leftButtonText;
        @SerializedName("popupText")
        public String popupText;
    }
}
