/*
 * Gson model of one order-list page: the orders in list plus page-level extras such as tips, an
 * instant-message flag, a comment scene and the improved-comment banner, dialog and title. It fits
 * PtrPagerFragment.ListBaseResponse by returning list as the list data and deriving hasMore from
 * the all flag.
 */
package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.comment.model.CommentBanner;
import com.lorvonix.biz.order.impl.common.comment.model.ImproveCommentBottomDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListResp extends PtrPagerFragment.ListBaseResponse<OrderListItem> implements IGsonBean {

    private static final String TAG = "OrderListResp";

    public final static int PAGE_COUNT = 10;

    @SerializedName("all")
    public int all;

    @SerializedName("list")
    public List<OrderListItem> list;

    /**
     * The JSON key is newestOrderCreateTime, although the field is named lastItemCreateTime.
     */
    @SerializedName("newestOrderCreateTime")
    public long lastItemCreateTime;

    @SerializedName("tips")
    public String tips;

    @SerializedName("instantMsgFlag")
    public boolean instantMsgFlag;

    @SerializedName("commentScene")
    public int commentScene;

    // 改版评价Banner
    @SerializedName("improveCommentBanner")
    public CommentBanner improveCommentBanner;

    // 改版评价半弹窗
    @SerializedName("improveCommentBottomDialog")
    public ImproveCommentBottomDialog improveCommentBottomDialog;

    // 改版评价兜底标题
    @SerializedName("improveCommentTitle")
    public String improveCommentTitle;

    /**
     * Starts list empty so that getListData does not return null when the JSON omits list.
     */
    public OrderListResp() {
        AppMethodBeat.i(200642);
        list = new ArrayList<>();
        AppMethodBeat.o(200642);
    }

    @Override
    public List<OrderListItem> getListData() {
        return list;
    }

    // all 为 1 时表示没有更多数据
    @Override
    public int hasMore() {
        // XOR with 1 flips the lowest bit: all of 1 gives 0 (no more data) and all of 0 gives 1.
        // Any other value gives a nonzero result, for example 2 gives 3.
        return all ^ 1;
    }
}
