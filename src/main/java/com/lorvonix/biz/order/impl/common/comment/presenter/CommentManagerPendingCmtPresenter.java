/*
 * Loads pages of the consignor's pending-comment list for a list view, ten items per request,
 * using the base presenter's mLastCreateTime as the paging cursor. Each response is checked in
 * turn for a detached view, an empty first page and an empty later page before its items are
 * filled in and shown.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.comment.model.PendingCmtRequest;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.biz.order.impl.consignor.ConsignorOrderBiz;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

public class CommentManagerPendingCmtPresenter extends BaseListPresenter<IBaseListView> {
    @Override
    public void requestData(boolean isRequestMore) {
        PendingCmtRequest pendingCmtRequest = new PendingCmtRequest();
        pendingCmtRequest.before = 0L;
        // before stays 0 and after carries the cursor from the base presenter; count asks for ten
        // items per page.
        pendingCmtRequest.after = mLastCreateTime;
        pendingCmtRequest.count = 10;
        Ymmlog.i("CommentManagerPendingCmtPresenter", "requestData()");
        ConsignorOrderBiz.getHttpService().getConsignorPendingCmtList(pendingCmtRequest).enqueue(mView.getContext(), new YmmBizCallback<OrderListResp>(mView.getContext()) {
            @Override
            public void onBizSuccess(OrderListResp resp) {
                // Drops the response once the view is detached, so no callback reaches a view that
                // is gone.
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
                    // above. hasMore() is an int flag here, and only the value 1 counts as more
                    // pages.
                    notifyListDataLoadEnd(resp.hasMore() == 1);
                    return;
                }
                // 数据分页
                fillData(isRequestMore, resp.list);
                // The last item's createTime is handed to the base presenter together with the
                // more flag.
                notifyListDataShow(resp.hasMore() == 1, resp.list.get(resp.list.size() - 1).createTime);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // super.onError runs first for the callback's own error handling; the list hears
                // of the failure only while the view is attached.
                super.onError(call, error);
                if (isDetach()) {
                    return;
                }
                notifyListDataLoadError(false);
            }
        });
    }


}
