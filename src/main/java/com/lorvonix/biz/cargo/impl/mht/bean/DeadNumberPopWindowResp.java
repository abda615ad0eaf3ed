/*
 * Carries the dead-number popup data as plain fields and moves it between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: a flag byte, then title, content and schema.
 */
package com.lorvonix.biz.cargo.impl.mht.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * Push content telling the user that his outgoing number is dead: whether to show the popup,
 * its texts and the schema of its right button.
 */
public class DeadNumberPopWindowResp implements IGsonBean, Parcelable {
    public boolean isShowPopUp;
    public String title;
    public String content;
    public String schema;

    public DeadNumberPopWindowResp() {
    }

    protected DeadNumberPopWindowResp(Parcel in) {
        // The boolean travels as one byte, written as 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        isShowPopUp = in.readByte() != 0;
        title = in.readString();
        content = in.readString();
        schema = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isShowPopUp ? 1 : 0));
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(schema);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeadNumberPopWindowResp> CREATOR = new Creator<DeadNumberPopWindowResp>() {
        @Override
        public DeadNumberPopWindowResp createFromParcel(Parcel in) {
            return new DeadNumberPopWindowResp(in);
        }

        @Override
        public DeadNumberPopWindowResp[] newArray(int size) {
            return new DeadNumberPopWindowResp[size];
        }
    };
}
