/*
 * Pair of a function name and a function type, serialized by Gson under funName and funType. Both
 * are set once in the constructor and have no setters, only getters.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderListBusinessBean implements IGsonBean {
    @SerializedName("funName")
    private String funName;
    @SerializedName("funType")
    private String funType;

    public OrderListBusinessBean(String funName, String funType) {
        this.funName = funName;
        this.funType = funType;
    }

    public String getFunName() {
        return funName;
    }

    public String getFunType() {
        return funType;
    }
}
