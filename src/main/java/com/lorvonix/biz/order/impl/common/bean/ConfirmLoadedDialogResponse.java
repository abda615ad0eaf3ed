/*
 * Answer carrying the dialog to show; dialogData is null when the server sends no such object.
 */
package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.mb.lib.network.response.IGsonBean;

public class ConfirmLoadedDialogResponse implements IGsonBean {
    @SerializedName("dialogData")
    public DialogData dialogData;
}
