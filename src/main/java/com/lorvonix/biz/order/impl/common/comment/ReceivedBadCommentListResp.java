/*
 * Gson-mapped page of received bad comments for a pull-to-refresh pager: a title, a list of items
 * and an all flag from which hasMore is derived.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.comment.model.ReceivedOrPublishedCommentItem;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceivedBadCommentListResp extends PtrPagerFragment.ListBaseResponse<ReceivedOrPublishedCommentItem> implements IGsonBean {

    @SerializedName("all")
    public int all;
    @SerializedName("receivedBadCommentTitle")
    public String receivedBadCommentTitle;
    @SerializedName("list")
    public List<ReceivedOrPublishedCommentItem> list;

    /**
     * The list starts empty so getListData returns a non-null list when the JSON has no list
     * field.
     */
    public ReceivedBadCommentListResp() {
        list = new ArrayList<>();
    }

    @Override
    public List<ReceivedOrPublishedCommentItem> getListData() {
        return list;
    }

    /**
     * Example: all 1 gives 0 and all 0 gives 1; other values have only their lowest bit changed,
     * e.g. 2 gives 3.
     */
    @Override
    public int hasMore() {
        // 翻转all的最低位
        return all ^ 1;
    }
}
