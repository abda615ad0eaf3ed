/*
 * Builds an order list request from the paging and filter arguments, sends it asynchronously
 * through the OrderService obtained from ServiceManager, and relays the outcome to the caller's
 * ResultCallBack. Successful bodies pass through makeMockData before delivery, and that method
 * rewrites each item's loading and unloading entries in place.
 */
package com.lorvonix.biz.order.impl.common.tab.mvp;

import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRequest;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.tab.model.LoadInfo;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class OrderListRepository {

    /**
     * 获取列表数据
     */
    public void getOrderList(long pageTag, long plateNumberId, int limit, int tab, int orderType, final ResultCallBack<OrderListResp> callBack) {

        OrderListRequest request = new OrderListRequest();
        // The page tag travels as before and the plate number id as after; count carries whatever
        // page size the caller passed.
        request.before = pageTag;
        request.after = plateNumberId;
        request.count = limit;
        request.type = tab;
        request.orderType = orderType;
        ServiceManager.getService(OrderService.class).getOrderList(request).enqueue(new YmmBizCallback<OrderListResp>() {
            @Override
            public void onBizSuccess(OrderListResp body) {
                // With a null callBack the result is dropped without error.
                if (callBack != null) {
                    callBack.onBizSuccess(makeMockData(body));
                }
            }

            @Override
            public void onError(Call<OrderListResp> call, ErrorInfo error) {
                // The base class handling runs first; the caller then receives the error message
                // in the errorCode slot and an empty string as errorMsg.
                super.onError(call, error);
                if (callBack != null) {
                    callBack.onError(error.getMessage(), "");
                }
            }
        });
    }

    /**
     * Returns the same object it receives, after mutating its items; a null response or a null
     * list is returned untouched.
     */
    private OrderListResp makeMockData(OrderListResp resp) {
        if (resp == null || resp.list == null) {
            return resp;
        }
        // Each item's loadingInfos is replaced by two fresh entries with handleType 0, and its
        // unLoadingInfos by four with handleType 1, so lists from the server are overwritten. The
        // loop index is appended to the fixed time and address text, giving suffixes 0 to 1 and 0
        // to 3.
        for (OrderListItem orderListItem : resp.list) {
            List<LoadInfo> loadingInfos = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                LoadInfo loadInfo = new LoadInfo();
                loadInfo.handleType = 0;
                loadInfo.time = "2018-05-16" + i;
                loadInfo.specificAddress = "建设路沿街大宅门28号" + i;
                loadingInfos.add(loadInfo);
            }
            orderListItem.loadingInfos = loadingInfos;

            List<LoadInfo> unLoadingInfos = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                LoadInfo loadInfo = new LoadInfo();
                loadInfo.handleType = 1;
                loadInfo.time = "2018-05-18" + i;
                loadInfo.specificAddress = "上海滩沿岸38公里的小房子旁边" + i;
                unLoadingInfos.add(loadInfo);
            }
            orderListItem.unLoadingInfos = unLoadingInfos;
        }
        return resp;
    }
}
