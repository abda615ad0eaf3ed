/*
 * Pages through the user's received or published comments, where the kind is the localType given
 * at construction and the base presenter's mLastCreateTime is the cursor. Each response goes
 * through fixed steps: it is ignored when the view is detached, an empty first page shows the
 * empty state, and an empty later page ends loading. Otherwise the items are filled in and shown.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.ReceivedBadCommentListResp;
import com.lorvonix.biz.order.impl.common.comment.model.CommentListItem;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class MyCommentListPresenter extends BaseListPresenter<IBaseListView> {
    /**
     * Fixed for the presenter's whole life and sent with every page request.
     */
    private int mLocalType;

    public MyCommentListPresenter(int localType) {
        mLocalType = localType;
    }

    @Override
    public void requestData(boolean isRequestMore) {
        final CommentService service = ServiceManager.getService(CommentService.class);
        // Each request carries only the type and the current cursor.
        service.getReceivedOrPublishedCommentList(new CommentListItem.CommentListRequest(mLocalType, mLastCreateTime)).enqueue(mView.getContext(), new YmmBizCallback<ReceivedBadCommentListResp>(mView.getContext()) {
            @Override
            public void onBizSuccess(ReceivedBadCommentListResp resp) {
                if (isDetach()) {
                    return;
                }
                // 第一页为空
                if (firstPageIsEmpty(isRequestMore, resp.list)) {
                    notifyListEmptyResult();
                    return;
                }
                // 本次请求没有返回数据
                if (CollectionUtil.isEmpty(resp.list)) {
                    // Reached only for later pages, because an empty first page already returned
                    // above. Only a hasMore() value of 1 counts as more pages.
                    notifyListDataLoadEnd(resp.hasMore() == 1);
                    return;
                }
                // 数据分页
                fillData(isRequestMore, resp.list);
                // The last item's createTime is handed on together with the more flag.
                notifyListDataShow(resp.hasMore() == 1, resp.list.get(resp.list.size() - 1).createTime);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // The base callback handles the error first; the list is told of the failure, with
                // false, only while the view is attached.
                super.onError(call, error);
                if (isDetach()) {
                    return;
                }
                notifyListDataLoadError(false);
            }
        });
    }
}
