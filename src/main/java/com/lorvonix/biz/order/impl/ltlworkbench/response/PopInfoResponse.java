/*
 * One pop-up of the workbench: whether to show it (false when the key is absent) and its content.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PopInfoResponse implements IGsonBean {
    @SerializedName("needPop")
    public boolean needPop;
    @SerializedName("popContent")
    public String popContent;
}
