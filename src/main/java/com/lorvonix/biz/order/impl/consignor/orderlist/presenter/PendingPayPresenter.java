/*
 * Loads the pending-payment list page by page, keeping a cursor of the last received item's
 * createTime, cancelTime, payFreightDeadline and dataType. refresh resets the cursor to its
 * first-page values, and each non-empty page moves it forward. An error leaves the cursor
 * unchanged, so the next request asks for the same page. The source value goes out with one
 * request only and is then cleared.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IListViewPrctl;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.PendingPayItem;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;

public class PendingPayPresenter extends BaseListPresenter<IListViewPrctl> {
    /**
     * Cursor fields; 0, null and -1 are the values sent for the first page.
     */
    private long mBeforeTime = 0;
    private long mPayFreightDeadline = 0;
    private Long lastCancelTime;
    private Activity mActivity;
    private Integer source;
    private Integer dataType = -1;

    public PendingPayPresenter(Activity activity) {
        super();
        mActivity = activity;
    }

    @Override
    public void refresh() {
        mBeforeTime = 0;
        mPayFreightDeadline = 0;
        lastCancelTime = null;
        dataType = -1;
        super.refresh();
    }

    @Override public void requestData(final boolean isRequestMore) {
        super.requestData(isRequestMore);
        PendingPayItem.requestDate(mActivity, mBeforeTime, lastCancelTime, mPayFreightDeadline, source, dataType, new YmmBizCallback<ListPageResponse<PendingPayItem>>(mActivity) {
            @Override
            public void onBizSuccess(ListPageResponse<PendingPayItem> response) {
                if (isDetach()) {
                    return;
                }

                if (response != null && !TextUtils.isEmpty(response.toastText)) {
                    ToastUtil.showToast(mActivity, response.toastText, Toast.LENGTH_LONG);
                }

                if (firstPageIsEmpty(isRequestMore, response.list)) {
                    notifyListEmptyResult("暂无相关运单");
                } else if (response.list != null && !response.list.isEmpty()) {
                    mView.hideEmptyView();
                    fillData(isRequestMore, response.list);
                    // The last item becomes the cursor for the next call. If a page ends with an
                    // item whose createTime is 1700, the next request sends beforeTime 1700, along
                    // with that item's cancelTime, deadline and dataType.
                    PendingPayItem item = response.list.get(response.list.size() - 1);
                    notifyListDataShow(response.hasMore(), item.createTime);
                    mBeforeTime = item.createTime;
                    lastCancelTime = item.cancelTime;
                    mPayFreightDeadline = item.payFreightDeadline;
                    dataType = item.dataType;
                } else {
                    notifyListDataLoadEnd(response.hasMore());
                    mView.notifyLoadFinish();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // The base handler runs even when the view is detached; only the list update below
                // is skipped.
                super.onError(call, error);

                if (isDetach()) {
                    return;
                }

                // The flag is true when the failed request was a first-page load.
                notifyListDataLoadError(!isRequestMore);
            }
        });
        //保证每次请求只使用一次
        source = null;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
