/*
 * Holds operator contact text: a company, an owner name and a phone number, each a string left
 * null when absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OperatorObj implements IGsonBean {
    @SerializedName("operatorCompany")
    public String operatorCompany;
    @SerializedName("operatorOwner")
    public String operatorOwner;
    @SerializedName("operatorPhone")
    public String operatorPhone;
}
