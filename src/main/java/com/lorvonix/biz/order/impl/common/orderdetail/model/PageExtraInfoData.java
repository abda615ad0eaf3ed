/*
 * Collects page-wide order data: the shipper's name, avatar, phone and user id, the cargo source
 * and cargo user ids, the order id, and int start, end and trade type values. Absent numeric keys
 * read as 0 and absent strings as null.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PageExtraInfoData implements IGsonBean {
    @SerializedName("shipperAvatar")
    public String shipperAvatar;
    @SerializedName("start")
    public int start;
    @SerializedName("end")
    public int end;
    @SerializedName("shipperName")
    public String shipperName;
    @SerializedName("cargoSourceId")
    public long cargoSourceId;
    @SerializedName("shipperTel")
    public String shipperTel;
    @SerializedName("cargoUserId")
    public long cargoUserId;
    @SerializedName("clientTradeType")
    public int clientTradeType;
    @SerializedName("shipperUserId")
    public long shipperUserId;
    @SerializedName("orderId")
    public long orderId;
}
