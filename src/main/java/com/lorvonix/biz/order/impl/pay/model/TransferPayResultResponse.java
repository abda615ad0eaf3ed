/*
 * State of a transfer payment with its texts, button label and amount, read from the pay result
 * call.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * State of a transfer payment; payStatus takes the values of PayResultEnum.
 */
public class TransferPayResultResponse extends BaseResponse {

    @SerializedName("payStatus")
    public int payStatus;
    @SerializedName("payStatusDesc")
    public String payStatusDesc;
    @SerializedName("payResultContent")
    public String payResultContent;
    @SerializedName("buttonDesc")
    public String buttonDesc;
    /** In fen. */
    @SerializedName("amount")
    public long amount;

    /**
     * Maps the three known statuses to the codes 0, 1 and 2. There is no lookup from an int, so
     * callers compare payStatus with getPayStatus(), and a code such as 3 matches none.
     */
    public enum PayResultEnum {
        PAY_LOADING(0),
        PAY_SUCCESS(1),
        PAY_FAIL(2);

        private final int payStatus;

        PayResultEnum(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }
    }
}
