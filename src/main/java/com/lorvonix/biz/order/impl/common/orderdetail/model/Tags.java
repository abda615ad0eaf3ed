/*
 * A tag with a string name and id, and an int grade that reads as 0 when absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class Tags implements IGsonBean {
    @SerializedName("tagName")
    public String tagName;
    @SerializedName("tagId")
    public String tagId;
    @SerializedName("grade")
    public int grade;
}
