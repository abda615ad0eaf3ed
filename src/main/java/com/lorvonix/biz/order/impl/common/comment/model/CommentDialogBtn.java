/*
 * One dialog button read from JSON, with an id, text and type. It is Parcelable so a PopupInfo
 * button list can be written with writeTypedList and rebuilt with CREATOR.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentDialogBtn implements Parcelable, IGsonBean {
    @SerializedName("buttonId")
    public int buttonId;
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;

    public CommentDialogBtn() {
    }

    /**
     * Reads the fields in the same int, String, int order that writeToParcel uses; changing one
     * side without the other shifts every later value.
     */
    protected CommentDialogBtn(Parcel in) {
        buttonId = in.readInt();
        text = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonId);
        dest.writeString(text);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by PopupInfo through createTypedArrayList to rebuild each button.
     */
    public static final Creator<CommentDialogBtn> CREATOR = new Creator<CommentDialogBtn>() {
        @Override
        public CommentDialogBtn createFromParcel(Parcel in) {
            return new CommentDialogBtn(in);
        }

        @Override
        public CommentDialogBtn[] newArray(int size) {
            return new CommentDialogBtn[size];
        }
    };
}
