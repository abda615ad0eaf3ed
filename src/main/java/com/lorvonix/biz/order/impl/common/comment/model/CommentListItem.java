/*
 * One row of a comment list read from JSON: action buttons, order and comment ids, route cities
 * and codes, cargo, user, score, extra text and tag strings. Gson uses the implicit no-arg
 * constructor, so score stays 5 when the JSON leaves it out. The nested request classes build
 * paged queries for comment lists, and UserCommentsRequest adds a user id and a tag id.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.commonModel.SuperButton;
import com.lorvonix.lib.comment.model.CmtTag;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;

import java.util.ArrayList;
import java.util.List;

public class CommentListItem implements IGsonBean {
    @SerializedName("createTime")
    public long mCreateTime;
    @SerializedName("commentBtn")
    public SuperButton mCommentBtn;
    @SerializedName("detailBtn")
    public SuperButton mDetailBtn;
    @SerializedName("dealBtn")
    public SuperButton mDealBtn;
    @SerializedName("showMoreOperation")
    public boolean mShowMoreOperation;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("commentId")
    public long commentId;
    @SerializedName("startCity")
    public String startCity;
    @SerializedName("endCity")
    public String endCity;
    @SerializedName("startCityCode")
    public int startCityCode;
    @SerializedName("endCityCode")
    public int endCityCode;
    @SerializedName("cargoName")
    public String cargoName;
    @SerializedName("des")
    public String des;
    @SerializedName("username")
    public String username;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("score")
    public int score = 5;// 默认5星
    @SerializedName("extraComment")
    public String extraComment;
    @SerializedName("showMsg")
    public String showMsg;
    @SerializedName("tagContentList")
    public List<String> tagContentList;


    /**
     * Returns null rather than an empty list when there are no tag strings, so callers must check
     * for null. Each string becomes a new CmtTag with only tagName set, and the order is kept.
     */
    public List<CmtTag> getTagList() {
        if (tagContentList == null || tagContentList.isEmpty()) {
            return null;
        }
        // Presized to the number of tag strings, since exactly one CmtTag is added for each.
        List<CmtTag> cmtTags = new ArrayList<>(tagContentList.size());
        for (String tagName : tagContentList) {
            CmtTag cmtTag = new CmtTag();
            cmtTag.tagName = tagName;
            cmtTags.add(cmtTag);
        }
        return cmtTags;
    }

    /**
     * Adds a score filter to a PageRequest built from the cursor and the fixed values 0L and 10.
     */
    public static class CommentListRequest extends PageRequest implements IGsonBean {
        public int score;

        public CommentListRequest(int score, long cursor) {
            super(0L, cursor, 10);
            this.score = score;
        }
    }

    /**
     * Extends the score and cursor request with userId and tagId fields that are package-private
     * and set only through this constructor.
     */
    public static class UserCommentsRequest extends CommentListRequest implements IGsonBean {
        // 用户id
        String userId;
        int tagId;

        public UserCommentsRequest(String userId, int score, int tagId, long cursor) {
            super(score, cursor);
            this.userId = userId;
            this.tagId = tagId;
        }
    }
}
