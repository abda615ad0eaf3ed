/*
 * Loads one page of orders through OrderListRepository and hands the list to the view, choosing
 * the refresh or load-more callback from the load type the caller passed. Every request asks for
 * PAGE_SIZE items. Success, mock and error results all end in getDataFinish, and hasMore keeps the
 * more-data flag from the last successful response for the view to query.
 */
package com.lorvonix.biz.order.impl.common.tab.mvp;

import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.util.List;

public class OrderListPresenter implements OrderListContract.Presenter {

    private static final int PAGE_SIZE = 10;
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    private OrderListContract.View mView;
    private OrderListRepository mSource;
    private boolean hasMore = true;

    public OrderListPresenter(OrderListContract.View view) {
        mView = view;
        mSource = new OrderListRepository();
    }

    @Override
    public void requestList(int loadType, long pageTag, long plateNumberId, int tab, int orderType) {
        mSource.getOrderList(pageTag, plateNumberId, PAGE_SIZE, tab, orderType, new ResultCallBack<OrderListResp>() {

            @Override
            public void onBizSuccess(OrderListResp orderListResp) {
                if (orderListResp == null) {
                    getDataFinish(loadType, null);
                    return;
                }
                // Only a non-null response updates this flag: all equal to 0 sets it true and any
                // other value sets it false, while errors and null responses leave the previous
                // value.
                hasMore = orderListResp.all == 0;
                getDataFinish(loadType, orderListResp.list);
            }

            @Override
            public void mockResponse(OrderListResp orderListResp) {
                getDataFinish(loadType, orderListResp.list);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                getDataFinish(loadType, null);
            }
        });
    }

    private void getDataFinish(int loadType, List<OrderListItem> orderBeans) {
        // Any load type other than TYPE_REFRESH, not only TYPE_LOAD_MORE, goes to
        // onLoadMoreFinish; a null list reaches the view when the request failed or returned no
        // body.
        if (loadType == TYPE_REFRESH) {
            mView.onRefreshFinish(orderBeans);
        } else {
            mView.onLoadMoreFinish(orderBeans);
        }
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
