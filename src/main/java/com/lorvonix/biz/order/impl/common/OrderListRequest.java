/*
 * Request body for one page of the order list. The Gson-named type, orderType and reqSource fields
 * sit alongside the paging fields before, after and count inherited from PageRequest, and toString
 * prints all six.
 */
package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;

public class OrderListRequest extends PageRequest implements IGsonBean {

    public static final int ORDER_TYPE_ALL = 0;
    public static final int ORDER_TYPE_MAN = 1;
    public static final int ORDER_TYPE_NOMAL = 2;
    @SerializedName("type")
    public int type;
    @SerializedName("orderType")
    public int orderType;

    @SerializedName("reqSource")
    public int reqSource;

    @Override
    public String toString() {
        AppMethodBeat.i(200641);
        String string = "OrderListRequest{" +
                "type=" + type +
                ", orderType=" + orderType +
                ", reqSource=" + reqSource +
                ", before=" + before +
                ", after=" + after +
                ", count=" + count +
                '}';
        AppMethodBeat.o(200641);
        return string;
    }
}
