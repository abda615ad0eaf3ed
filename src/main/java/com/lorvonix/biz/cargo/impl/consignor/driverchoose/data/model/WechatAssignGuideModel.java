/*
 * Two guide entries, step1 and step2, read by Gson from the keys of those names.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class WechatAssignGuideModel implements IGsonBean {
    @SerializedName("step1")
    public GuideItemModel step1;
    @SerializedName("step2")
    public GuideItemModel step2;

}
