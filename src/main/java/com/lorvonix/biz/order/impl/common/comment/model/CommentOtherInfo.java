/*
 * Carries one entry of default comment settings (default score, whether a comment must be written,
 * an input hint and whether the comment box shows), filled by Gson from the annotated JSON keys
 * and passed between Android components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel all use the same field order (int, int, String, byte) and must stay in step, or
 * every later field is read wrongly.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * 评价其他信息（默认好评信息列表）
 */
public class CommentOtherInfo implements Parcelable,IGsonBean {
    /**
     * 默认评分
     */
    @SerializedName("score")
    public int score;
    /**
     * 是否需要填写评论编辑
     */
    @SerializedName("commentFlag")
    public int commentFlag;
    /**
     * 评价编辑提示
     */
    @SerializedName("hint")
    public String hint;

    /**
     * 是否展示评论框
     */
    @SerializedName("showCmtEdit")
    public boolean showCmtEdit;

    public CommentOtherInfo() {
    }

    public static final Creator<CommentOtherInfo> CREATOR = new Creator<CommentOtherInfo>() {

        public CommentOtherInfo createFromParcel(Parcel source) {

            return new CommentOtherInfo(source);
        }

        public CommentOtherInfo[] newArray(int size) {

            return new CommentOtherInfo[size];
        }

    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score);
        dest.writeInt(commentFlag);
        dest.writeString(hint);
        // The boolean is written as one byte, 1 for true and 0 for false; both readers treat any
        // nonzero byte as true.
        dest.writeByte(showCmtEdit ?(byte) 1 : 0);
    }


    /**
     * Refills an existing instance exactly as the Parcel constructor does; the parcel must be
     * positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {

        score = source.readInt();
        commentFlag = source.readInt();
        hint = source.readString();
        showCmtEdit = source.readByte() != 0;
    }

    public int describeContents() {

        return 0;
    }

    protected CommentOtherInfo(Parcel in) {
        score = in.readInt();
        commentFlag = in.readInt();
        hint = in.readString();
        showCmtEdit = in.readByte() != 0;
    }
}
