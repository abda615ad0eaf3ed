/*
 * Describes the merge protocol action button: its show flag, state type, link, label and element
 * id come from JSON keys, while action type, toast text, bubble element id, pop notice text and
 * dialog data have setters. Parceling writes show, type, link, label, element id, bubble element
 * id and pop notice text in one order shared by writeToParcel and the private Parcel constructor.
 * actionType, toastText and dialogData are not written, so an instance rebuilt through CREATOR has
 * them at their defaults.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;

public class MergeProtocolBtnInfo implements Parcelable, IGsonBean {
    @SerializedName("show")
    private int show;

    @SerializedName("type")
    private int type;//0:待货主确认并且是货主标识；1：待货主确认但用户是司机；2：执行中

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("buttonDesc")
    private String buttonDesc;

    @SerializedName("elementId")
    private String elementId;

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    private int actionType;
    private String toastText;

    /**
     * Values to compare with getType(); 0, 1 and 2 match the states noted beside the type field,
     * -1 and 4 are further states, and 3 has no constant here.
     */
    public static final int TYPE_PROTOCOL_PRE_START = -1;
    public static final int TYPE_PROTOCOL_TO_CONFIRM_OWNNER = 0;
    public static final int TYPE_PROTOCOL_TO_CONFIRM_OTHER = 1;
    public static final int TYPE_PROTOCOL_COMPELET = 2;
    public static final int TYPE_COMFIRM_MODIFY_PROTOCOL = 4;

    /**
     * A positive value shows the button; the default 0 from a missing key hides it.
     */
    public boolean isShow() {
        return show > 0;
    }

    public int getType() {
        return type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getElementId() {
        return elementId;
    }

    public String getBubbleElementId() {
        return bubbleElementId;
    }

    public void setBubbleElementId(String bubbleElementId) {
        this.bubbleElementId = bubbleElementId;
    }

    private String bubbleElementId;
    private String popNoticeDesc;

    public String getPopNoticeDesc() {
        return popNoticeDesc;
    }

    public void setPopNoticeDesc(String popNoticeDesc) {
        this.popNoticeDesc = popNoticeDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the read order in the Parcel constructor; the last two strings are the
        // setter-only bubble element id and pop notice text.
        dest.writeInt(this.show);
        dest.writeInt(this.type);
        dest.writeString(this.linkUrl);
        dest.writeString(this.buttonDesc);
        dest.writeString(this.elementId);
        dest.writeString(this.bubbleElementId);
        dest.writeString(this.popNoticeDesc);
    }

    public MergeProtocolBtnInfo() {
    }

    private MergeProtocolBtnInfo(Parcel in) {
        this.show = in.readInt();
        this.type = in.readInt();
        this.linkUrl = in.readString();
        this.buttonDesc = in.readString();
        this.elementId = in.readString();
        this.bubbleElementId = in.readString();
        this.popNoticeDesc = in.readString();
    }

    public static final Creator<MergeProtocolBtnInfo> CREATOR = new Creator<MergeProtocolBtnInfo>() {
        @Override
        public MergeProtocolBtnInfo createFromParcel(Parcel source) {
            return new MergeProtocolBtnInfo(source);
        }

        @Override
        public MergeProtocolBtnInfo[] newArray(int size) {
            return new MergeProtocolBtnInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists only the JSON-backed fields, so the setter-only values never appear in this
        // output.
        return "MergeProtocolBtnInfo{" +
                "show=" + show +
                ", type=" + type +
                ", linkUrl='" + linkUrl + '\'' +
                ", buttonDesc='" + buttonDesc + '\'' +
                ", elementId='" + elementId + '\'' +
                '}';
    }

    private DlgData dialogData;

    public DlgData getDialogData() {
        return dialogData;
    }

    public void setDialogData(DlgData dialogData) {
        this.dialogData = dialogData;
    }
}
