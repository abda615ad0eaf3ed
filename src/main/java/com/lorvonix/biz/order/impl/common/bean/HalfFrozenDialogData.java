package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import java.util.List;

public class HalfFrozenDialogData extends BaseResponse {
    @SerializedName("buttons")
    private List<ExpandButtonData> buttons;
    @SerializedName("title")
    private String title;
    @SerializedName("checkBoxMessage")
    private String checkBoxMessage;
    @SerializedName("checkBoxChecked")
    private String checkBoxChecked;

    public List<ExpandButtonData> getButtons() {
        return buttons;
    }

    public String getTitle() {
        return title;
    }

    public String getCheckBoxMessage() {
        return checkBoxMessage;
    }

    public String getCheckBoxChecked() {
        return checkBoxChecked;
    }
}
