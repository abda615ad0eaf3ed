/*
 * Holds one comment a user received or published, read by Gson, with two display helpers: an
 * emptiness check and a conversion of plain tag strings into CommentTag objects.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivedOrPublishedCommentInfo implements IGsonBean {
    @SerializedName("commentId")
    public long commentId;

    /**
     * Starts at 5, so when the JSON has no score key Gson leaves this initialized value and the
     * comment reads as 5.
     */
    @SerializedName("score")
    public int score = 5;

    @SerializedName("title")
    public String title;

    @SerializedName("tagContentList")
    public List<String> tagContentList;

    @SerializedName("extraComment")
    public String extraComment;

    //投诉信息，如果不为空的话
    @SerializedName("complaintContent")
    public String complaintContent;
    @SerializedName("complaintUrl")
    public String complaintUrl;

    @SerializedName("showOtherCommentInfo")
    public boolean showOtherCommentInfo;

    @SerializedName("actionBtns")
    public List<CommentSuperButton> actionBtns;

    /**
     * Looks only at title, tags and extra comment; score, complaint fields and buttons do not
     * count, so a comment with only a score is empty.
     */
    public boolean isEmpty() {
        return StringUtil.isEmpty(title) && CollectionUtil.isEmpty(tagContentList) && StringUtil.isEmpty(extraComment);
    }

    /**
     * Returns null rather than an empty list when there are no tag strings; otherwise one
     * CommentTag per string with only content set, e.g. two strings give two tags in the same
     * order.
     */
    public List<CommentTag> getTagList() {
        if (CollectionUtil.isEmpty(tagContentList)) {
            return null;
        }
        List<CommentTag> tagList = new ArrayList<>();
        for (String tag : tagContentList) {
            CommentTag commentTag = new CommentTag();
            commentTag.content = tag;
            tagList.add(commentTag);
        }
        return tagList;
    }

}
