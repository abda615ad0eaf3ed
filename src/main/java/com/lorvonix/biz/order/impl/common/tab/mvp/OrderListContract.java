package com.lorvonix.biz.order.impl.common.tab.mvp;

import com.lorvonix.biz.order.impl.common.OrderListItem;

import java.util.List;

/**
 * The paged order list: the view gets each refreshed or appended page, the presenter requests
 * them.
 */
public interface OrderListContract {

    interface View {
        void onRefreshFinish(List<OrderListItem> orders);

        void onLoadMoreFinish(List<OrderListItem> orders);
    }

    interface Presenter {
        void requestList(int loadType, long pageTag, long plateNumberId, int tab, int orderType);

        boolean hasMore();
    }
}
