/*
 * Holds the background, icon and text of an abnormal prompt, each a string left null when the
 * server omits it.
 */
package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AbnormalPromptInfo implements IGsonBean {
    @SerializedName("abnormalPromptBackground")
    public String abnormalPromptBackground;
    @SerializedName("abnormalPromptIcon")
    public String abnormalPromptIcon;
    @SerializedName("abnormalPromptText")
    public String abnormalPromptText;
}
