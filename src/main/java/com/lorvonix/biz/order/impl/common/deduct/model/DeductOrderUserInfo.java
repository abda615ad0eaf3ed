/*
 * Gson bean of five strings about one user, such as image link, name, enterprise name and
 * description; any key the JSON lacks stays null.
 */
package com.lorvonix.biz.order.impl.common.deduct.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DeductOrderUserInfo implements IGsonBean {
    @SerializedName("userImageUrl")
    public String userImageUrl;
    @SerializedName("userName")
    public String userName;
    @SerializedName("enterpriseName")
    public String enterpriseName;
    @SerializedName("userDesc")
    public String userDesc;
    @SerializedName("gradeStarIcon")
    public String gradeStarIcon;
}
