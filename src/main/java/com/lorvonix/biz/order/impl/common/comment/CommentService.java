/*
 * Retrofit turns each method into a POST to its path, sends the argument as the JSON body and
 * returns a Call typed by the answer class. Several calls send EmptyRequest, a body with no
 * fields. Overloads and shared models mean the Java signature alone can point at different
 * endpoints, so each method's path decides which one is called.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.comment.api.CommentImproveResp;
import com.lorvonix.biz.order.impl.common.comment.model.CancelCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.ChangeScoreCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.CommentCancelModel;
import com.lorvonix.biz.order.impl.common.comment.model.CommentListItem;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShare;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareGoodRate;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareRequest;
import com.lorvonix.biz.order.impl.common.comment.model.CommentTabNumResp;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.model.DeleteCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentResp;
import com.lorvonix.biz.order.impl.common.comment.model.PendingCmtRequest;
import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.biz.order.impl.common.comment.view.CommentTagReq;
import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.biz.order.impl.consignor.familiarcar.FamiliarCarResp;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the comment pages: writing, changing and deleting comments, the comment lists and
 * counts, sharing, invitations and the comment pop-ups.
 */
public interface CommentService {

    /**
     * The body is a CommentInitReq, whose commentId is 0 when the three-argument constructor built
     * it.
     */
    @POST("/comment-app/comment/init")
    Call<CommentInitResp> getCommentInit(@Body CommentInitReq request);

    @POST("/comment-app/comment/tags")
    Call<ListBaseResponse<CommentTypeModel>> getCommentTags(@Body CommentTagReq request);

    /**
     * submitCargoComment and newSubmitComment take the same CommentRequest and return the same
     * CommentResp. The first posts to the driver path and the second to the shipper path.
     */
    @POST("/comment-app/comment/driver/submit")
    Call<CommentResp> submitCargoComment(@Body CommentRequest request);

    @POST("/comment-app/comment/shipper/submit")
    Call<CommentResp> newSubmitComment(@Body CommentRequest request);

    @POST("/comment-app/comment/changeToGood")
    Call<BaseResponse> changeToGoodComment(@Body TradeIdRequest request);

    /**
     * Overloaded with the next method, and the compiler picks by the argument's static type. A
     * TradeIdRequest deletes by order, while a DeleteCommentReq goes to the plain delete path. A
     * bare null argument is ambiguous and does not compile.
     */
    @POST("/comment-app/comment/deleteByOrder")
    Call<BaseResponse> deleteComment(@Body TradeIdRequest request);

    @POST("/comment-app/comment/delete")
    Call<BaseResponse> deleteComment(@Body DeleteCommentReq request);

    /**
     * Sends only the comment's long id from ChangeScoreCommentReq.
     */
    @POST("/comment-app/comment/changeScore")
    Call<BaseResponse> changeScoreComment(@Body ChangeScoreCommentReq request);

    @POST("/comment-app/comment/abandon")
    Call<BaseResponse> abandonComment(@Body CancelCommentReq request);

    /**
     * This call and the next two share EmptyRequest and CommentsPopupModel and differ only in
     * path, so swapping them still compiles but reaches a different endpoint.
     */
    @POST("/comment-app/newcomment/notcommentinfo")
    Call<CommentsPopupModel> getCommentsData(@Body EmptyRequest request);

    @POST("/comment-app/comment/popup")
    Call<CommentsPopupModel> getCommentsPopup(@Body EmptyRequest request);

    @POST("/comment-app/comment/orderListPopup")
    Call<CommentsPopupModel> getOrderListCommentsPopup(@Body EmptyRequest request);

    @POST("/comment-app/comment/cancelOrderPopup")
    Call<CommentCancelModel> getCancelOrderCommentsPopup(@Body EmptyRequest request);

    /**
     * getMyCommentInfo sends no body fields, while getUserNewCommentInfo sends a TradeIdRequest;
     * both answer with NewCommentInfo.
     */
    @POST("/comment-app/comment/myInfo")
    Call<NewCommentInfo> getMyCommentInfo(@Body EmptyRequest request);

    @POST("/comment-app/comment/userInfo")
    Call<NewCommentInfo> getUserNewCommentInfo(@Body TradeIdRequest request);

    @POST("/comment-app/comment/num")
    Call<CommentTabNumResp> getCommentNum(@Body EmptyRequest request);

    @POST("/comment-app/comment/userList")
    Call<ListPageResponse<UserCommentItem>> getUserCommentList(@Body CommentListItem.UserCommentsRequest request);

    /**
     * The request type nests in CommentListItem, like the user list request before it.
     */
    @POST("/comment-app/comment/receivedOrPublishedList")
    Call<ReceivedBadCommentListResp> getReceivedOrPublishedCommentList(@Body CommentListItem.CommentListRequest request);

    /**
     * improveList and pendingList share PendingCmtRequest and CommentImproveResp; only the path
     * tells them apart.
     */
    @POST("/comment-app/comment/improveList")
    Call<CommentImproveResp> getImproveCommentList(@Body PendingCmtRequest request);

    @POST("/comment-app/comment/pendingList")
    Call<CommentImproveResp> getPendingCommentList(@Body PendingCmtRequest request);

    /**
     * inviteComment and improveInviteComment likewise share InviteCommentReq and InviteCommentResp
     * and differ only in path.
     */
    @POST("/comment-app/comment/invite")
    Call<InviteCommentResp> inviteComment(@Body InviteCommentReq request);

    @POST("/comment-app/comment/improveInvite")
    Call<InviteCommentResp> improveInviteComment(@Body InviteCommentReq request);

    @POST("/comment-app/comment/share")
    Call<CommentShare> shareComment(@Body CommentShareRequest request);

    @POST("/comment-app/comment/shareGoodRate")
    Call<CommentShareGoodRate> shareCommentGoodRate(@Body EmptyRequest request);

    /**
     * Uses a different path prefix from the rest of this interface and wraps its answer in
     * DataBaseResponse.
     */
    @POST("/trade-familiar-app/familiar/carDialog")
    Call<DataBaseResponse<FamiliarCarResp>> familiarCarDialog(@Body EmptyRequest request);
}
