/*
 * Gson-serialized body of the search tag info request, carrying only the billSource int set in the
 * constructor.
 */
package com.lorvonix.biz.order.impl.common.tab.search.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RequestSearchBean implements IGsonBean {
    @SerializedName("billSource")
    public int billSource;


    public RequestSearchBean(int billSource) {
        this.billSource = billSource;
    }
}
