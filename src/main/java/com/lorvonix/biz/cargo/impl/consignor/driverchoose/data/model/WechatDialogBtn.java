/*
 * A dialog button read by Gson, with its label under key text and an int kind under key type.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class WechatDialogBtn implements IGsonBean {
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;
}
