/*
 * Holds protocol bar data that Gson fills from JSON keys and that travels between Android
 * components as a Parcelable. The int flags are exposed as booleans, where any positive value
 * means shown. The strings and the supplement list are returned as stored. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds an instance through that
 * constructor.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class  MergeProtocolBarInfo implements Parcelable, IGsonBean {

    @SerializedName("show")
    private int show;

    @SerializedName("showPIC")
    private int showPic;

    @SerializedName("picUrl")
    private String picUrl;

    @SerializedName("showPicComp")
    private int showPicComp;

    @SerializedName("picCompUrl")
    private String picCompUrl;

    @SerializedName("protocolTitle")
    private String protocolTitle;

    @SerializedName("protocolTitleDesc")
    private String protocolTitleDesc;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("collectStatement")
    private String collectStatement;

    /**
     * Parceled as a typed list, so each element is written and read through SupplementInfo's own
     * Parcelable support.
     */
    @SerializedName("supplements")
    private List<SupplementInfo> supplements;

    /**
     * Only a positive value counts as shown; 0, including the int default when the key is missing
     * from the JSON, or a negative value hides the bar.
     */
    public boolean isShow() {
        return show > 0;
    }

    public boolean isShowPic() { return showPic > 0; }

    public boolean isShowPicComp() {
        return showPicComp > 0;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicCompUrl() {
        return picCompUrl;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public String getProtocolTitleDesc() {
        return protocolTitleDesc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCollectStatement() {
        return collectStatement;
    }

    public List<SupplementInfo> getSupplements() {
        return supplements;
    }

    public MergeProtocolBarInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in the Parcel constructor below; moving or adding a
        // field in only one of them shifts every later value.
        dest.writeInt(this.show);
        dest.writeInt(this.showPic);
        dest.writeString(this.picUrl);
        dest.writeInt(this.showPicComp);
        dest.writeString(this.picCompUrl);
        dest.writeString(this.protocolTitle);
        dest.writeString(this.protocolTitleDesc);
        dest.writeString(this.linkUrl);
        dest.writeString(this.collectStatement);
        dest.writeTypedList(this.supplements);
    }

    protected MergeProtocolBarInfo(Parcel in) {
        this.show = in.readInt();
        this.showPic = in.readInt();
        this.picUrl = in.readString();
        this.showPicComp = in.readInt();
        this.picCompUrl = in.readString();
        this.protocolTitle = in.readString();
        this.protocolTitleDesc = in.readString();
        this.linkUrl = in.readString();
        this.collectStatement = in.readString();
        // Read with SupplementInfo.CREATOR to match writeTypedList; a null list written there
        // comes back as null.
        this.supplements = in.createTypedArrayList(SupplementInfo.CREATOR);
    }

    public static final Creator<MergeProtocolBarInfo> CREATOR = new Creator<MergeProtocolBarInfo>() {
        @Override
        public MergeProtocolBarInfo createFromParcel(Parcel source) {
            return new MergeProtocolBarInfo(source);
        }

        @Override
        public MergeProtocolBarInfo[] newArray(int size) {
            return new MergeProtocolBarInfo[size];
        }
    };
}
