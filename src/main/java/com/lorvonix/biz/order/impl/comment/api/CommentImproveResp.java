/*
 * Gson model for the response of the comment-improvement page; besides the base response fields it
 * carries an integer 'all', a header title, a header banner, a bottom dialog object and the list
 * of comment items.
 */
package com.lorvonix.biz.order.impl.comment.api;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.comment.api.model.CommentNewItem;
import com.lorvonix.biz.order.impl.common.comment.model.CommentBanner;
import com.lorvonix.biz.order.impl.common.comment.model.ImproveCommentBottomDialog;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CommentImproveResp extends BaseResponse implements IGsonBean {

    /**
     * Fixed value 10, kept with this response for callers that page through the list.
     */
    public static final int PAGE_COUNT = 10;

    @SerializedName("all")
    public int all;
    @SerializedName("improveCommentTitle")
    public String improveCommentTitle;//上部头部标题
    @SerializedName("improveCommentBanner")
    public CommentBanner improveCommentBanner; //上部头部文案
    @SerializedName("improveCommentBottomDialog")
    public ImproveCommentBottomDialog improveCommentBottomDialog; //底部弹窗对象
    @SerializedName("list")
    public List<CommentNewItem> list;

    /**
     * Gson calls this no-arg constructor before filling fields, so when the JSON has no "list" key
     * the list stays an empty ArrayList instead of null.
     */
    public CommentImproveResp(){
        list = new ArrayList<>();
    }
}
