/*
 * One actionable button read from JSON by Gson, holding a label, an int type, a url, an element
 * id, a background color and an optional nested DialogData. It is also Parcelable: writeToParcel
 * and the Parcel constructor must keep the same field order and types. dialogData goes through
 * writeParcelable, so a null dialog is read back as null.
 */
package com.lorvonix.lib.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SuperButton implements Parcelable {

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
        // The flags are passed on to the nested DialogData, whose writeToParcel in turn writes its
        // own list of SuperButtons.
        dest.writeParcelable(this.dialogData, flags);
    }

    public SuperButton() {
        // do nothing.
    }

    protected SuperButton(Parcel in) {
        this.text = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        this.elementId = in.readString();
        this.backgroundColor = in.readString();
        // DialogData's class loader resolves the class name that writeParcelable recorded above.
        this.dialogData = in.readParcelable(DialogData.class.getClassLoader());
    }

    /**
     * Used both when a SuperButton is unparcelled directly and when DialogData reads its buttons
     * list.
     */
    public static final Parcelable.Creator<SuperButton> CREATOR = new Parcelable.Creator<SuperButton>() {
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
