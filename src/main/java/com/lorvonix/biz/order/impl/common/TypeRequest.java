/*
 * Request body carrying int type and orderType, serialized under those JSON keys.
 */
package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TypeRequest implements IGsonBean {

    @SerializedName("type")
    public int type;

    @SerializedName("orderType")
    public int orderType;

    public TypeRequest(int type, int orderType) {
        this.type = type;
        this.orderType = orderType;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static TypeRequest createRequest(int type, int orderType) {
        return new TypeRequest(type, orderType);
    }
}
