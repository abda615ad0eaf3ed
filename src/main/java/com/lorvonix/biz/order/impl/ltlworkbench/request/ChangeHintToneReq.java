/*
 * Body of a hint tone change, carrying only the wanted hintToneStatus integer.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ChangeHintToneReq implements IGsonBean {
    @SerializedName("hintToneStatus")
    public int hintToneStatus;
}
