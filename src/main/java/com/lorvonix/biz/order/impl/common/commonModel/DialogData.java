/*
 * Carries the content of a popup dialog (title, message, buttons, name/value details, checkbox
 * text and integer flags), filled from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. A Parcel stores no field names, so writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order. CREATOR calls that
 * constructor. Buttons are SuperButton objects, which can hold a nested DialogData, so parceling
 * can recurse through both classes.
 */
package com.lorvonix.biz.order.impl.common.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹框数据模型
 */
public class DialogData implements Parcelable, IGsonBean {

    /**
     * One name/value pair shown in the dialog. It implements Serializable because the details list
     * is written with writeSerializable rather than as Parcelables.
     */
    public static class Detail implements Serializable {
        public String name;
        public String value;
    }

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 弹框提示文案
     */
    @SerializedName("notifyMessage")
    public String notifyMessage;

    /**
     * 按钮列表
     */
    @SerializedName("buttons")
    public List<SuperButton> buttons;

    /**
     * 按钮排列方向
     */
    @SerializedName("buttonDirection")
    public int buttonDirection;

    //是否需要关闭按钮
    @SerializedName("showCloseButton")
    public int showCloseButton;

    @SerializedName("popupCode")
    public String popupCode;

    @SerializedName("details")
    public ArrayList<Detail> details;

    @SerializedName("cancelable")
    public int cancelable;

    @SerializedName("messageGravity")
    public int messageGravity;

    @SerializedName("checkBoxMessage")
    public String checkBoxMessage;

    @SerializedName("checkBoxChecked")
    public int checkBoxChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in DialogData(Parcel). popupCode and details
        // come last, after checkBoxChecked, which differs from their declaration order.
        dest.writeString(this.title);
        dest.writeString(this.notifyMessage);
        dest.writeList(this.buttons);
        dest.writeInt(this.buttonDirection);
        dest.writeInt(this.showCloseButton);
        dest.writeInt(this.cancelable);
        dest.writeInt(this.messageGravity);
        dest.writeString(this.checkBoxMessage);
        dest.writeInt(this.checkBoxChecked);
        dest.writeString(this.popupCode);
        dest.writeSerializable(this.details);

    }

    public DialogData() {
    }

    protected DialogData(Parcel in) {
        this.title = in.readString();
        this.notifyMessage = in.readString();
        buttons = new ArrayList<>();
        // The list is created first because readList fills an existing list. The SuperButton class
        // loader lets readList rebuild each button.
        in.readList(buttons, SuperButton.class.getClassLoader());
        buttonDirection = in.readInt();
        showCloseButton = in.readInt();
        cancelable = in.readInt();
        messageGravity = in.readInt();
        checkBoxMessage = in.readString();
        checkBoxChecked = in.readInt();
        popupCode = in.readString();
        // Cast back to ArrayList<Detail>; a details list written as null reads back as null.
        details = (ArrayList<Detail>) in.readSerializable();

    }

    public static final Creator<DialogData> CREATOR = new Creator<DialogData>() {
        @Override
        public DialogData createFromParcel(Parcel source) {
            return new DialogData(source);
        }

        @Override
        public DialogData[] newArray(int size) {
            return new DialogData[size];
        }
    };
}
