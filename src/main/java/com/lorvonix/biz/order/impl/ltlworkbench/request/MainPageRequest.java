/*
 * Body of the main page query; both switches are primitive booleans, so each one is sent, as false
 * when unset.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class MainPageRequest implements IGsonBean {
    @SerializedName("orderManageSwitch")
    public boolean orderManageSwitch;
    @SerializedName("abnormalOrderSwitch")
    public boolean abnormalOrderSwitch;
}
