/*
 * Loads one user's comment list, filtered by score and tag, through the base paging flow, and
 * separately fetches that user's comment summary. loadData starts both requests, and
 * requestSelectedComment restarts the list when the filter changes. requestData sends the current
 * cursor, and its callback sorts each response into empty, end-of-list or content before handing
 * it to the base notify methods. Both requests take the view's context, so a view must be attached
 * when they are sent.
 */
package com.lorvonix.lib.comment.ui.presenter;

import com.lorvonix.lib.comment.CommentService;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.comment.model.CommentListItem;
import com.lorvonix.lib.comment.model.ListPageResponse;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.comment.model.UserCommentItem;
import com.lorvonix.lib.comment.mvp.BaseListPresenter;
import com.lorvonix.lib.comment.ui.view.IUserCommentsView;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class UserCommentsListPresenter extends BaseListPresenter<IUserCommentsView> {

    private String mUserId;
    private int score;
    private int tagId;

    public UserCommentsListPresenter(String uid) {
        mUserId = uid;
    }

    /**
     * Both fields start at zero, so a first call with tag 0 and score 0 matches and loads nothing;
     * any other change resets the cursor and reloads from the first page.
     */
    public void requestSelectedComment(int tagId, int score) {
        if (this.score == score && this.tagId == tagId) {
            return;
        }

        this.score = score;
        this.tagId = tagId;

        startListFirstLoad();
    }

    @Override
    public void requestData(final boolean isRequestMore) {
        CommentListItem.UserCommentsRequest request = new CommentListItem.UserCommentsRequest(mUserId, score, tagId, mLastCreateTime);
        ServiceManager.getService(CommentService.class).getUserCommentList(request)
                .enqueue(getView().getContext(), new YmmBizCallback<ListPageResponse<UserCommentItem>>(getView().getContext()) {
            @Override
            public void onBizSuccess(ListPageResponse<UserCommentItem> response) {
                if (isDetach()) {
                    return;
                }

                // A first page with no items shows the empty view; an empty load-more page only
                // ends loading and keeps the items already shown.
                if (firstPageIsEmpty(isRequestMore, response.list)) {
                    notifyListEmptyResult();
                    return;
                }

                if (response.list == null || response.list.isEmpty()) {
                    notifyListDataLoadEnd(response.hasMore());
                    return;
                }

                fillData(isRequestMore, response.list);
                // The last item's create time becomes the next cursor; for example, a page ending
                // at time 1000 makes the next load-more ask from 1000.
                notifyListDataShow(response.hasMore(), response.list.get(response.list.size() - 1).mCreateTime);
            }

            @Override
            public void onError(Call<ListPageResponse<UserCommentItem>> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                if (isDetach()) {
                    return;
                }
                // Shows the error view, which also clears the in-flight flag so a retry can run.
                notifyListDataLoadError();
            }
        });
    }


    private void loadCommentInfo() {
        // Long.valueOf throws NumberFormatException for a null or non-numeric user id, before any
        // request is sent.
        ServiceManager.getService(CommentService.class)
                .getUserNewCommentInfo(new TradeIdRequest(Long.valueOf(mUserId)))
                .enqueue(getView().getContext(), new YmmBizCallback<NewCommentInfo>(getView().getContext()) {
                    @Override
                    public void onBizSuccess(NewCommentInfo response) {
                        if (mView == null) {
                            return;
                        }
                        mView.showCommentsInfo(response);
                    }

                    @Override
                    public void onError(Call<NewCommentInfo> call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                    }
                });

    }

    public void loadData() {
        loadCommentInfo();
        startListFirstLoad();
    }


}
