/*
 * Serializable Gson data with two alternative notice texts, a checkbox message, a protocol URL, a
 * confirm title and a default-checked flag that is false when its key is missing.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class BtDialogData implements IGsonBean, Serializable {
    @SerializedName("notifyMessageWithBT")
    public String notifyMessageWithBT;
    @SerializedName("notifyMessageWithoutBT")
    public String notifyMessageWithoutBT;
    @SerializedName("btCheckboxMessage")
    public String btCheckboxMessage;
    @SerializedName("btProtocolUrl")
    public String btProtocolUrl;
    @SerializedName("btDefaultChecked")
    public boolean btDefaultChecked;
    @SerializedName("btConfirmBtnTitle")
    public String btConfirmBtnTitle;
}
