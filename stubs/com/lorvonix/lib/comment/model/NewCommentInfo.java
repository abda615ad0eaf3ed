// Stand-in for the maker's comment library bean com.lorvonix.lib.comment.model.NewCommentInfo: a page of a
// user's comments with the user's comment summary (CommentInfoResp), as the back end answers it.
package com.lorvonix.lib.comment.model;

import com.lorvonix.biz.order.impl.common.comment.model.CommentListItem;
import com.lorvonix.biz.order.impl.common.tab.model.OrderBanner;

import java.util.List;

public class NewCommentInfo extends CommentInfoResp {
    public List<CommentListItem> list;
    /** 1 when this is the last page. */
    public int all;
    public OrderBanner banner;
    public CommentCreditInfo creditInfo;
    public int badCommentNum;
    public int middleCmtCanComplaintNum;
    public int mPendingComentCount;
    public String commentDesUrl;
    public String complaintUrl;
    public String customerServiceUrl;

    public boolean hasMore() {
        return all != 1;
    }
}
