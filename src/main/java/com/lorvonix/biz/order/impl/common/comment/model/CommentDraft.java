/*
 * Holds a saved comment draft for an order: the order id, a current index, the drafted tags and
 * the free text. It can be carried as a Parcelable or through Java serialization, and the fixed
 * serialVersionUID keeps serialized forms readable while the class stays compatible.
 * getCommentTags turns the stored tag drafts into CommentTag objects that tag views can use.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentDraft implements Parcelable, IGsonBean, Serializable {
    /**
     * Fixed so changes that keep the class compatible do not reject drafts serialized earlier.
     */
    private static final long serialVersionUID = -8389418562617099021L;

    public long orderId;
    public int currentIndex;
    public List<CommentTagDraft> tags;
    public String draft;

    public CommentDraft() {
    }

    /**
     * The long, int, typed list and string are read in the order writeToParcel writes them, and
     * tags use CommentTagDraft.CREATOR.
     */
    protected CommentDraft(Parcel in) {
        orderId = in.readLong();
        currentIndex = in.readInt();
        tags = in.createTypedArrayList(CommentTagDraft.CREATOR);
        draft = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeInt(currentIndex);
        dest.writeTypedList(tags);
        dest.writeString(draft);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentDraft> CREATOR = new Creator<CommentDraft>() {
        @Override
        public CommentDraft createFromParcel(Parcel in) {
            return new CommentDraft(in);
        }

        @Override
        public CommentDraft[] newArray(int size) {
            return new CommentDraft[size];
        }
    };

    /**
     * Returns a new list that is never null, and empty when there are no drafts. Only content and
     * id are copied into each new CommentTag, which is enough for TagsLayout.setSelectedTags
     * because it matches on id.
     */
    public List<CommentTag> getCommentTags() {
        List<CommentTag> commentTags = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(tags)) {
            for (CommentTagDraft tagDraft : tags) {
                CommentTag commentTag = new CommentTag();
                commentTag.content = tagDraft.content;
                commentTag.id = tagDraft.id;
                commentTags.add(commentTag);
            }
        }

        return commentTags;
    }
}
