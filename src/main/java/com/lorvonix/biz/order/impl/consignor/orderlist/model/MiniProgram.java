/*
 * Gson model holding two private strings, wechatPath and wechatUserName, which Gson fills by
 * reflection and callers can only read through the two getters.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class MiniProgram implements IGsonBean {
    @SerializedName("wechatPath")
    private String wechatPath;
    @SerializedName("wechatUserName")
    private String wechatUserName;

    public String getWechatPath() {
        return wechatPath;
    }

    public String getWechatUserName() {
        return wechatUserName;
    }
}
