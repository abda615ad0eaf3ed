package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The confirm dialog before assigning through WeChat: a title, two lines of text, the
 * "don't ask again" box and a cancel and a continue button.
 */
public class ConfirmDialog implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("messageList")
    public List<String> messageList;
    @SerializedName("noPromptAgainCheckbox")
    public String noPromptAgainCheckbox;
    @SerializedName("buttons")
    public List<WechatDialogBtn> buttons;
}
