/*
 * Loads another user's comments in pages filtered by score and tag, plus a summary of that user's
 * comment info. loadData starts both requests: the summary goes to the view through
 * showCommentsInfo, and the list restarts from its first page. requestSelectedComment reloads the
 * list only when the filter actually changes. Paging uses the base presenter's mLastCreateTime as
 * the cursor, and responses pass through the usual detached, empty-first-page and empty-later-page
 * checks before being filled in.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.CommentListItem;
import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.biz.order.impl.common.comment.view.IUserCommentsView;
import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class UserCommentsListPresenter extends BaseListPresenter<IUserCommentsView> {

    private String mUserId;
    /**
     * score and tagId both start at 0 and are sent with every page request as the current filter.
     */
    private int score;
    private int tagId;

    public UserCommentsListPresenter(String userId) {
        mUserId = userId;
    }

    public void requestSelectedComment(int tagId, int score) {
        // The same filter means no reload. Since both fields start at 0, a first call with tag 0
        // and score 0 returns without loading anything.
        if (this.score == score && this.tagId == tagId) {
            return;
        }
        this.score = score;
        this.tagId = tagId;
        // Restarts from the first page, because the pages already loaded belong to the previous
        // filter.
        startListFirstLoad();
    }

    @Override
    public void requestData(boolean isRequestMore) {
        ServiceManager.getService(CommentService.class)
                .getUserCommentList(new CommentListItem.UserCommentsRequest(mUserId, score,
                        tagId, mLastCreateTime))
                .enqueue(getView().getContext(), new YmmBizCallback<ListPageResponse<UserCommentItem>>(getView().getContext()) {
                    @Override
                    public void onBizSuccess(ListPageResponse<UserCommentItem> resp) {
                        if (isDetach()) {
                            return;
                        }
                        // 第一页为空
                        if (firstPageIsEmpty(isRequestMore, resp.list)) {
                            notifyListEmptyResult();
                            return;
                        }
                        // 本次请求没有返回数据
                        if (resp.list == null || resp.list.isEmpty()) {
                            // Here hasMore() is a boolean and is passed straight through.
                            notifyListDataLoadEnd(resp.hasMore());
                            return;
                        }
                        // 数据分页
                        fillData(isRequestMore, resp.list);
                        // The last item's mCreateTime is handed on together with the more flag.
                        notifyListDataShow(resp.hasMore(), resp.list.get(resp.list.size() - 1).mCreateTime);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        if (isDetach()) {
                            return;
                        }
                        notifyListDataLoadError(false);
                    }
                });
    }

    /**
     * 加载评论相关信息
     */
    private void loadCommentInfo() {
        ServiceManager.getService(CommentService.class)
                .getUserNewCommentInfo(new TradeIdRequest(Long.valueOf(mUserId)))
                .enqueue(getView().getContext(), new YmmBizCallback<NewCommentInfo>(getView().getContext()) {
                    @Override
                    public void onBizSuccess(NewCommentInfo resp) {
                        // Only a null view is checked here; there is no detached-view check as in
                        // the list callback.
                        if (mView == null) return;
                        mView.showCommentsInfo(resp);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    public void loadData() {
        // The two requests run independently, and neither waits for the other's response.
        loadCommentInfo();
        startListFirstLoad();
    }
}
