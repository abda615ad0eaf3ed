/*
 * Groups the guide steps, a confirm dialog and an action title, each read by Gson from the key
 * named in its annotation.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class WechatAssignModule implements IGsonBean {

    @SerializedName("guide")
    public WechatAssignGuideModel guide;
    @SerializedName("confirmDialog")
    public ConfirmDialog confirmDialog;
    @SerializedName("assignActionTitle")
    public String assignActionTitle;

}
