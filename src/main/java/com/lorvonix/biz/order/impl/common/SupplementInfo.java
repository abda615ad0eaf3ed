/*
 * Carries a link, a protocol title and description, and int show and type values, filled from JSON
 * by the SerializedName keys and passed between components as a Parcelable. There is no public
 * constructor and only getters are exposed, so instances come from deserialization or from the
 * Parcel constructor, and callers cannot change the fields.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SupplementInfo implements Parcelable, IGsonBean {

    @SerializedName("linkUrl")
    private String linkUrl;
    @SerializedName("protocolTitle")
    private String protocolTitle;
    @SerializedName("protocolTitleDesc")
    private String protocolTitleDesc;
    @SerializedName("show")
    private int show;
    @SerializedName("type")
    private int type;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public String getProtocolTitleDesc() {
        return protocolTitleDesc;
    }

    public int getShow() {
        return show;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkUrl);
        dest.writeString(this.protocolTitle);
        dest.writeString(this.protocolTitleDesc);
        dest.writeInt(this.show);
        dest.writeInt(this.type);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, then two ints.
     * Reordering either side shifts every later field.
     */
    protected SupplementInfo(Parcel in) {
        this.linkUrl = in.readString();
        this.protocolTitle = in.readString();
        this.protocolTitleDesc = in.readString();
        this.show = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Static CREATOR that Android uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SupplementInfo> CREATOR = new Creator<SupplementInfo>() {
        @Override
        public SupplementInfo createFromParcel(Parcel source) {
            return new SupplementInfo(source);
        }

        @Override
        public SupplementInfo[] newArray(int size) {
            return new SupplementInfo[size];
        }
    };
}
