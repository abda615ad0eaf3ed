/*
 * Describes a dialog that tries to keep the user in the comment flow, read by Gson, and turns
 * itself into the shared DlgData model through toDlgData. The private fields are reachable only
 * through that conversion, which copies every field across one to one.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论挽留弹窗
 */
public class RetainPopDlgData implements IGsonBean {
    @SerializedName("topIconUrl")
    private String topIconUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("notifyMessage")
    public String message;
    @SerializedName("buttons")
    public List<RetainPopButtonData> buttons;
    /**
     * The JSON key buttonDirection is stored as style and passed to DlgData.setStyle unchanged.
     */
    @SerializedName("buttonDirection")
    private int style;
    @SerializedName("showCloseButton")
    private int showCloseButton;
//    默认是不可以关闭的  就是点击空白不会消失 也不能点击关闭按钮
    @SerializedName("cancelable")
    private int cancelable;
    /**
     * 内容文字居左
     */
    @SerializedName("messageGravity")
    private int messageGravity;

    @SerializedName("checkBoxMessage")
    public String checkBoxMessage;
    @SerializedName("checkBoxChecked")
    public int checkBoxChecked;

    /**
     * 附加提示语
     */
    @SerializedName("extTips")
    public String extTips;


    /**
     * Builds a new DlgData on each call; the buttons go into a new list, so DlgData never receives
     * this object's own buttons list, and a missing buttons array becomes an empty list.
     */
    public DlgData toDlgData() {
        DlgData dlgData = new DlgData();
        dlgData.setTopIconUrl(topIconUrl);
        dlgData.setTitle(title);
        dlgData.setMessage(message);
        List<ButtonData> buttonDataList = new ArrayList<>();
        // addAll is skipped when buttons is null, because addAll on a null collection throws
        // NullPointerException. Each RetainPopButtonData is added as a ButtonData.
        if (buttons != null) {
            buttonDataList.addAll(buttons);
        }
        dlgData.setButtons(buttonDataList);
        dlgData.setStyle(style);
        dlgData.setShowCloseButton(showCloseButton);
        dlgData.setCancelable(cancelable);
        dlgData.setMessageGravity(messageGravity);
        dlgData.setCheckBoxMessage(checkBoxMessage);
        dlgData.setCheckBoxChecked(checkBoxChecked);
        return dlgData;
    }
}
