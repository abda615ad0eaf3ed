/*
 * Carries a button's colours, label text and an integer flag as public fields, and makes them
 * Parcelable so the button can be passed between Android components.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class ActionButton implements Parcelable, IGsonBean {
    public String backgroundColor;
    public String disabledBackgroundColor;
    public String borderColor;
    public int flag;
    public String text;
    public String textColor;//十六进制

    public ActionButton() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel data is positional,
     * so reordering either side shifts values into the wrong fields.
     */
    private ActionButton(Parcel in) {
        backgroundColor = in.readString();
        disabledBackgroundColor = in.readString();
        borderColor = in.readString();
        flag = in.readInt();
        text = in.readString();
        textColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the private constructor reads back, so keep both lists in
        // step when adding a field.
        dest.writeString(backgroundColor);
        dest.writeString(disabledBackgroundColor);
        dest.writeString(borderColor);
        dest.writeInt(flag);
        dest.writeString(text);
        dest.writeString(textColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs this static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<ActionButton> CREATOR = new Creator<ActionButton>() {
        @Override
        public ActionButton createFromParcel(Parcel in) {
            return new ActionButton(in);
        }

        @Override
        public ActionButton[] newArray(int size) {
            return new ActionButton[size];
        }
    };
}
