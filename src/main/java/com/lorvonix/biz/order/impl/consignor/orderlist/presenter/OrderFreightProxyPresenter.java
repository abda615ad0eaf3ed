/*
 * Drives the consignor order-list actions: confirming a receipt, marking an order loaded or
 * delivered, paying freight and opening web or scheme pages. Each network action shows the shared
 * progress dialog, enqueues an OrderApi call and hides the dialog in onComplete; on success it
 * asks the optional refresh callback to reload the list. Loading and delivery first take one
 * location fix through TradeLocationService and send its coordinates, or empty strings when no fix
 * arrives. A failed delivery can be answered with result-code dialogs whose buttons call
 * markArriveAction again with forced confirmation. A countdown dialog can also retry it
 * automatically, so the method can re-enter itself more than once.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.operation.NoticeInfo;
import com.lorvonix.biz.operation.OperationDataApi;
import com.lorvonix.biz.operation.OperationDataCallback;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.FreightOperator;
import com.lorvonix.biz.order.impl.consignor.OrderApi;
import com.lorvonix.biz.order.impl.consignor.mvp.model.CargoPayResponse;
import com.lorvonix.biz.order.impl.consignor.mvp.model.LoadingData;
import com.lorvonix.biz.order.impl.consignor.mvp.model.ReceiptPayResponse;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IRedPackageListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.LoadingDialog;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteUIHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public class OrderFreightProxyPresenter {

    /**
     * Log tag, used only when a returned dialog payload cannot be converted.
     */
    private static final String TAG = "OrderFreightProxyPresenter";
    private Fragment mFrag;
    private Activity mActivity;
    /**
     * Single progress dialog shared by every showLoading and hideLoading call; it is created
     * lazily and then reused.
     */
    private YmmProgressDialog ymmpd;
    /**
     * Null when the one-argument constructor is used, so every use is guarded by a null check and
     * refreshing is then skipped.
     */
    private RefreshCallBack mRefreshCallBack;

    /**
     * Callback that receives the order id of a delivered order.
     */
    public interface MarkDeliveredCallback {
        void call(long orderId);
    }

    /**
     * Implemented by the list owner to reload its data after an action succeeds or fails.
     */
    public interface RefreshCallBack {
        void refresh();
    }

    /**
     * Carries only the id of the order that was marked delivered.
     */
    public static final class MarkDeliveredOverEvent {
        public long orderId;

        public MarkDeliveredOverEvent(long orderId) {
            this.orderId = orderId;
        }
    }


    /**
     * Carries only the id of the order whose receipt was received.
     */
    public static final class ReceiveReceiptEvent {
        public long orderId;

        public ReceiveReceiptEvent(long orderId) {
            this.orderId = orderId;
        }
    }


    /**
     * Takes the activity from the fragment at construction time, which is null if the fragment is
     * not yet attached; getActivity covers that case later.
     */
    public OrderFreightProxyPresenter(Fragment frag) {
        mFrag = frag;
        mActivity = frag.getActivity();
    }

    /**
     * A PtrPagerFragment supplies its outer context instead of its own activity, and that context
     * is cast to Activity, so it must be one.
     */
    public OrderFreightProxyPresenter(Fragment frag, RefreshCallBack refreshCallBack) {
        mFrag = frag;
        mRefreshCallBack = refreshCallBack;
        if (mFrag instanceof PtrPagerFragment) {
            mActivity = (Activity) ((PtrPagerFragment) mFrag).getOutterContext();
        } else {
            mActivity = frag.getActivity();
        }
    }

    /**
     * Prefers the activity captured at construction and falls back to asking the fragment again
     * when that was null.
     */
    private Activity getActivity() {
        return null == mActivity ? mFrag.getActivity() : mActivity;
    }

    /**
     * Used as a guard before showing dialogs or handling results, so nothing is drawn on a
     * finishing activity.
     */
    public boolean isActive() {
        return !getActivity().isFinishing();
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        showLoading("", cancelable);
    }

    /**
     * The message is only read when the dialog is first created; a later call with a different
     * message keeps the first text and only updates cancelability. Nothing happens once the
     * activity is finishing.
     */
    public void showLoading(String msg, boolean cancelable) {
        if (!isActive()) {
            return;
        }

        if (null == ymmpd) {
            if (TextUtils.isEmpty(msg)) {
                ymmpd = new YmmProgressDialog(getActivity());
            } else {
                ymmpd = new YmmProgressDialog(getActivity(), msg);
            }
        }

        ymmpd.setCancelable(cancelable);
        // Guards against calling show twice when several actions overlap.
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    public void hideLoading() {
        // Only dismisses while the activity is alive; any exception from dismiss is caught and
        // ignored.
        if (null != ymmpd && isActive()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Wraps the url as a web page route; when no route resolves, nothing opens. With a fragment
     * present, the result returns to the fragment's onActivityResult with this request code.
     */
    public void openH5Jsb2(String url, int requestCode) {
        Intent intent = Router.route(getActivity(), UriFactory.web(url, ""));
        if (intent == null) {
            return;
        }
        if (mFrag != null) {
            mFrag.startActivityForResult(intent, requestCode);
        } else {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same routing and result delivery as openH5Jsb2.
     */
    public void openH5Jsb1(String url, int requestCode) {
        Intent intent = Router.route(getActivity(), UriFactory.web(url, ""));
        if (intent == null) {
            return;
        }
        if (mFrag != null) {
            mFrag.startActivityForResult(intent, requestCode);
        } else {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 收到回单
     *
     * @param orderId  订单Id
     */

    @SuppressWarnings("unchecked")
    public void receiveReceipt(String title, final long orderId, int tradeType, boolean isSpecialLine, int whitePay, final String pageName) {
        // The loading dialog is hidden in onComplete, which runs on both success and failure.
        showLoading();
        Call<ReceiptPayResponse> call = OrderApi.receiveReceipt(orderId, tradeType, whitePay);
        call.enqueue(getActivity(), new YmmBizCallback<ReceiptPayResponse>(getActivity()) {
            @Override
            public void onComplete(Call<ReceiptPayResponse> call) {
                super.onComplete(call);
                hideLoading();
            }

            @Override
            public void onBizSuccess(ReceiptPayResponse response) {
                // When the server returns a comment schema, the comment page opens with request
                // code -1.
                if (null != response && !TextUtils.isEmpty(response.commentSchema)) {
                    CommentApi.enterComment(getActivity(), response.commentSchema, orderId, -1, pageName);
                }
                if (null != mRefreshCallBack) {
                    mRefreshCallBack.refresh();
                }
            }

            @Override
            public void onError(Call<ReceiptPayResponse> call, ErrorInfo info) {
                super.onError(call, info);
            }
        });
    }


    /**
     * The loading dialog stays up across both the location lookup and the request, and is hidden
     * only when the request completes.
     */
    public void markLoadAction(final long orderId, final int numberPayeeTo, final int requestCode, final FreightOperator.MarkDeliveredCallback callback, String pageName) {
        showLoading();
        // Locate once, then report the load with the coordinates (empty when unknown)
        WaybillNoteBiz.OnGetLocationInfo locationCallback = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                String longitude = "";
                String latitude = "";
                if (locationInfo != null) {
                    // Coordinates are sent as their String.valueOf text, so a longitude of 120.5
                    // is sent as "120.5".
                    longitude = String.valueOf(locationInfo.getLongitude());
                    latitude = String.valueOf(locationInfo.getLatitude());
                }
                Call call = OrderApi.markLoaded(orderId, numberPayeeTo, longitude, latitude);
                call.enqueue(new YmmBizCallback<BaseResponse>(getActivity()) {
                    @Override
                    public void onComplete(Call call) {
                        // Hides the dialog without calling the superclass onComplete, unlike
                        // receiveReceipt.
                        hideLoading();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        if (null != mRefreshCallBack) {
                            mRefreshCallBack.refresh();
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo info) {
                        super.onError(call, info);
                    }
                });

            }
        };
        TradeLocationService.locateOnce(getActivity(), locationCallback);

    }

    /**
     * Passes null element id and context; a null context makes deal99RiskWithLoading return false,
     * so callers of this overload never get the countdown dialog for result 99.
     */
    public void markArriveAction(final int tradeType, final long orderId, final boolean isSpecialLine, final int numberPayeeTo, final int requestCode, final FreightOperator.MarkDeliveredCallback callback, final String commonScheme, final int whitePay, final String pageName, int forceConfirmType, final Integer backOperation) {
        markArriveAction(tradeType, orderId, isSpecialLine, numberPayeeTo, requestCode, callback, commonScheme, whitePay, pageName, forceConfirmType, backOperation, null, null);
    }

    public void markArriveAction(final int tradeType, final long orderId, final boolean isSpecialLine, final int numberPayeeTo, final int requestCode, final FreightOperator.MarkDeliveredCallback callback, final String commonScheme, final int whitePay, final String pageName, int forceConfirmType, final Integer backOperation, final String elementId,final Context context) {
        // Starts a first, user-initiated attempt, so appNotPersonRepeatCall is 0.
        markArriveAction(tradeType, orderId, isSpecialLine, numberPayeeTo, requestCode, callback, commonScheme, whitePay, pageName, forceConfirmType, backOperation, 0, elementId, context);
    }

    /**
     * 运单确认到货
     *
     * @param forceConfirmType     是否是强制收货 1 强制
     * @param appNotPersonRepeatCall 默认为0
     */
    public void markArriveAction(final int tradeType, final long orderId, final boolean isSpecialLine, final int numberPayeeTo, final int requestCode, final FreightOperator.MarkDeliveredCallback callback, final String commonScheme, final int whitePay, final String pageName, int forceConfirmType, final Integer backOperation, int appNotPersonRepeatCall, final String elementId,final Context context) {
        // Shows the dialog before locating; it is hidden when the markDelivered call completes.
        showLoading();
        WaybillNoteBiz.OnGetLocationInfo locationCallback = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                String longitude = "";
                String latitude = "";
                if (locationInfo != null) {
                    longitude = String.valueOf(locationInfo.getLongitude());
                    latitude = String.valueOf(locationInfo.getLatitude());
                }
                // forceConfirmType and appNotPersonRepeatCall are passed through unchanged;
                // retries from the 511/512 dialogs send 1 for the first, and countdown retries
                // send 1 for the second.
                Call<CargoPayResponse> call = OrderApi.markDelivered(tradeType, orderId, numberPayeeTo,
                        whitePay, longitude, latitude, forceConfirmType, appNotPersonRepeatCall);
                call.enqueue(new YmmBizCallback<CargoPayResponse>(getActivity()) {
                    @Override
                    public void onComplete(Call<CargoPayResponse> call) {
                        hideLoading();
                    }

                    @Override
                    public void onBizSuccess(CargoPayResponse response) {
                        // Returning here also skips the refresh and the success monitor.
                        if (!isActive()) {
                            return;
                        }
                        if (null == response) {
                            return;
                        }

                        // Refreshes before any follow-up page so the list already shows the new
                        // state.
                        if (null != mRefreshCallBack) {
                            mRefreshCallBack.refresh();
                        }

                        //首先判断backOperation是否为空
                        if (backOperation != null) {
                            getRedPackage(backOperation, 3);
                        } else if (response.isReceipt) {
                            if (callback != null) {
                                callback.call(orderId);
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.questionnaireUrl)) {
                                if (callback != null) {
                                    callback.OpenScheme(response.questionnaireUrl, response.commentSchema);
                                }
                            } else if (!TextUtils.isEmpty(response.commentSchema)) {
                                // Special-line orders never open the comment page, and this return
                                // also skips the success monitor below.
                                if (isSpecialLine) {
                                    return;
                                }
                                CommentApi.enterComment(getActivity(), response.commentSchema, orderId, requestCode, pageName);
                            }
                        }
                        // Reached on every other success path, including when none of the branches
                        // above opened anything.
                        TrackMonitorUtil.orderSuccessMonitor(context,elementId);
                    }

                    @Override
                    public void onError(Call<CargoPayResponse> call, ErrorInfo info) {
                        // Refreshes even on failure, since the order state may have changed on the
                        // server.
                        if (!isActive()) {
                            return;
                        }
                        if (null != mRefreshCallBack) {
                            mRefreshCallBack.refresh();
                        }
                        if (null != info && null != info.getResponse() && null != info.getResponse().body()) {
                            // The error body is cast to CargoPayResponse, so a body of any other
                            // type throws ClassCastException here.
                            final CargoPayResponse cargoPayResponse = (CargoPayResponse) info.getResponse().body();
                            // Each handled result code shows its own dialog and returns, which
                            // skips the failure monitor and the default error handling in
                            // super.onError.
                            if (cargoPayResponse.getResult() == 99) {

                                // A countdown loading dialog takes precedence over the risk dialog
                                if (deal99RiskWithLoading(tradeType, orderId, isSpecialLine, numberPayeeTo, requestCode, callback, commonScheme, whitePay, pageName, forceConfirmType, backOperation, elementId,context, cargoPayResponse)) {
                                    return;
                                }
                                deal99Risk(cargoPayResponse);
                                return;
                            } else if (cargoPayResponse.getResult() == 511) {
                                MBCommonDialogHelper.info()
                                        .setTitle("提示")
                                        .isNeedShowX(true)
                                        .setMaxLines(10)
                                        .setContent(cargoPayResponse.getErrorMsg())
                                        .addButton(new NegativeButton() {
                                            @Override
                                            public String buttonText() {
                                                // The negative button label is the server's refund
                                                // text, or an empty label when no refund info was
                                                // sent.
                                                return cargoPayResponse.refundButtonInfo != null ? cargoPayResponse.refundButtonInfo.activeText : "";
                                            }

                                            @Override
                                            public void onClick(MBDialog dialog) {
                                                super.onClick(dialog);
                                                if (null != cargoPayResponse && null != cargoPayResponse.refundButtonInfo) {
                                                    // btnType 1 opens the scheme and btnType 2 opens the
                                                    // request url; any other type only closes the
                                                    // dialog.
                                                    if (cargoPayResponse.refundButtonInfo.btnType == 1) {
                                                        jumpSchemeUrl(mActivity, cargoPayResponse.refundButtonInfo.scheme);
                                                    } else if (cargoPayResponse.refundButtonInfo.btnType == 2) {
                                                        jumpSchemeUrl(mActivity, cargoPayResponse.refundButtonInfo.requestURL);
                                                    }
                                                }

                                            }
                                        })
                                        .addButton(new PositiveButton() {
                                            @Override
                                            public String buttonText() {
                                                return "确认收货";
                                            }

                                            @Override
                                            public void onClick(MBDialog mbDialog) {
                                                mbDialog.dismiss();
                                                // Retries through the 11-argument overload with
                                                // forceConfirmType 1, so the retry carries a null
                                                // element id and context and resets
                                                // appNotPersonRepeatCall to 0.
                                                markArriveAction(tradeType,
                                                        orderId, isSpecialLine,
                                                        numberPayeeTo,
                                                        requestCode, callback,
                                                        commonScheme, whitePay, pageName, 1, backOperation);
                                            }
                                        })
                                        .setCancelable(false)
                                        .build(mActivity)
                                        .show();
                                return;
                            } else if (cargoPayResponse.getResult() == 512) {
                                // Same confirm-again dialog as code 511, but without the refund
                                // button.
                                MBCommonDialogHelper.info()
                                        .setTitle("提示")
                                        .isNeedShowX(true)
                                        .setMaxLines(10)
                                        .setContent(cargoPayResponse.getErrorMsg())
                                        .addButton(new PositiveButton() {
                                            @Override
                                            public String buttonText() {
                                                return "确认收货";
                                            }

                                            @Override
                                            public void onClick(MBDialog mbDialog) {
                                                mbDialog.dismiss();
                                                markArriveAction(tradeType,
                                                        orderId, isSpecialLine,
                                                        numberPayeeTo,
                                                        requestCode, callback,
                                                        commonScheme, whitePay, pageName, 1, backOperation);
                                            }
                                        })
                                        .setCancelable(false)
                                        .build(mActivity)
                                        .show();
                                return;
                            } else if (cargoPayResponse.dialogData != null) {
                                // Converts the loosely typed dialog payload into DlgData by
                                // serializing it to JSON and parsing it back.
                                String jsonStr = new Gson().toJson(cargoPayResponse.dialogData);
                                DlgData dlgData = new Gson().fromJson(jsonStr, DlgData.class);
                                if (dlgData != null) {
                                    RemoteUIHelper.showDlg(mActivity, dlgData);
                                    return;
                                } else {
                                    // A payload that parses to null falls through to the failure
                                    // monitor and default error handling.
                                    Ymmlog.w(TAG,"dlgData is null");
                                }
                            }
                        }
                        // Records the failure with code 301 and either "errorCode/message" from
                        // the error info or a fallback text when there is none, then lets the base
                        // callback run its default error handling.
                        TrackMonitorUtil.orderFailMonitor(context,elementId,301, "确认收货接口 /ymm-cargoorder-app/freight/cargoPayToDriver 异常", info == null ? "未知异常" : info.getErrorCode() + "/" + info.getMessage());
                        super.onError(call, info);
                    }
                });
            }
        };
        // The whole request runs inside the location callback, so nothing is sent until a location
        // result, possibly null, arrives.
        TradeLocationService.locateOnce(getActivity(), locationCallback);
    }

    /**
     * Shows a countdown dialog for a result-99 response when it carries a non-empty loading
     * message and a positive loading time. For example, a loadingTime of 0 or an empty message
     * returns false, and the caller falls back to deal99Risk. A null context also returns false.
     */
    private boolean deal99RiskWithLoading(final int tradeType, final long orderId, final boolean isSpecialLine, final int numberPayeeTo, final int requestCode, final FreightOperator.MarkDeliveredCallback callback, final String commonScheme, final int whitePay, final String pageName, int forceConfirmType, final Integer backOperation, final String elementId, final Context context, CargoPayResponse cargoPayResponse) {
        if (cargoPayResponse == null || context == null) {
            return false;
        }
        LoadingData loadingData = cargoPayResponse.loadingData;
        if (null == loadingData || TextUtils.isEmpty(loadingData.loadingMsg) || loadingData.loadingTime <= 0) {
            return false;
        }

        LoadingDialog loadingDialog = new LoadingDialog(context);
        // When the countdown ends, the delivery is sent again with appNotPersonRepeatCall 1,
        // keeping the original force flag, element id and context. If the user closes the dialog
        // instead, only the list is refreshed.
        loadingDialog.setOnTimeEndListener(new LoadingDialog.onTimeEndListener() {
            @Override
            public void onTimeEnd() {
                markArriveAction(tradeType, orderId, isSpecialLine, numberPayeeTo, requestCode, callback, commonScheme, whitePay, pageName, forceConfirmType, backOperation,
                        1, elementId, context);
            }

            @Override
            public void onUserDismiss() {
                if (null != mRefreshCallBack) {
                    mRefreshCallBack.refresh();
                }
            }
        });
        String msg = loadingData.loadingMsg;
        int timeLong = loadingData.loadingTime;
        loadingDialog.setText(msg);
        loadingDialog.setAutoDismissDelayTime(timeLong);
        loadingDialog.show();
        return true;
    }

    /**
     * Shows a single-button notice with the server's error message. The button uses the complaint
     * text when present, or a default label otherwise. Clicking it closes the dialog and opens the
     * complaint url only when one is given.
     */
    public void deal99Risk(final CargoPayResponse cargoPayResponse) {
        if (cargoPayResponse == null) {
            return;
        }
        MBCommonDialogHelper.info()
                .setTitle("提示")
                .isNeedShowX(true)
                .setMaxLines(10)
                .setContent(cargoPayResponse.getErrorMsg())
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        if (cargoPayResponse.complainButtonInfo != null && !TextUtils.isEmpty(cargoPayResponse.complainButtonInfo.activeText)) {
                            return cargoPayResponse.complainButtonInfo.activeText;
                        } else {
                            return "确认";
                        }

                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        if (cargoPayResponse.complainButtonInfo != null && !TextUtils.isEmpty(cargoPayResponse.complainButtonInfo.requestURL)) {
                            jumpSchemeUrl(mActivity, cargoPayResponse.complainButtonInfo.requestURL);
                        }
                    }
                })
                .setCancelable(false)
                .build(mActivity).show();
    }

    /**
     * http and https urls are routed as web pages, and anything else is parsed as a Uri and routed
     * directly. When no route resolves, nothing starts. The url must be non-null, since startsWith
     * is called on it.
     */
    public void jumpSchemeUrl(Context context, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            Intent intent = Router.route(context, UriFactory.web(url, ""));
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            Uri uri = Uri.parse(url);
            Intent intent = Router.route(context, uri);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Retries on failure after 300 ms with one fewer retry left; a first call with retryNum 3
     * allows attempts with 3, 2, 1 and 0, so four in all, and stops after the attempt with 0
     * fails.
     */
    public void getRedPackage(final int scene, final int retryNum) {
        jumpMarketDialog(scene, new IRedPackageListener() {
            @Override
            public void success() {

            }

            @Override
            public void fail() {
                if (retryNum < 1) {
                    return;
                }
                // new Handler() binds to the looper of the thread that runs fail, so that thread
                // needs a Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRedPackage(scene, retryNum - 1);
                    }
                }, 300);
            }
        });
    }

    /**
     * Fetches operation data for the scene; success reports to the listener before showing the
     * dialog, and an error reports failure so getRedPackage can retry.
     */
    public void jumpMarketDialog(final int scene, final IRedPackageListener iRedPackageListener) {
        OperationDataApi operationDataApi = ApiManager.getImpl(OperationDataApi.class);
        operationDataApi.getOperationData(scene, new OperationDataCallback() {
            @Override
            public void onSuccess(NoticeInfo noticeInfo) {
                iRedPackageListener.success();
                try {
                    // The dialog is built with the plugin host context for the current activity,
                    // and any exception while showing it is only printed, not reported as a
                    // failure.
                    ApiManager.getImpl(OperationDataApi.class).showQuincyDialog(ApiManager.getImpl(IPluginController.class).getHostContext(mActivity),
                            noticeInfo, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                iRedPackageListener.fail();
            }
        });
    }


    /**
     * An empty schema does nothing. Web urls and other schemes are routed like in jumpSchemeUrl,
     * but the page starts for a result through the fragment when one is present.
     */
    public void payFreight(String schema, int requestCode) {
        if (TextUtils.isEmpty(schema)) {
            return;
        }
        if (schema.startsWith("http:") || schema.startsWith("https:")) {

            Intent intent = Router.route(getActivity(), UriFactory.web(schema, ""));
            if (intent != null) {
                if (mFrag != null) {
                    mFrag.startActivityForResult(intent, requestCode);
                } else {
                    getActivity().startActivityForResult(intent, requestCode);
                }

            }
        } else {
            Uri uri = Uri.parse(schema);
            Intent intent = Router.route(getActivity(), uri);
            if (intent != null) {
                if (mFrag != null) {
                    mFrag.startActivityForResult(intent, requestCode);
                } else {
                    getActivity().startActivityForResult(intent, requestCode);
                }
            }
        }
    }
}
