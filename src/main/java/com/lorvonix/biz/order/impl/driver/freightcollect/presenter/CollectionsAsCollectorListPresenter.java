/*
 * Drives a paged list of collections where the user is the collector. requestData fetches a page
 * and then tells the view whether the list is empty, exhausted or filled with new rows.
 * cancelCollection and removeUnboundCollection each send one task id to the API, show the returned
 * message as a toast and reload the list through refresh. Each success callback checks isDetach
 * before touching the view, so nothing is shown once the presenter is detached.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.presenter;

import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.api.FreightCollectApi;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsAsCollectorResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsCancelOrRemoveResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.presenterinterface.ICollectionsAsCollectorListPresenter;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;

public class CollectionsAsCollectorListPresenter extends BaseListPresenter<IBaseListView>
        implements ICollectionsAsCollectorListPresenter {

    @Override
    public void requestData(boolean isRequestMore) {
        // The request uses mLastCreateTime from the base presenter as its paging cursor, with a
        // fixed first argument of 0 and a page size of 10.
        FreightCollectApi.queryCollectionsAsCollector(new PageRequest(0, mLastCreateTime,  10)).enqueue(mView.getContext(), new YmmBizCallback<CollectionsAsCollectorResponse>(mView.getContext()){
            @Override
            public void onBizSuccess(CollectionsAsCollectorResponse response) {
                if (isDetach()) {
                    return;
                }
                // There are three outcomes here. An empty first page shows the empty state. A null
                // or empty later page only reports the load end with hasMore. Otherwise the rows
                // are filled in, and the last row's createTime is passed on. For example, a page
                // whose last item has createTime T gives notifyListDataShow(hasMore, T).
                if (firstPageIsEmpty(isRequestMore, response.data.list)) {
                    notifyListEmptyResult();
                } else if (response.data.list == null || response.data.list.isEmpty()) {
                    notifyListDataLoadEnd(response.data.hasMore());
                } else {
                    fillData(isRequestMore, response.data.list);
                    notifyListDataShow(response.data.hasMore(),response.data.list.get(response.data.list.size()-1).createTime);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // The parent handler runs before the detach check, so it is called even after
                // detach. Only the list error notification is skipped.
                super.onError(call, errorInfo);
                if (isDetach()) {
                    return;
                }
                notifyListDataLoadError(false);
            }
        });
    }

    @Override
    public void cancelCollection(long taskId) {
        FreightCollectApi.cancelCollection(taskId).enqueue(mView.getContext(),new YmmBizCallback<CollectionsCancelOrRemoveResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CollectionsCancelOrRemoveResponse response) {
                if (isDetach()) {
                    return;
                }
                ToastUtil.newToast(mView.getContext(),response.data.message).show();
                // A reload happens only on business success. With no onError override here, a
                // failed cancel leaves the list untouched.
                refresh();
            }
        });
    }

    @Override
    public void removeUnboundCollection(long taskId) {
        FreightCollectApi.removeUnboundCollection(taskId).enqueue(mView.getContext(),new YmmBizCallback<CollectionsCancelOrRemoveResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CollectionsCancelOrRemoveResponse response) {
                if (isDetach()) {
                    return;
                }
                ToastUtil.newToast(mView.getContext(),response.data.message).show();
                // Like cancelCollection, the toast and reload run only after a successful response
                // while the view is attached.
                refresh();
            }
        });
    }
}
