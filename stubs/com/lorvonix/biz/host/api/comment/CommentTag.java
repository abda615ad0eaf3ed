/*
 * Stand-in for the host app's host API bean: a comment tag.
 */
package com.lorvonix.biz.host.api.comment;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class CommentTag implements Parcelable {
    public int id;
    public String content;
    /** The ids of the tags that cannot be chosen together with this one. */
    public List<Integer> mutexTags;

    public CommentTag() {
    }

    protected CommentTag(Parcel in) {
        id = in.readInt();
        content = in.readString();
        mutexTags = new ArrayList<>();
        in.readList(mutexTags, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeList(mutexTags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentTag> CREATOR = new Creator<CommentTag>() {
        @Override
        public CommentTag createFromParcel(Parcel source) {
            return new CommentTag(source);
        }

        @Override
        public CommentTag[] newArray(int size) {
            return new CommentTag[size];
        }
    };
}
