/*
 * Describes one loading or unloading stop of an order, filled from JSON.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class LoadInfo implements IGsonBean {
    /**
     * 装货
     */
    private static final int TYPE_LOAD = 0;
    /**
     * 卸货
     */
    private static final int TYPE_UNLOAD = 1;

    public String contactName;
    public int index;// 装卸货序号
    public String time;// 装卸货时间
    private String address;// 装卸货地址
    public String contactTelephone;
    public int handleType;//装卸货 0装货;1卸货
    public String specificAddress;
    public String deliveryDesc;
    @SerializedName("estimateLabel")
    public String estimateLabel;
    @SerializedName("timeLabel")
    public String timeLabel;

    public Integer replaceLoadUnLoadIcon;

    private String originalAddress;

    /**
     * Only 0 counts as loading; 1 and any other value make this return false.
     */
    public boolean isLoadGoods() {
        return handleType == TYPE_LOAD;
    }

    public String getAddress() {
        // originalAddress has no setter, so it comes only from deserialization; when it is
        // non-empty it takes precedence over address.
        return !TextUtils.isEmpty(originalAddress) ? originalAddress : address;
    }

    /**
     * Writes only address, so getAddress ignores this value whenever originalAddress is non-empty.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
