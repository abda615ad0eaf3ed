/*
 * A generic text module with a title, detail text, a button text with its URL scheme string, and
 * an element id. A null buttonURLScheme means the server sent none.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class UniversalPlainInfo implements IGsonBean {
    @SerializedName("moduleTitle")
    public String moduleTitle;
    @SerializedName("moduleDetailText")
    public String moduleDetailText;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("buttonURLScheme")
    public String buttonURLScheme;
    @SerializedName("elementId")
    public String elementId;
}
