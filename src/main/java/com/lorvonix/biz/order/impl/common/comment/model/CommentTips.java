/*
 * Holds the three texts shown for a good, middle and bad rating, read by Gson from the good,
 * middle and bad keys and carried as a Parcelable. CommentsPopupModel nests it through
 * writeParcelable, so the strings are written and read back in the fixed order good, middle, bad.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * 评价提示信息
 */
public class CommentTips implements Parcelable, IGsonBean {
    /**
     * 好评文案
     */
    @SerializedName("good")
    public String good;
    /**
     * 中评文案
     */
    @SerializedName("middle")
    public String middle;

    /**
     * 差评文案
     */
    @SerializedName("bad")
    public String bad;

    public CommentTips() {
    }

    /**
     * Any of the three strings may be null; Parcel strings keep null, so a missing text stays
     * missing after the round trip.
     */
    protected CommentTips(Parcel in) {
        this.good = in.readString();
        this.middle = in.readString();
        this.bad = in.readString();
    }

    public static final Creator<CommentTips> CREATOR = new Creator<CommentTips>() {
        @Override
        public CommentTips createFromParcel(Parcel source) {
            return new CommentTips(source);
        }

        @Override
        public CommentTips[] newArray(int size) {
            return new CommentTips[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.good);
        dest.writeString(this.middle);
        dest.writeString(this.bad);
    }
}
