/*
 * Stand-in for the host app's host API bean: a comment score with its tags.
 */
package com.lorvonix.biz.host.api.comment;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class CommentTypeModel implements Parcelable {
    public int score;
    public List<CommentTag> tagList;

    protected CommentTypeModel(Parcel in) {
        score = in.readInt();
        tagList = in.createTypedArrayList(CommentTag.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score);
        dest.writeTypedList(tagList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentTypeModel> CREATOR = new Creator<CommentTypeModel>() {
        @Override
        public CommentTypeModel createFromParcel(Parcel source) {
            return new CommentTypeModel(source);
        }

        @Override
        public CommentTypeModel[] newArray(int size) {
            return new CommentTypeModel[size];
        }
    };
}
