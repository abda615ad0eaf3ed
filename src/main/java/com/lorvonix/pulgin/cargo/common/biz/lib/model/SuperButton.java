/*
 * Describes one dialog button that Gson parses from JSON keys with the same names and that is
 * carried through Parcels. It holds a label, id, type, url, element id, background color and an
 * optional nested DialogData. The Parcel constructor reads the fields in the exact order
 * writeToParcel writes them, and CREATOR hands that constructor to Android's unparceling.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SuperButton implements Parcelable {

    @SerializedName(value = "text")
    public String text;

    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "elementId")
    public String elementId;

    @SerializedName(value = "backgroundColor")
    public String backgroundColor;

    @SerializedName(value = "dialogData")
    public DialogData dialogData;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(207505);
        dest.writeString(this.text);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.elementId);
        dest.writeString(this.backgroundColor);
        // writeParcelable stores the class name ahead of the data. This lets readParcelable
        // rebuild the nested DialogData and, recursively, its buttons.
        dest.writeParcelable(this.dialogData, flags);
        AppMethodBeat.o(207505);
    }

    /**
     * Leaves the strings and dialogData null and the ints at 0.
     */
    public SuperButton() {
    }

    protected SuperButton(Parcel in) {
        AppMethodBeat.i(207506);
        this.text = in.readString();
        this.id = in.readInt();
        this.type = in.readInt();
        this.url = in.readString();
        this.elementId = in.readString();
        this.backgroundColor = in.readString();
        // DialogData's class loader resolves the class name that writeParcelable stored. The cast
        // is needed because readParcelable returns a generic Parcelable.
        this.dialogData = (DialogData) in.readParcelable(DialogData.class.getClassLoader());
        AppMethodBeat.o(207506);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SuperButton> CREATOR = new Parcelable.Creator<SuperButton>() {
        @Override
        public SuperButton createFromParcel(Parcel source) {
            AppMethodBeat.i(207502);
            SuperButton superButton = new SuperButton(source);
            AppMethodBeat.o(207502);
            return superButton;
        }

        @Override
        public SuperButton[] newArray(int size) {
            AppMethodBeat.i(207503);
            SuperButton[] superButtons = new SuperButton[size];
            AppMethodBeat.o(207503);
            return superButtons;
        }
    };
}
