/*
 * Describes a dialog or page button: its label, type, url, tracking element id, background colour,
 * and an optional nested dialog in dialogData. Gson fills it from JSON, and it travels as a
 * Parcelable. writeToParcel and the Parcel constructor share one field order. The nested
 * DialogData is written with writeParcelable, so the two classes can nest inside each other to any
 * depth.
 */
package com.lorvonix.biz.order.impl.common.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * 超级按钮实体类，可能是弹出弹框的按钮，也可能是跳转界面。
 */
public class SuperButton implements Parcelable, IGsonBean {
    @SerializedName("text")
    public String text;

    @SerializedName("type")
    public int type;

    @SerializedName("url")
    public String url;

    @SerializedName("elementId")
    public String elementId;

    @SerializedName("backgroundColor")
    public String backgroundColor;

    /**
     * 处理类型
     */
    public int handleType;

    public String toastText;

    @SerializedName("dialogData")
    public DialogData dialogData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.elementId);
        dest.writeString(this.backgroundColor);
        dest.writeInt(this.handleType);
        dest.writeString(this.toastText);
        dest.writeParcelable(this.dialogData, flags);
    }

    public SuperButton() {
    }

    protected SuperButton(Parcel in) {
        this.text = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        this.elementId = in.readString();
        this.backgroundColor = in.readString();
        this.handleType = in.readInt();
        this.toastText = in.readString();
        // Reading with DialogData's class loader matches the writeParcelable call in
        // writeToParcel; a null dialogData round-trips as null.
        this.dialogData = in.readParcelable(DialogData.class.getClassLoader());
    }

    public static final Creator<SuperButton> CREATOR = new Creator<SuperButton>() {
        @Override
        public SuperButton createFromParcel(Parcel source) {
            return new SuperButton(source);
        }

        @Override
        public SuperButton[] newArray(int size) {
            return new SuperButton[size];
        }
    };
}
