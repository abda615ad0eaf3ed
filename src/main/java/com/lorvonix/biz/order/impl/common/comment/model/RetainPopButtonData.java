package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;

/**
 * A button of the comment retain dialog: 1 gives up the comment, 2 goes on commenting.
 */
public class RetainPopButtonData extends ButtonData {
    @SerializedName("buttonId")
    public int buttonId;
}
