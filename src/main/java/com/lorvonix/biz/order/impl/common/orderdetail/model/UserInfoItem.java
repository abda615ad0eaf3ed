/*
 * Describes one person on an order: role type and name, user id, name, phone and contact detail
 * url, messaging data in ImObj with its element id, a picture string, a truck number and a logo.
 * roleType and phoneIconControl are ints that read 0 when absent, and imObj may be null, so
 * messaging checks go through it first.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class UserInfoItem implements IGsonBean {
    @SerializedName("roleType")
    public int roleType;
    @SerializedName("contactDetailUrl")
    public String contactDetailUrl;
    @SerializedName("userId")
    public long userId;
    @SerializedName("phoneIconControl")
    public int phoneIconControl;
    @SerializedName("callElementId")
    public String callElementId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("name")
    public String name;
    @SerializedName("imObj")
    public ImObj imObj;
    @SerializedName("imElementId")
    public String imElementId;
    @SerializedName("pictureStr")
    public String pictureStr;
    @SerializedName("truckNumber")
    public String truckNumber;
    @SerializedName("truckVanguardLogo")
    public String truckVanguardLogo;
}
