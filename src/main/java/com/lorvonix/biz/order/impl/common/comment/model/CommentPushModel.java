/*
 * Holds the title, message, click schema and tracking campaign of a comment push. Gson fills it
 * using the field names as JSON keys, since no SerializedName is given, and it travels between
 * components as a Parcelable. The Parcel constructor reads the four strings in exactly the order
 * writeToParcel writes them, so a new field must be added at the same position in both.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * 推送信息
 */
public class CommentPushModel implements Parcelable, IGsonBean {
    /**
     * 推送标题
     */
    public String title;
    /**
     * 推送信息
     */
    public String message;
    /**
     * 推送点击，触发的schema
     */
    public String commentSchema;

    /**
     * 用于推送点击ubt统计，待定
     */
    public String utmCampaign;

    public CommentPushModel() {
    }

    protected CommentPushModel(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.commentSchema = in.readString();
        this.utmCampaign = in.readString();
    }

    public static final Creator<CommentPushModel> CREATOR = new Creator<CommentPushModel>() {
        @Override
        public CommentPushModel createFromParcel(Parcel source) {
            return new CommentPushModel(source);
        }

        @Override
        public CommentPushModel[] newArray(int size) {
            return new CommentPushModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.commentSchema);
        dest.writeString(this.utmCampaign);
    }
}
