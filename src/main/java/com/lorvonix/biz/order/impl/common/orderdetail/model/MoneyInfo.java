/*
 * Groups the money parts of an order: deposit, freight, commission and insurance beans, each null
 * when its key is absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class MoneyInfo implements IGsonBean {
    @SerializedName("deposit")
    public Deposit deposit;
    @SerializedName("freight")
    public Freight freight;
    @SerializedName("commission")
    public Commission commission;
    @SerializedName("insure")
    public Insure insure;
}
