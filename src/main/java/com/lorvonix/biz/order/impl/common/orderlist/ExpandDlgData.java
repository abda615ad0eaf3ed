package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import java.util.List;

public class ExpandDlgData extends BaseResponse {
    @SerializedName("dialogName")
    public String dialogName;
    @SerializedName("buttons")
    private List<ExpandButtonData> buttons;
    @SerializedName("popupCode")
    public String popupCode;
    @SerializedName("cancelable")
    private int cancelable;
    @SerializedName("title")
    private String title;

    public List<ExpandButtonData> getButtons() {
        return buttons;
    }

    public int getCancelable() {
        return cancelable;
    }

    public String getTitle() {
        return title;
    }
}
