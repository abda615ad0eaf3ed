// Stand-in for the maker's comment library bean com.lorvonix.lib.comment.model.CommentInfoResp: a user's
// comment summary as the back end answers it.
package com.lorvonix.lib.comment.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CommentInfoResp extends BaseResponse {
    public String username;
    public String imageUrl;
    public int goodCount;
    public int commonCount;
    public int badCount;
    public String favRate;
    public String favRateMsg;
    public String favRateRegulationTips;
    public String favRateRegulationUrl;
    public String limitPercentage;
    public String friendlyTips;
    public String noteTip;
    public String dealBadComment;
    public String dealBadCommentSchema;
    public Link ruleGuidance;
    public Link shareBtn;

    public static class Link {
        public String text;
        public String url;
        public String picUrl;
        public String jumpUrl;
    }
}
