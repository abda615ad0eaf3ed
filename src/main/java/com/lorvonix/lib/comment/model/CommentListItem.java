/*
 * Gson-mapped model for one entry in a comment list, together with the paged request bodies used
 * to fetch such lists. Gson fills the fields from the JSON keys named in SerializedName.
 * getTagList wraps the plain tag strings in CmtTag objects each time it is called.
 * UserCommentsRequest extends CommentListRequest, which passes the fixed values 0L and 10 to
 * PageRequest together with the caller's cursor.
 */
package com.lorvonix.lib.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListItem implements IGsonBean {

    @SerializedName("commentId")
    public long commentId;
    @SerializedName("orderId")
    public long orderId;


    @SerializedName("score")
    public int score = 5;
    @SerializedName("showMsg")
    public String showMsg;

    @SerializedName("des")
    public String des;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("cargoName")
    public String cargoName;
    @SerializedName("username")
    public String username;

    @SerializedName("startCityCode")
    public int startCityCode;
    @SerializedName("startCity")
    public String startCity;

    @SerializedName("endCityCode")
    public int endCityCode;
    @SerializedName("endCity")
    public String endCity;

    @SerializedName("createTime")
    public long mCreateTime;

    @SerializedName("tagContentList")
    public List<String> tagContentList;

    @SerializedName("extraComment")
    public String extraComment;

    @SerializedName("detailBtn")
    public SuperButton mDetailBtn;
    @SerializedName("dealBtn")
    public SuperButton mDealBtn;
    @SerializedName("commentBtn")
    public SuperButton mCommentBtn;
    @SerializedName("showMoreOperation")
    public boolean mShowMoreOperation;

    public List<CmtTag> getTagList() {
        // Returns null rather than an empty list when there are no tags, so callers must check for
        // null.
        if (tagContentList == null || tagContentList.isEmpty()) {
            return null;
        }
        // Builds a new list on every call, in source order; two strings give two CmtTags, and a
        // null string gives a CmtTag whose tagName is null.
        List<CmtTag> cmtTagList = new ArrayList<>(tagContentList.size());
        for (String tagItem : tagContentList) {
            CmtTag cmtTag = new CmtTag();
            cmtTag.tagName = tagItem;
            cmtTagList.add(cmtTag);
        }
        return cmtTagList;
    }

    public static class CommentListRequest extends PageRequest implements IGsonBean {
        public int score;

        public CommentListRequest(int score, long cursor) {
            // The first and third PageRequest arguments are fixed, so only the cursor varies
            // between pages of one score.
            super(0L, cursor, 10);
            this.score = score;
        }
    }

    public static class UserCommentsRequest extends CommentListRequest implements IGsonBean {
        /**
         * Package-private with no accessors; they are set only through the constructor.
         */
        String userId;
        int tagId;

        public UserCommentsRequest(String userId, int score, int tagId, long cursor) {
            super(score, cursor);
            this.userId = userId;
            this.tagId = tagId;
        }
    }
}
