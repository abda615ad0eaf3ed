/*
 * Loads pages of cancelled-deduction requisitions into the list handling of BaseListPresenter.
 * requestData first asks the optional refresh listener to update its count. It then enqueues a
 * CargoCancelDeductService call built from the inherited mLastCreateTime. The callback shows the
 * empty state, keeps the existing content, or fills the rows and hands the last row's timeStamp to
 * notifyListDataShow. Errors go to the base callback first and are then reported as a list load
 * error.
 */
package com.lorvonix.biz.order.impl.common.deduct.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.biz.order.impl.common.deduct.model.CommonOrderInfo;
import com.lorvonix.biz.order.impl.common.deduct.service.CancelDeductRequest;
import com.lorvonix.biz.order.impl.common.deduct.service.CargoCancelDeductService;
import com.lorvonix.biz.order.impl.common.deduct.view.ICancelDeductBaseView;
import com.lorvonix.biz.order.impl.common.deduct.view.ICancelDeductRefreshList;
import com.lorvonix.biz.order.impl.common.mvpBase.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * @TITLE :   取消的扣款页  presenter
 */
public class CancelDeductBasePresenter extends BaseListPresenter<ICancelDeductBaseView> {
    /**
     * Serves as the enqueue host and as the callback's context. When built from a Fragment, it is
     * whatever getActivity returned at construction.
     */
    private Activity mActivity;
    /**
     * Only the Fragment constructor sets this, so it stays null under the Activity constructor;
     * requestData checks for that.
     */
    private ICancelDeductRefreshList mICancelDeductRefreshList;

    public CancelDeductBasePresenter(Activity activity) {
        mActivity = activity;
    }

    public CancelDeductBasePresenter(Fragment fragment,
                                     ICancelDeductRefreshList ICancelDeductRefreshList) {
        AppMethodBeat.i(201415);
        mActivity = fragment.getActivity();
        this.mICancelDeductRefreshList = ICancelDeductRefreshList;
        AppMethodBeat.o(201415);
    }

    public static final String TAG = "xuws";

    @Override
    public void requestData(final boolean isRequestMore) {
        AppMethodBeat.i(201416);
        Ymmlog.i(TAG, "loadDetailData" + isRequestMore);

        // Runs on every request, first page or load-more, before the network call is enqueued.
        if (mICancelDeductRefreshList != null) {
            mICancelDeductRefreshList.refreshListNum();
        }
        ServiceManager.getService(CargoCancelDeductService.class)
                .getOrderListResp(new CancelDeductRequest(mLastCreateTime))
                .enqueue(mActivity, new YmmBizCallback<ListPageResponse<CommonOrderInfo>>(mActivity) {
                    @Override
                    public void onBizSuccess(ListPageResponse<CommonOrderInfo> response) {
                        AppMethodBeat.i(201412);
                        Ymmlog.i(TAG, "loadDetailData");

                        // Stops once the view is detached, so no view or list method runs after
                        // the screen is gone.
                        if (isDetach()) {
                            AppMethodBeat.o(201412);
                            return;
                        }

                        // Only a first-page load can end in the empty state with its message; an
                        // empty load-more page falls through to the checks below.
                        if (!isRequestMore && firstPageIsEmpty(isRequestMore, response.list)) {
                            notifyListDataLoadEnd(false);
                            notifyListEmptyResult("暂无相关申请单");
                            AppMethodBeat.o(201412);
                            return;
                        }

                        // Load end is reported before the row check, so the has-more state is
                        // updated even when the page carries no rows.
                        notifyListDataLoadEnd(response.hasMore());

                        // Reached on a load-more page with no rows: the current content stays
                        // shown and nothing is filled.
                        if (response.list == null || response.list.isEmpty()) {
                            mView.showContentView();
                            AppMethodBeat.o(201412);
                            return;
                        }

                        mView.hideEmptyView();

                        fillData(isRequestMore, response.list);

                        // The list is non-empty here because of the check above. With rows whose
                        // timeStamps are 300, 200 and 100, the value handed on is 100.
                        notifyListDataShow(response.hasMore(), response.list.get(response.list.size() - 1).timeStamp);
                        AppMethodBeat.o(201412);
                    }


                    @Override
                    public void onError(Call<ListPageResponse<CommonOrderInfo>> call, ErrorInfo error) {
                        AppMethodBeat.i(201413);
                        super.onError(call, error);
                        // The flag is true for a first-page load and false for a load-more, so the
                        // base presenter can tell which kind failed.
                        notifyListDataLoadError(!isRequestMore);
                        Ymmlog.i(TAG, "loadDetailData response == err");
                        AppMethodBeat.o(201413);
                    }


                });
        AppMethodBeat.o(201416);

    }

}
