package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;

import java.util.List;

/**
 * The comment page as its presenter and fragment see it.
 */
public interface ICommentView {

    long getOrderId();

    int getPageType();

    CommentInitResp getCommentInitResp();

    List<CommentTypeModel> getCommentTags();

    void initFragmentView(CommentInitResp resp);

    void submitComment(CommentRequest request);

    void onCommentSuccess(CommentResp data);

    void showPointsTip(String text);

    void showLoading();

    void hideLoading();

    /** Tracks the page view of the comment page. */
    void reportPageView();

    /** Tracks a tap on the comment page. */
    void reportTapClick();
}
