/*
 * Loads an order's existing pictures into an IOrderPictureView, and submits picture changes for an
 * order in two stages. uploadPicture groups new local files by category, each tagged with a
 * biz-type string, and sends them through OrderPictureUploadHelper. On success it passes the
 * returned FileBeans to submitUploadResult, which sorts them back by the same tag and posts them
 * to OrderPictureApi along with the deletions and location. Both stages end by hiding the upload
 * activity's uncancelable loading, and only a successful final request reaches
 * OnUploadSuccessListener.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui.presenter;

import android.app.Activity;
import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.OrderPictureApi;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureUploadModel;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.IOrderPictureView;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.OrderPictureUploadActivity;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.exception.YmmSystemError;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderPicturePresenter {

    public final static String TAG = OrderPicturePresenter.class.getSimpleName();
    private IOrderPictureView mView;
    private Context mContext;

    /**
     * Leaves mView null, so loadPicturesByOrderId returns at once on an instance built this way.
     */
    public OrderPicturePresenter() {
    }

    public OrderPicturePresenter(Context context, IOrderPictureView view) {
        mContext = context;
        mView = view;
    }

    public void loadPicturesByOrderId(int clientTradeType, long orderId) {
        AppMethodBeat.i(204003);
        // This guard also keeps the callbacks below from calling into a null view.
        if (mView == null) {
            AppMethodBeat.o(204003);
            return;
        }

        mView.showLoading();
        OrderPictureApi.loadPicture(clientTradeType, orderId).enqueue(mContext,
                new YmmBizCallback<OrderPictureLoadResp>(mContext) {

                    @Override
                    public void onComplete(Call baseCall) {
                        AppMethodBeat.i(203994);
                        // The loading is hidden here, in onComplete, rather than in onBizSuccess,
                        // so hiding it does not depend on the request succeeding.
                        super.onComplete(baseCall);
                        mView.hideLoading();
                        AppMethodBeat.o(203994);
                    }

                    @Override
                    public void onBizSuccess(OrderPictureLoadResp resp) {
                        AppMethodBeat.i(203995);
                        // The response is delivered only while the context is still active, so a
                        // finished screen is not updated.
                        if (LifecycleUtils.isActive(mContext)) {
                            mView.noticeDataChange(resp);
                        }
                        AppMethodBeat.o(203995);
                    }
                });
        AppMethodBeat.o(204003);
    }

    public void uploadPicture(int clientTradeType, final Activity activity, long cargoId, long waybillId, long orderId,
                              double lat, double lon, String address, final List<Long> deleteFiles,
                              List<File> loadImages, List<File> unloadImages, List<File> receiptImages,
                              final OnUploadSuccessListener listener) {
        AppMethodBeat.i(204004);
        Ymmlog.i(TAG, "uploadPicture() :: start upload receipt");

        // Each category becomes one upload model only when it has files. The tag string given here
        // is matched again in submitUploadResult, so both places must use the same three strings.
        List<OrderPictureUploadModel> uploadModels = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(loadImages)) {
            uploadModels.add(new OrderPictureUploadModel("ymm-order-load-img", loadImages));
        }

        if (CollectionUtil.isNotEmpty(unloadImages)) {
            uploadModels.add(new OrderPictureUploadModel("ymm-order-unload-img", unloadImages));
        }

        if (CollectionUtil.isNotEmpty(receiptImages)) {
            uploadModels.add(new OrderPictureUploadModel("order-receipt-img", receiptImages));
        }

        // With nothing to upload and nothing to delete, no request is made, but the uncancelable
        // loading is still hidden so it does not stay on screen.
        if (CollectionUtil.isEmpty(uploadModels) && CollectionUtil.isEmpty(deleteFiles)) {
            hideUncancelLoading(activity);
            AppMethodBeat.o(204004);
            return;
        }

        // New files take the two-stage path. Deletions on their own skip the upload helper and go
        // straight to submitUploadResult with a null result.
        if (CollectionUtil.isNotEmpty(uploadModels)) {
            OrderPictureUploadHelper.upload(uploadModels, new OrderPictureUploadHelper.Callback() {
                @Override
                public void onResult(final boolean success, final List<FileBean> result) {
                    AppMethodBeat.i(203998);
                    // If the activity is no longer active, the result is dropped and no submit
                    // follows. Otherwise the work is posted with runOnUiThread, so the submit and
                    // any toast run on the UI thread.
                    if (LifecycleUtils.isActive(activity)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(203997);
                                // On failure nothing is submitted, so any deletions in this call
                                // are not sent either; the loading is hidden and a failure toast
                                // is shown.
                                if (success) {
                                    Ymmlog.i(TAG, "uploadPicture() :: upload oss success, start upload paths to our" +
                                            " server.");
                                    submitUploadResult(clientTradeType, activity, cargoId, waybillId, orderId,
                                            lat, lon, address, deleteFiles,
                                            result, listener);
                                } else {
                                    hideUncancelLoading(activity);
                                    UiTools.showToast(activity, "上传图片失败，请重新提交");
                                }
                                AppMethodBeat.o(203997);
                            }
                        });
                    }
                    AppMethodBeat.o(203998);
                }
            });
        } else if (CollectionUtil.isNotEmpty(deleteFiles)) {
            submitUploadResult(clientTradeType, activity, cargoId, waybillId, orderId,
                    lat, lon, address, deleteFiles,
                    null, listener);
        } else { // never happen
            hideUncancelLoading(activity);
        }
        AppMethodBeat.o(204004);
    }

    private void hideUncancelLoading(Context context) {
        AppMethodBeat.i(204005);
        // Only the upload activity has this indicator; any other context is ignored.
        if (context instanceof OrderPictureUploadActivity) {
            ((OrderPictureUploadActivity) context).hideUncancelLoading();
        }
        AppMethodBeat.o(204005);
    }

    private void submitUploadResult(int clientTradeType, final Activity activity, long cargoId, long waybillId, long orderId,
                                    double lat, double lon, String address, List<Long> deleteFiles,
                                    List<FileBean> result, final OnUploadSuccessListener listener) {
        AppMethodBeat.i(204006);
        // The lists start empty, so the API always receives three lists, even when result is null
        // on the delete-only path.
        List<FileBean> loadImages = new ArrayList<>();
        List<FileBean> unloadImages = new ArrayList<>();
        List<FileBean> receiptImages = new ArrayList<>();

        // Files are routed by the tag set in uploadPicture. For example, a result of two
        // load-tagged beans and one receipt-tagged bean gives lists of sizes 2, 0 and 1. A bean
        // with any other bizType is dropped.
        if (CollectionUtil.isNotEmpty(result)) {
            for (FileBean fileBean : result) {
                if ("ymm-order-load-img".equals(fileBean.bizType)) {
                    loadImages.add(fileBean);
                } else if ("ymm-order-unload-img".equals(fileBean.bizType)) {
                    unloadImages.add(fileBean);
                } else if ("order-receipt-img".equals(fileBean.bizType)) {
                    receiptImages.add(fileBean);
                }
            }
        }

        OrderPictureApi.uploadPicture(clientTradeType, cargoId, waybillId, orderId, lat, lon, address,
                deleteFiles, loadImages, unloadImages, receiptImages).enqueue(activity, new YmmBizCallback<BaseResponse>(activity) {

            @Override
            public void onComplete(Call baseCall) {
                AppMethodBeat.i(203999);
                super.onComplete(baseCall);
                // The uncancelable loading is hidden when the submit request completes, not only
                // on success.
                hideUncancelLoading(activity);
                AppMethodBeat.o(203999);
            }

            @Override
            public void onBizSuccess(BaseResponse resp) {
                AppMethodBeat.i(204000);
                // The listener is optional; when it is null, a successful submit shows only as the
                // loading being hidden.
                if (listener != null) {
                    listener.onUploadSuccess(resp);
                }
                AppMethodBeat.o(204000);
            }

            @Override
            public void onError(Call baseCall, ErrorInfo error) {
                AppMethodBeat.i(204001);
                Throwable t = error.getThrowable();
                // A timeout reported as YmmSystemError gets its own slow-network toast in place of
                // the default handling. Every other error goes to super.onError.
                if (t != null && t instanceof YmmSystemError
                        && ((YmmSystemError) t).getCode() == YmmSystemError.ErrorCode.ERR_TIMEOUT.getCode()) {
                    UiTools.showToast(activity, "您的网速太慢了，请稍后再试");
                } else {
                    super.onError(baseCall, error);
                }
                AppMethodBeat.o(204001);
            }

        });
        AppMethodBeat.o(204006);
    }

    public interface OnUploadSuccessListener {
        void onUploadSuccess(BaseResponse response);
    }
}
