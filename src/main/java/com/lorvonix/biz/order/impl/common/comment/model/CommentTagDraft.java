/*
 * Holds one comment tag, its text and numeric id, read by Gson from the content and id keys. It is
 * both Parcelable, writing content then id, and Serializable, so it can be carried in a Bundle
 * either way; the two paths do not share any code.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * 评价标签信息
 */
public class CommentTagDraft  implements Parcelable, IGsonBean, Serializable {
    public static final Creator<CommentTagDraft> CREATOR = new Creator<CommentTagDraft>() {
        @Override
        public CommentTagDraft createFromParcel(Parcel source) {
            return new CommentTagDraft(source);
        }

        @Override
        public CommentTagDraft[] newArray(int size) {
            return new CommentTagDraft[size];
        }
    };
    /**
     * Kept fixed so that serialized instances stay readable after compatible changes to the class;
     * changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 485626579159327583L;
    /**
     * 标签内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 标签ID
     */
    @SerializedName("id")
    public int id;

    public CommentTagDraft() {
    }

    protected CommentTagDraft(Parcel in) {
        content = in.readString();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(id);
    }
}
