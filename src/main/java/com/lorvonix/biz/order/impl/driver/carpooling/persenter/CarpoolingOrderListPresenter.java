/*
 * Loads one page of carpooling orders through CarpoolingOrderListModel and sends the result to the
 * view. When asked, the loading view is shown first. The response then picks the list or the empty
 * view, followed by the optional remind and tab sections. The activity is only handed to the
 * model, and the view gets every display call.
 */
package com.lorvonix.biz.order.impl.driver.carpooling.persenter;

import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.driver.carpooling.bean.CarpoolingListResp;
import com.lorvonix.biz.order.impl.driver.carpooling.model.CarpoolingOrderListModel;
import com.lorvonix.biz.order.impl.driver.carpooling.view.ICarpoolingOrderListView;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

public class CarpoolingOrderListPresenter implements ICarpoolingOrderListPresenter {

    private CommonOrderActivity mActivity;
    private ICarpoolingOrderListView mView;

    public CarpoolingOrderListPresenter(CommonOrderActivity activity, ICarpoolingOrderListView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getCarpoolingListData(String status, long startTime, long endTime, int page, boolean showLoading) {
        if (showLoading) {
            mView.showLoadingView();
        }

        CarpoolingOrderListModel.getCarpoolingData(mActivity, status, startTime, endTime, page, new TradeBizCallback<CarpoolingListResp>() {
            @Override
            public void onBizSuccess(CarpoolingListResp data) {
                // The loading view is hidden on every success, even when showLoading was false.
                mView.hideLoadingView();
                // A non-empty list is shown together with data.getAll(), and an empty list shows
                // the empty view. Null data or a null list shows neither, so the view keeps what
                // it had.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    mView.showCarpoolingOrderListView(data.getList(), data.getAll());
                } else if (data != null && data.getList() != null && data.getList().size() == 0){
                    mView.showEmptyView();
                }

                // Remind and tab sections are checked apart from the list branch, so they appear
                // even when the list is empty.
                if (data != null && data.getListRemind() != null) {
                    mView.showRemindView(data.getListRemind());
                }

                if (data != null && data.getListTab() != null) {
                    mView.showTabView(data.getListTab());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // On failure the callback's default error handling runs first, then the loading
                // view is hidden; no empty view is shown.
                super.onError(errorInfo);
                mView.hideLoadingView();
            }
        });
    }

}
