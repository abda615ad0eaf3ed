/*
 * Lists the users of an order; users is null, not empty, when the key is missing.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class UserInfo implements IGsonBean {
    @SerializedName("users")
    public List<UserInfoItem> users;
}
