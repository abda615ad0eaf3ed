/*
 * A button's scheme string, which Gson reads from the JSON key scheme.
 */
package com.lorvonix.biz.order.impl.driver.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SimpleButtonInfo implements IGsonBean {
    @SerializedName("scheme")
    public String scheme;
}
