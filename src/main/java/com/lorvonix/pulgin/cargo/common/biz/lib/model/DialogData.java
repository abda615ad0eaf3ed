/*
 * Describes a dialog that arrives as JSON through Gson and is passed on through Parcels. It
 * carries a title, a message, check box text and state, several int display settings, and a list
 * of SuperButton entries. Because a SuperButton can hold its own DialogData, one dialog can
 * describe a nested dialog, and parcelling walks that tree through both classes.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DialogData implements Parcelable {

    /**
     * SerializedName ties each field to its JSON key, so renaming the field does not change the
     * key Gson reads.
     */
    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "notifyMessage")
    public String notifyMessage;

    @SerializedName(value = "buttons")
    public List<SuperButton> buttons;

    @SerializedName(value = "buttonDirection")
    public int buttonDirection;

    @SerializedName(value = "showCloseButton")
    public int showCloseButton;

    @SerializedName(value = "cancelable")
    public int cancelable;

    @SerializedName(value = "messageGravity")
    public int messageGravity;

    @SerializedName(value = "checkBoxMessage")
    public String checkBoxMessage;

    @SerializedName(value = "checkBoxChecked")
    public int checkBoxChecked;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(207499);
        dest.writeString(this.title);
        dest.writeString(this.notifyMessage);
        // writeList writes each SuperButton as a Parcelable value, and each one writes its own
        // nested DialogData in turn.
        dest.writeList(this.buttons);
        dest.writeInt(this.buttonDirection);
        dest.writeInt(this.showCloseButton);
        dest.writeInt(this.cancelable);
        dest.writeInt(this.messageGravity);
        dest.writeString(this.checkBoxMessage);
        dest.writeInt(this.checkBoxChecked);
        AppMethodBeat.o(207499);
    }

    public DialogData() {
    }

    /**
     * Reads values in writeToParcel's exact order; any mismatch shifts every later value into the
     * wrong field.
     */
    protected DialogData(Parcel in) {
        AppMethodBeat.i(207500);
        this.title = in.readString();
        this.notifyMessage = in.readString();
        // buttons is always replaced by a fresh ArrayList that readList fills, so after
        // unparceling it is a non-null list even when no button was read.
        this.buttons = new ArrayList<SuperButton>();
        // SuperButton's class loader is passed so that the list entries can be rebuilt as
        // SuperButton objects.
        in.readList(this.buttons, SuperButton.class.getClassLoader());
        this.buttonDirection = in.readInt();
        this.showCloseButton = in.readInt();
        this.cancelable = in.readInt();
        this.messageGravity = in.readInt();
        this.checkBoxMessage = in.readString();
        this.checkBoxChecked = in.readInt();
        AppMethodBeat.o(207500);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel uses this creator to rebuild a DialogData, including one nested inside a
     * SuperButton.
     */
    public static final Parcelable.Creator<DialogData> CREATOR = new Parcelable.Creator<DialogData>() {
        @Override
        public DialogData createFromParcel(Parcel source) {
            AppMethodBeat.i(207496);
            DialogData dialogData = new DialogData(source);
            AppMethodBeat.o(207496);
            return dialogData;
        }

        @Override
        public DialogData[] newArray(int size) {
            AppMethodBeat.i(207497);
            DialogData[] dialogDatas = new DialogData[size];
            AppMethodBeat.o(207497);
            return dialogDatas;
        }
    };

}
