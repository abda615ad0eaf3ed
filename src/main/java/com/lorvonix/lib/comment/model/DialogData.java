/*
 * Data for a dialog with buttons, read from JSON by Gson and passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with matching types, because a Parcel is read by position. Reordering or adding a field on
 * only one side shifts every later read. Its buttons are SuperButtons, which can carry their own
 * DialogData, so parcels can nest.
 */
package com.lorvonix.lib.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 按钮弹窗数据
 */
public class DialogData implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("notifyMessage")
    public String notifyMessage;
    @SerializedName("buttons")
    public List<SuperButton> buttons;
    @SerializedName("buttonDirection")
    public int buttonDirection;
    @SerializedName("showCloseButton")
    public int showCloseButton;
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
        dest.writeString(this.title);
        dest.writeString(this.notifyMessage);
        // Each SuperButton is written through the list writer; the reader below fills a list it
        // has just created.
        dest.writeList(this.buttons);
        dest.writeInt(this.buttonDirection);
        dest.writeInt(this.showCloseButton);
        dest.writeInt(this.cancelable);
        dest.writeInt(this.messageGravity);
        dest.writeString(this.checkBoxMessage);
        dest.writeInt(this.checkBoxChecked);
    }

    /**
     * Leaves every field null or 0, for code that builds the object directly.
     */
    public DialogData() {
        // do nothing.
    }

    protected DialogData(Parcel in) {
        this.title = in.readString();
        this.notifyMessage = in.readString();
        // A new list is assigned before readList, so buttons is non-null after unparcelling even
        // if it was null when written.
        this.buttons = new ArrayList<SuperButton>();
        // SuperButton's class loader lets readList find SuperButton.CREATOR for each element.
        in.readList(this.buttons, SuperButton.class.getClassLoader());
        this.buttonDirection = in.readInt();
        this.showCloseButton = in.readInt();
        this.cancelable = in.readInt();
        this.messageGravity = in.readInt();
        this.checkBoxMessage = in.readString();
        this.checkBoxChecked = in.readInt();
    }

    /**
     * The Parcelable contract needs this public static final CREATOR field; the framework calls
     * createFromParcel to rebuild the object and newArray to size typed arrays.
     */
    public static final Parcelable.Creator<DialogData> CREATOR = new Parcelable.Creator<DialogData>() {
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
