/*
 * Runs the driver's waybill actions on an order: marking cargo loaded or unloaded, confirming a
 * mailed receipt, refusing a protocol, completing an order, paying a deposit, claiming a raffle
 * award, logging operations and rendering a payment QR code. Most status actions follow the same
 * steps. They request an immediate track upload and take one location fix. They then build an
 * OrderStatusRequest with the coordinates, using empty strings when no fix arrives, and enqueue an
 * OkOrderService call. The shared callbacks post an order-list refresh, try a scheme jump and a
 * server-driven dialog, fall back to a success toast, may show a member-fee dialog and report
 * tracking results. The two-argument constructor registers the presenter with EventManager, so
 * destroy must be called to end that registration.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvent;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandTradeWaybillResp;
import com.lorvonix.biz.order.impl.common.orderlist.TradeWaybillResp;
import com.lorvonix.biz.order.impl.common.tab.driver.bean.ColdGoodsInfo;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IGetCurrentPageName;
import com.lorvonix.biz.order.impl.consignor.special.mvp.ExpenseListRepository;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.biz.order.impl.driver.interfaces.IQrRenderCallback;
import com.lorvonix.biz.order.impl.driver.model.net.response.GetRaffleResponse;
import com.lorvonix.biz.order.impl.driver.request.GetRaffleRequest;
import com.lorvonix.biz.order.impl.driver.request.PayDepositToShipperRequest;
import com.lorvonix.biz.order.impl.driver.request.QrPayRenderRequest;
import com.lorvonix.biz.order.impl.driver.request.RecordOperationLogRequest;
import com.lorvonix.biz.order.impl.driver.request.ValidateDepositRequest;
import com.lorvonix.biz.order.impl.driver.response.QrPayRenderResponse;
import com.lorvonix.biz.order.impl.driver.view.VipFeeToastDialog;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExecuteCallback;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteUIHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventSubscribe;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests, toasts, dialogs and jumps all go through mContext. Server dialogs, member-fee popups
 * and the jump-data branch of jumpAppraise run only when mContext is an Activity; with any other
 * Context only toasts and dialogSchema jumps remain.
 */
public class WaybillNotePresenter {

    /**
     * Log tag for page-name and failed-jump messages.
     */
    private static final String TAG = "WaybillNotePresenter";
    /**
     * Null when the one-argument constructor is used; postWaybillNote then returns at once and
     * every loading call is skipped.
     */
    private IWaybillNoteView mView;

    /**
     * Captured by every network callback below, so it must stay valid until those callbacks
     * finish.
     */
    private Context mContext;
    /**
     * Created on the first refuseProtocol call and reused afterwards.
     */
    private ExpenseListRepository mRepository;
    /**
     * When set, jumpAppraise appends the current page name to a dialog scheme as trackPageName;
     * when null the scheme is opened unchanged.
     */
    private IGetCurrentPageName mIGetCurrentPageName;
    // 为了兼容startActivityForResult
    private Fragment fragment;


    public WaybillNotePresenter(Context context) {
        this.mContext = context;
    }

    public WaybillNotePresenter(Context context, IWaybillNoteView view) {
        // Registration lets onPostWaybillNoteResult and hideShowLoading receive WaybillPostResp
        // and HideLoadReq events until destroy unregisters this instance.
        EventManager.get().register(this);
        this.mView = view;
        this.mContext = context;
    }

    /**
     * When set, pages opened by jumpSchemeUrlWithResult are started from this fragment with
     * request code 275, so their result comes back to it; when null they start from mContext.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Works asynchronously: it shows loading and returns, and the only places in this class that
     * clear that loading are onPostWaybillNoteResult and hideShowLoading.
     */
    public void postWaybillNote(final long waybillId, final int type) {
        // Without a view there is nowhere to show progress, so nothing is posted at all.
        if (mView == null) {
            return;
        }
        // An offline check runs before showLoading, so the indicator is never raised for a request
        // that will not be made.
        if (!NetworkUtil.getInstance(mContext).isNetworkAvaible()) {
            UiTools.showToast(mContext, mContext.getString(R.string.network_disconnect_message));
            return;
        }
        mView.showLoading();
        // WaybillNoteBiz.postWaybillNote runs only after updateLoc hands back a location;
        // waybillId and type are captured for that later call.
        WaybillNoteBiz.updateLoc(mContext, new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                WaybillNoteBiz.postWaybillNote(mContext, waybillId, type, locationInfo);
            }
        });
    }

    /**
     * Only a result of 1 clears loading and asks the view to update the button text. Any other
     * result leaves the indicator to hideShowLoading. resp is read before the view check, so the
     * event itself must be non-null.
     */
    @EventSubscribe
    public void onPostWaybillNoteResult(WaybillPostResp resp) {
        if (resp.getResult() == 1) {
            if (mView == null) {
                return;
            }
            mView.hideLoading();
            mView.noticeBtnTextChange();
        }
    }

    /**
     * The network callbacks in this class also call this directly with a null event. The argument
     * is never read, so only the view check matters.
     */
    @EventSubscribe
    public void hideShowLoading(WaybillNoteBiz.HideLoadReq event) {
        if (mView == null) {
            return;
        }
        mView.hideLoading();
    }


    /**
     * Ends the registration made by the two-argument constructor; the one-argument constructor
     * never registered.
     */
    public void destroy() {
        EventManager.get().unregister(this);
    }

    // 已装货
    public void makeLoadedBtnAction(long orderId, String realTime, ColdGoodsInfo coldGoodsInfo) {
        // Loading is raised before locating and cleared in callServiceEnqueue's onComplete, so it
        // covers both the location fix and the request.
        if (mView != null) {
            mView.showLoading();
        }
        // A track upload is requested before the single location fix is taken.
        TradeLocationService.immediatelyUpload();
        // Nothing is sent until locateOnce invokes this callback, which builds and enqueues the
        // request.
        WaybillNoteBiz.OnGetLocationInfo locationCallback = locationInfo -> {
            final String lon;
            final String lat;
            // A missing fix does not block the action; the coordinates are sent as empty strings.
            // For example, a fix at latitude 31.2, longitude 121.5 gives lon "121.5" and lat
            // "31.2".
            if (locationInfo != null) {
                lon = String.valueOf(locationInfo.getLongitude());
                lat = String.valueOf(locationInfo.getLatitude());
            } else {
                lon = "";
                lat = "";
            }
            // No images are attached on this path; the file list slot is null.
            OrderStatusRequest request = new OrderStatusRequest(orderId, lon, lat, null, realTime);

            // The cargo name and category ids are copied onto the request only when coldGoodsInfo
            // is supplied.
            if (coldGoodsInfo != null) {
                request.cargoName = coldGoodsInfo.cargoName;
                request.firstCategoryId = coldGoodsInfo.firstCategoryId;
                request.secondCategoryId = coldGoodsInfo.secondCategoryId;
                request.detailId = coldGoodsInfo.detailId;
            }

            // The same tradeConfirmLoaded endpoint serves the image-bearing overload below; only
            // the request contents and callback differ.
            Call<TradeWaybillResp> waybillRespCall = ((OkOrderService) ServiceManager
                    .getService(OkOrderService.class)).tradeConfirmLoaded(request);
            // Status 1 selects loaded_cargo success and failure tracking in callServiceEnqueue.
            callServiceEnqueue(waybillRespCall, 1);
        };
        Ymmlog.i("orderlist", "已装货");
        TradeLocationService.locateOnce(mContext, locationCallback);


    }

    /**
     * Image-bearing variant with an isInPosition flag. It shows no loading and locates with the
     * given context. It routes the result through callServiceEnqueue2, which refreshes only the
     * row for orderId.
     */
    public void makeLoadedBtnAction(long orderId, List<UplodImageObj> fileList, Context context, String realTime, Integer isInPosition) {
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo locationCallback = locationInfo -> {
            String lon;
            String lat;
            if (locationInfo != null) {
                lon = String.valueOf(locationInfo.getLongitude());
                lat = String.valueOf(locationInfo.getLatitude());
            } else {
                lon = "";
                lat = "";
            }
            Call<TradeWaybillResp> waybillRespCall = ((OkOrderService) ServiceManager
                    .getService(OkOrderService.class)).tradeConfirmLoaded(new OrderStatusRequest(orderId, lon, lat, fileList, realTime, isInPosition));
            // The request and all follow-up UI use mContext, not the context argument; status 1
            // reports loaded_cargo tracking.
            callServiceEnqueue2(waybillRespCall, 1, orderId);
        };
        Ymmlog.i("orderlist", "已装货");
        TradeLocationService.locateOnce(context, locationCallback);


    }


    // 已卸货
    public void makeUnLoadedBtnAction(long orderId, String realTime) {
        // Cleared in callExpandServiceEnqueue's onComplete once the unload request finishes.
        if (mView != null) {
            mView.showLoading();
        }
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo locationCallback = locationInfo -> {
            final String lon;
            final String lat;
            if (locationInfo != null) {
                lon = String.valueOf(locationInfo.getLongitude());
                lat = String.valueOf(locationInfo.getLatitude());
            } else {
                lon = "";
                lat = "";
            }
            // This path uses the expanded response type, so a receipt_mailing_guide dialog can
            // follow the unload. callExpandServiceEnqueue reports no success or failure tracking.
            Call<ExpandTradeWaybillResp> respCall =
                    ServiceManager.getService(OkOrderService.class).tradeConfirmOrderUnloadWithExpandResp(new OrderStatusRequest(orderId, lon, lat, null, realTime));
            callExpandServiceEnqueue(respCall, "已卸货");
        };
        Ymmlog.i("orderlist", "已卸货");
        TradeLocationService.locateOnce(mContext, locationCallback);

    }

    /**
     * Image-bearing unload variant. It uses the plain TradeWaybillResp endpoint and status 2, so
     * callServiceEnqueue2 reports unloaded_cargo and refreshes only this order's row.
     */
    public void makeUnLoadedBtnAction(long orderId, List<UplodImageObj> fileList, Context context, String realTime, Integer isInPosition) {
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo locationCallback = locationInfo -> {
            String lon, lat;
            if (locationInfo != null) {
                lon = String.valueOf(locationInfo.getLongitude());
                lat = String.valueOf(locationInfo.getLatitude());
            } else {
                lon = "";
                lat = "";
            }
            Call<TradeWaybillResp> waybillRespCall = ((OkOrderService) ServiceManager
                    .getService(OkOrderService.class)).tradeConfirmOrderUnload(new OrderStatusRequest(orderId, lon, lat, fileList, realTime, isInPosition));
            callServiceEnqueue2(waybillRespCall, 2, orderId);
        };
        Ymmlog.i("orderlist", "已卸货");
        TradeLocationService.locateOnce(context, locationCallback);

    }

    // 已寄回单
    public void makePostedReceiptAction(long orderId, String realTime) {
        // Overload chain: no images here; the next overload builds a request with empty
        // coordinates, and the one-argument overload fills them after locating.
        makePostedReceiptAction(orderId, realTime, null);
    }

    public void makePostedReceiptAction(long orderId, String realTime, List<UplodImageObj> fileList) {
        // The coordinates start empty and are overwritten once fillLocationInfo finishes.
        makePostedReceiptAction(new OrderStatusRequest(orderId, "", "", fileList, realTime));
    }

    /**
     * Mutates the caller's request: its locationLat and locationLon are replaced by the fix, or by
     * empty strings when locating fails, before it is sent.
     */
    public void makePostedReceiptAction(OrderStatusRequest orderStatusRequest) {
        if (mView != null) {
            mView.showLoading();
        }
        Ymmlog.i("orderlist", "已寄回单");
        TradeLocationService.immediatelyUpload();
        // Unlike the load and unload paths, this one goes through fillLocationInfo, which passes
        // latitude first.
        fillLocationInfo(new IFillLocationListener() {
            @Override
            public void onFinish(String lat, String lon) {
                // onFinish receives (lat, lon) in that order, matching what fillLocationInfo
                // passes, so the assignments must not be swapped.
                orderStatusRequest.locationLat = lat;
                orderStatusRequest.locationLon = lon;
                Call<TradeWaybillResp> waybillRespCall = ((OkOrderService) ServiceManager
                        .getService(OkOrderService.class)).tradeOrderSureReceipt(orderStatusRequest);
                // Status 3 selects sent_receipt tracking.
                callServiceEnqueue(waybillRespCall, 3);
            }
        });

    }

    // 拒绝协议
    public void refuseProtocol(long orderId) {
        if (mRepository == null) {
            mRepository = new ExpenseListRepository();
        }
        // On success the order's row is refreshed by id and a success toast is shown; on failure
        // the server's errorMessage is toasted as is.
        mRepository.operateProtocol("", orderId, 2,
                1, new ResultCallBack<EmptyResponse>() {
                    @Override
                    public void onBizSuccess(EmptyResponse response) {
                        super.onBizSuccess(response);
                        ToastCompat.make(mContext, "操作成功！", Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderId));
                    }

                    @Override
                    public void onError(String errorMessage, String errorCode) {
                        super.onError(errorMessage, errorCode);
                        ToastCompat.make(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * 异步任务请求接口
     *
     * @param call
     * @param status
     */
    private void callExpandServiceEnqueue(Call<ExpandTradeWaybillResp> call, final String status) {
        // The whole list is refreshed before any jump or dialog. jumpAppraise and
        // showMarketingDialog are both evaluated, so a jump and a dialog can both appear. The
        // generic success toast shows only when neither of them acted.
        call.enqueue(mContext, new YmmBizCallback<ExpandTradeWaybillResp>(mContext) {
            @Override
            public void onBizSuccess(ExpandTradeWaybillResp response) {
                EventBus.getDefault().post(new OrderListRefreshEvent());
                boolean hasJumpAppraise = jumpAppraise(response);
                boolean hasShowMarketingDialog = showMarketingDialog(response);
                if (!hasJumpAppraise && !hasShowMarketingDialog) {
                    ToastCompat.make(mContext, "操作成功！", Toast.LENGTH_LONG).show();
                }
                // The member-fee dialog is independent of the steps above and may appear on top of
                // a jump or dialog.
                showVipFeeToastDialog(response);
            }

            @Override
            public void onComplete(Call<ExpandTradeWaybillResp> call) {
                super.onComplete(call);
                // hideShowLoading does not read its argument, so passing null only triggers the
                // view check and hides loading.
                hideShowLoading(null);
            }

            @Override
            public void onError(Call<ExpandTradeWaybillResp> call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }


    /**
     * 异步任务请求接口
     *
     * @param call
     * @param status
     */
    private void callServiceEnqueue(Call<TradeWaybillResp> call, final int status) {
        // Same success flow as callExpandServiceEnqueue, plus tracking keyed by status: 1 reports
        // loaded_cargo, 3 reports sent_receipt, and any other value reports nothing.
        call.enqueue(mContext, new YmmBizCallback<TradeWaybillResp>(mContext) {
            @Override
            public void onBizSuccess(TradeWaybillResp response) {
                EventBus.getDefault().post(new OrderListRefreshEvent());
                boolean hasJumpAppraise = jumpAppraise(response);
                boolean hasShowMarketingDialog = showMarketingDialog(response);
                if (!hasJumpAppraise && !hasShowMarketingDialog) {
                    ToastCompat.make(mContext, "操作成功！", Toast.LENGTH_LONG).show();
                }
                showVipFeeToastDialog(response);
                if (status == 1) {
                    TrackMonitorUtil.orderSuccessMonitor(mContext, "loaded_cargo");
                } else if (status == 3) {
                    TrackMonitorUtil.orderSuccessMonitor(mContext, "sent_receipt");
                }
            }

            @Override
            public void onComplete(Call<TradeWaybillResp> call) {
                super.onComplete(call);
                hideShowLoading(null);
            }

            @Override
            public void onError(Call<TradeWaybillResp> call, ErrorInfo error) {
                super.onError(call, error);
                if (status == 1) {
                    // Failure tracking uses code 301 and a detail built as errorCode/message. For
                    // example, code 500 with message "timeout" gives "500/timeout"; a null error
                    // gives a fixed placeholder text.
                    TrackMonitorUtil.orderFailMonitor(mContext, "loaded_cargo", 301, "装卸货接口 /ymm-cargoorder-app/waybill/confirmLoaded 请求失败",
                            error != null ? error.getErrorCode() + "/" + error.getMessage() : "error info is null ");
                } else if (status == 3) {
                    TrackMonitorUtil.orderFailMonitor(mContext, "sent_receipt", 301, "已寄回单接口 /ymm-cargoorder-app/waybill/orderSureReceipt 请求失败",
                            error != null ? error.getErrorCode() + "/" + error.getMessage() : "error info is null ");
                }
            }
        });
    }

    private void showVipFeeToastDialog(TradeWaybillResp memberDeductionToastData) {
        // Shown only when the response carries member-deduction data and mContext is an Activity;
        // the master and slave messages go to the dialog unchanged.
        if (memberDeductionToastData != null && memberDeductionToastData.memberDeductionToastData != null && mContext instanceof Activity) {
            VipFeeToastDialog vipFeeToastDialog = new VipFeeToastDialog();
            vipFeeToastDialog.setOutContext(mContext);
            vipFeeToastDialog.setData(memberDeductionToastData.memberDeductionToastData.masterMessage,
                    memberDeductionToastData.memberDeductionToastData.slaveMessage);
            vipFeeToastDialog.show((Activity) mContext);
        }
    }

    private void showVipFeeToastDialog(ExpandTradeWaybillResp memberDeductionToastData) {
        // Same check and dialog as the overload above, for the expanded response type.
        if (memberDeductionToastData != null && memberDeductionToastData.memberDeductionToastData != null && mContext instanceof Activity) {
            VipFeeToastDialog vipFeeToastDialog = new VipFeeToastDialog();
            vipFeeToastDialog.setOutContext(mContext);
            vipFeeToastDialog.setData(memberDeductionToastData.memberDeductionToastData.masterMessage,
                    memberDeductionToastData.memberDeductionToastData.slaveMessage);
            vipFeeToastDialog.show((Activity) mContext);
        }
    }

    /**
     * Returns true whenever a navigation was attempted, even if the router then finds no page. The
     * jump-data scheme wins when present and mContext is an Activity. Otherwise a non-empty
     * dialogSchema is opened through jumpSchemeUrlWithResult, which needs no Activity.
     */
    private boolean jumpAppraise(ExpandTradeWaybillResp trackMonitor) {
        if (trackMonitor != null
                && trackMonitor.getJumpData() != null
                && !TextUtils.isEmpty(trackMonitor.getJumpData().getScheme())
                && (mContext instanceof Activity)) {
            jumpSchemeUrl((Activity) mContext, trackMonitor.getJumpData().getScheme());
            return true;
        } else if (trackMonitor != null && !TextUtils.isEmpty(trackMonitor.dialogSchema)) {
            String tmpScheme = trackMonitor.dialogSchema;
            if (mIGetCurrentPageName != null) {
                String pageName = mIGetCurrentPageName.getCurrentPageName();
                if (tmpScheme.contains("?")) {
                    tmpScheme += "&trackPageName=" + pageName;
                } else {
                    tmpScheme += "?trackPageName=" + pageName;
                }
                Ymmlog.i(TAG, "pagename = " + pageName);
            }
            jumpSchemeUrlWithResult(tmpScheme);
            return true;
        }
        return false;
    }

    /**
     * Same selection and trackPageName handling as the overload above, for TradeWaybillResp.
     */
    private boolean jumpAppraise(TradeWaybillResp trackMonitor) {
        if (trackMonitor != null
                && trackMonitor.getJumpData() != null
                && !TextUtils.isEmpty(trackMonitor.getJumpData().getScheme())
                && (mContext instanceof Activity)) {
            jumpSchemeUrl((Activity) mContext, trackMonitor.getJumpData().getScheme());
            return true;
        } else if (trackMonitor != null && !TextUtils.isEmpty(trackMonitor.dialogSchema)) {
            String tmpScheme = trackMonitor.dialogSchema;
            if (mIGetCurrentPageName != null) {
                String pageName = mIGetCurrentPageName.getCurrentPageName();
                if (tmpScheme.contains("?")) {
                    tmpScheme += "&trackPageName=" + pageName;
                } else {
                    tmpScheme += "?trackPageName=" + pageName;
                }
                Ymmlog.i(TAG, "pagename = " + pageName);
            }
            jumpSchemeUrlWithResult(tmpScheme);
            return true;
        }
        return false;
    }

    /**
     * 异步任务请求接口
     *
     * @param call
     * @param status
     */
    private void callServiceEnqueue2(Call<TradeWaybillResp> call, final int status, final long orderId) {
        // Like callServiceEnqueue, but only the row for orderId is refreshed. Status 1 tracks
        // loaded_cargo, 2 tracks unloaded_cargo, and other values report nothing.
        call.enqueue(mContext, new YmmBizCallback<TradeWaybillResp>(mContext) {
            @Override
            public void onBizSuccess(TradeWaybillResp response) {
                EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderId));
                boolean hasJumpAppraise = jumpAppraise(response);
                boolean hasShowMarketingDialog = showMarketingDialog(response);
                if (!hasJumpAppraise && !hasShowMarketingDialog) {
                    ToastCompat.make(mContext, "操作成功！", Toast.LENGTH_LONG).show();
                }
                showVipFeeToastDialog(response);
                if (status == 1) {
                    TrackMonitorUtil.orderSuccessMonitor(mContext, "loaded_cargo");
                } else if (status == 2) {
                    TrackMonitorUtil.orderSuccessMonitor(mContext, "unloaded_cargo");
                }
            }

            @Override
            public void onComplete(Call<TradeWaybillResp> call) {
                super.onComplete(call);
                hideShowLoading(null);
            }

            @Override
            public void onError(Call<TradeWaybillResp> call, ErrorInfo error) {
                super.onError(call, error);
                if (status == 1) {
                    // Failure detail follows the same errorCode/message format with code 301,
                    // falling back to a fixed text when error is null.
                    TrackMonitorUtil.orderFailMonitor(mContext, "loaded_cargo", 301, "装卸货接口 /ymm-cargoorder-app/waybill/confirmLoaded 请求失败",
                            error != null ? error.getErrorCode() + "/" + error.getMessage() : "error info is null ");
                } else if (status == 2) {
                    TrackMonitorUtil.orderFailMonitor(mContext, "unloaded_cargo", 301, "装卸货接口 /ymm-cargoorder-app/waybill/confirmLoaded 请求失败",
                            error != null ? error.getErrorCode() + "/" + error.getMessage() : "error info is null ");
                }
            }
        });
    }

    /**
     * 定位一次，回调纬度和经度，定位失败时回调空串
     */
    private void fillLocationInfo(final IFillLocationListener listener) {
        // The listener is called from locateOnce's callback, so callers must do their follow-up
        // work inside onFinish rather than after this method returns.
        WaybillNoteBiz.OnGetLocationInfo locationCallback = locationInfo -> {
            if (locationInfo != null) {
                listener.onFinish(String.valueOf(locationInfo.getLatitude()), String.valueOf(locationInfo.getLongitude()));
            } else {
                listener.onFinish("", "");
            }
        };
        TradeLocationService.locateOnce(mContext, locationCallback);
    }

    /**
     * Returns true whenever dialog data exists and mContext is an Activity, whether or not the
     * dialog actually displays. Only the dialog named receipt_mailing_guide gets click and
     * page-view logging.
     */
    private boolean showMarketingDialog(final ExpandTradeWaybillResp waybillResp) {
        if (waybillResp != null && waybillResp.dialogData != null && mContext instanceof Activity) {
            if (!TextUtils.isEmpty(waybillResp.dialogData.dialogName) && "receipt_mailing_guide".equals(waybillResp.dialogData.dialogName)) {
                // The boolean returned by showDlg decides whether a page-view event is logged. The
                // click callback maps the clicked ButtonData back to the server's ExpandButtonData
                // by text.
                boolean remote = RemoteUIHelper.showDlg((Activity) mContext, waybillResp.expandDlgDataToDlgData(), null, null, null, 0, new ExecuteCallback() {
                    @Override
                    public void onExecute(ButtonData clickButton) {
                        List<ExpandButtonData> buttons = waybillResp.dialogData.getButtons();
                        // Without server buttons or a clicked text there is nothing to match, and
                        // even the stay-duration view log below is skipped.
                        if (buttons == null || buttons.isEmpty()) {
                            return;
                        }
                        String clickText = clickButton.getText();
                        if (TextUtils.isEmpty(clickText)) {
                            return;
                        }
                        List<ExpandButtonData> expandButtonDataList = buttons;
                        // 找到被点击的按钮并上报 spm
                        for (ExpandButtonData expandButtonData : expandButtonDataList) {
                            if (expandButtonData == null) {
                                continue;
                            }
                            String text = expandButtonData.getText();
                            if (TextUtils.isEmpty(text)) {
                                continue;
                            }
                            if (text.equals(clickText)) {
                                if (!TextUtils.isEmpty(expandButtonData.elementId)) {
                                    YmmLogger.commonLog()
                                            .page("receipt_mailing_guide")
                                            .param("spm", SpmUtil.spm("receipt_mailing_guide", "selectreturnslippopup", expandButtonData.elementId))
                                            .elementId(expandButtonData.elementId)
                                            .tap()
                                            .enqueue();
                                }
                                break;
                            }

                        }
                        // Logged after every click that passed the checks above, whether or not a
                        // button matched.
                        YmmLogger.commonLog()
                                .page("receipt_mailing_guide")
                                .elementId("pageview_stay_duration")
                                .view()
                                .enqueue();
                    }
                });
                if (remote) {
                    YmmLogger.commonLog()
                            .page("receipt_mailing_guide")
                            .param("spm", SpmUtil.pvSpm("receipt_mailing_guide"))
                            .param("refer_spm", SpmUtil.pvSpm("receipt_mailing_guide"))
                            .elementId("pageview")
                            .view()
                            .enqueue();
                }
            } else {
                // Dialogs with any other name are shown without logging.
                RemoteUIHelper.showDlg((Activity) mContext, waybillResp.expandDlgDataToDlgData());
            }
            return true;
        }
        return false;
    }

    /**
     * The plain response type passes its dialog data straight through, with no name check and no
     * logging.
     */
    private boolean showMarketingDialog(TradeWaybillResp waybillResp) {
        if (waybillResp != null && waybillResp.dialogData != null && mContext instanceof Activity) {
            RemoteUIHelper.showDlg((Activity) mContext, waybillResp.dialogData);
            return true;
        }
        return false;
    }

    /**
     * Only lowercase "http:" and "https:" prefixes count as web links and are wrapped by
     * UriFactory.web; anything else is parsed as a URI. A null routing result starts nothing.
     * Exceptions from startActivity are not caught here, unlike in jumpSchemeUrlWithResult.
     */
    public void jumpSchemeUrl(Activity activity, String schemeUrl) {
        if (schemeUrl.startsWith("http:") || schemeUrl.startsWith("https:")) {
            Intent intent = Router.route(activity, UriFactory.web(schemeUrl, ""));
            if (intent != null) {
                activity.startActivity(intent);
            }
        } else {
            Intent intent = Router.route(activity, Uri.parse(schemeUrl));
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Same routing rules as jumpSchemeUrl but from mContext. When fragment is set, the result
     * returns to it under request code 275. Launch failures are logged as warnings instead of
     * thrown.
     */
    public void jumpSchemeUrlWithResult(String schemeUrl) {

        if (mContext == null) {
            return;
        }

        Intent intent;
        if (schemeUrl.startsWith("http:") || schemeUrl.startsWith("https:")) {
            intent = Router.route(mContext, UriFactory.web(schemeUrl, ""));
        } else {
            intent = Router.route(mContext, Uri.parse(schemeUrl));
        }

        if (intent != null) {
            try {
                if (fragment != null) {
                    // 为了兼容startActivityForResult
                    fragment.startActivityForResult(intent, 275);
                } else {
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                Ymmlog.w(TAG, "jump To Page Failed : " + e.toString());
            }
        }
    }

    /**
     * Nothing is sent when item or context is null. The context argument is used only to read the
     * last successful location; the request, toasts and tracking use mContext.
     */
    public void requestDriverCompleteOrder(final OrderListItem item, Context context) {
        if (item != null && context != null) {
            // 上报数据
            DriverCompleteOrderRequestBean requestBean = new DriverCompleteOrderRequestBean();
            requestBean.orderId = item.orderId;
            // 最后一次成功定位的位置信息
            LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
            // Coordinates are set only from a cached fix that reports success; this path never
            // requests a fresh location.
            if (locationInfo != null && locationInfo.isSuccess()) {
                requestBean.locationLat = locationInfo.getLatitude();
                requestBean.locationLon = locationInfo.getLongitude();
            }
            // 获取当前时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatted as zero-padded year-month-day hour:minute:second in the device's default
            // time zone, with a new formatter on each call.
            requestBean.realTime = format.format(new Date());
            // 请求上报数据

            ServiceManager.getService(OkOrderService.class).confirmCompleteOrder(requestBean).enqueue(mContext, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Three outcomes. Result 1 is success. A missing response or body is reported
                    // with a fixed reason. Anything else, including a non-successful HTTP status
                    // that still has a body, shows the server's error message or a generic failure
                    // text.
                    if (response != null && response.isSuccessful() && response.body() != null
                            && response.body().getResult() == 1) {
                        // 返回成功
                        ToastUtil.showToast(mContext, "操作成功");
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));

                        // 埋点上报
                        TrackMonitorUtil.orderSuccessMonitor(mContext, "driver_complete_order");
                    } else if (response == null || response.body() == null) {
                        // 请求失败，埋点上报
                        TrackMonitorUtil.orderFailMonitor(mContext, "driver_complete_order", 301, "司机完成订单接口 trade-tm-app/waybill/confirmCompleteOrder 失败",
                                "response 为空");
                        ToastUtil.showToast(mContext, "操作失败");
                    } else {
                        // Tracking detail here is result/errorMsg. For example, result 0 with
                        // message "busy" gives "0/busy".
                        String errorMsg = response.body().getErrorMsg();
                        // 埋点上报 - 服务异常
                        TrackMonitorUtil.orderFailMonitor(mContext, "driver_complete_order", 301, "司机完成订单接口 trade-tm-app/waybill/confirmCompleteOrder 失败",
                                response.body().getResult() + "/" + errorMsg);

                        if (StringUtil.isEmpty(errorMsg)) {
                            ToastUtil.showToast(mContext, "操作失败");
                        } else {
                            ToastUtil.showToast(mContext, errorMsg);
                        }
                    }

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Transport failures always show the generic failure toast; the tracking
                    // detail combines the throwable's message and toString.
                    ToastUtil.showToast(mContext, "操作失败");

                    TrackMonitorUtil.orderFailMonitor(mContext, "driver_complete_order", 301, "司机完成订单接口 trade-tm-app/waybill/confirmCompleteOrder 失败",
                            t == null ? "未知错误" : t.getMessage() + "/" + t.toString());
                }
            });
        } else {
            Ymmlog.e("WayBillNotePresenter", "requestDriverCompleteOrder failed for item is null");
        }
    }

    /**
     * Two-step deposit flow: the server validates first, and payDepositToShipper is called only
     * after the driver confirms the amount in a dialog. item must be non-null because its
     * depositVal is read on success.
     */
    public void validateDeposit(final long orderId, OrderListItem item) {
        Call<BaseResponse> call = ServiceManager.getService(OkOrderService.class).validateDeposit(new ValidateDepositRequest(orderId));
        call.enqueue(mContext, new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onComplete(Call<BaseResponse> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo errorInfo) {
                // This override does not call super, so this dialog is the only error report. The
                // business error message is preferred over the transport message.
                IResponse iResponse = errorInfo.bizResponse();
                String msg = (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg()))
                        ? iResponse.getErrorMsg()
                        : errorInfo.getMessage();
                MBCommonDialogHelper.info().setContent(msg)
                        .setCancelable(true).setMaxLines(10).setCancelableOnTouchOutside(true)
                        .addButton(new PositiveButton() {
                            @Override
                            public String buttonText() {
                                return "确认";
                            }

                            @Override
                            public void onClick(MBDialog dialog) {
                                // Closing the error dialog also refreshes the whole order list.
                                dialog.dismiss();
                                EventBus.getDefault().post(new OrderListRefreshEvent());
                            }

                            @Override
                            public int textColor() {
                                // The confirm text uses one of two colors, chosen by
                                // AppClientUtil.isHCBApp.
                                return Color.parseColor(AppClientUtil.isHCBApp() ? "#FF4FA0FB" : "#FFfa871e");
                            }
                        }).build(mContext).show();
            }

            @Override
            public void onBizSuccess(BaseResponse bizResp) {
                // depositVal is inserted into the prompt verbatim; a null value would appear as
                // the text "null".
                String deposit = item.depositVal;
                MBCommonDialogHelper.info().setContent("订金" + deposit + "元，确认打给货主吗?")
                        .setCancelable(true).setMaxLines(10).setCancelableOnTouchOutside(true)
                        .addButton(new NegativeButton() {
                            @Override
                            public String buttonText() {
                                return "取消";
                            }
                        })
                        .addButton(new PositiveButton() {
                            @Override
                            public String buttonText() {
                                return "确认";
                            }

                            @Override
                            public void onClick(MBDialog dialog) {
                                // Only the confirm button leads to the payment request.
                                dialog.dismiss();
                                payDepositToShipper(orderId);
                            }

                            @Override
                            public int textColor() {
                                return Color.parseColor(AppClientUtil.isHCBApp() ? "#FF4FA0FB" : "#FFfa871e");
                            }
                        }).build(mContext).show();

            }
        });
    }

    /**
     * On success the whole list is refreshed and a success toast is shown. On failure the business
     * error message, or else the transport message, is toasted; super is not called.
     */
    public void payDepositToShipper(long orderId) {
        Call<BaseResponse> call = ServiceManager.getService(OkOrderService.class).payDepositToShipper(new PayDepositToShipperRequest(orderId));
        call.enqueue(mContext, new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onComplete(Call<BaseResponse> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo errorInfo) {
                IResponse iResponse = errorInfo.bizResponse();
                String msg = (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg()))
                        ? iResponse.getErrorMsg()
                        : errorInfo.getMessage();
                ToastUtil.showToast(mContext, msg);
            }

            @Override
            public void onBizSuccess(BaseResponse bizResp) {
                EventBus.getDefault().post(new OrderListRefreshEvent());
                ToastUtil.showToast(mContext, "操作成功！");
            }
        });
    }

    /**
     * A success refreshes the list and shows the server's message when it is non-empty, otherwise
     * a default message, as a long toast. Errors are toasted the same way as in
     * payDepositToShipper.
     */
    public void getAward(long orderId) {
        Call<GetRaffleResponse> call = ServiceManager.getService(OkOrderService.class).getRaffle(new GetRaffleRequest(orderId));
        call.enqueue(mContext, new YmmBizCallback<GetRaffleResponse>(mContext) {
            @Override
            public void onComplete(Call<GetRaffleResponse> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<GetRaffleResponse> call, ErrorInfo errorInfo) {
                IResponse iResponse = errorInfo.bizResponse();
                String msg = (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg()))
                        ? iResponse.getErrorMsg()
                        : errorInfo.getMessage();
                ToastUtil.showToast(mContext, msg);
            }

            @Override
            public void onBizSuccess(GetRaffleResponse getRaffleResponse) {
                EventBus.getDefault().post(new OrderListRefreshEvent());
                String msg = getRaffleResponse != null && !TextUtils.isEmpty(getRaffleResponse.message) ? getRaffleResponse.message : "恭喜领奖成功！请到钱包内提现～";
                ToastUtil.showToast(mContext, msg, Toast.LENGTH_LONG);
            }

        });
    }

    /**
     * Fire-and-forget: both outcomes are ignored, and onError skips super, so a failed upload
     * shows nothing to the user.
     */
    public void uploadOperationLog(RecordOperationLogRequest request) {
        final Call<BaseResponse> call = ServiceManager.getService(OkOrderService.class).recordOperationLog(request);
        call.enqueue(mContext, new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onBizSuccess(BaseResponse bizResp) {

            }

            @Override
            public void onComplete(Call<BaseResponse> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 二维码渲染
     *
     * @param receiptId
     */
    public void qrCodeRender(long receiptId, final IQrRenderCallback renderCallback) {
        // receiptId is sent as its decimal string. renderCallback hears only a success with a
        // non-null response; errors go to the base callback and renderCallback is never told.
        final Call<QrPayRenderResponse> call = ServiceManager.getService(OkOrderService.class).qrcodeRender(new QrPayRenderRequest(String.valueOf(receiptId)));
        call.enqueue(mContext, new YmmBizCallback<QrPayRenderResponse>(mContext) {
            @Override
            public void onComplete(Call<QrPayRenderResponse> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<QrPayRenderResponse> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }

            @Override
            public void onBizSuccess(QrPayRenderResponse bizResp) {
                if (bizResp != null && renderCallback != null) {
                    renderCallback.onSuccess(bizResp.jumpSchema);
                }
            }
        });
    }


    /**
     * Optional; when set, jumpAppraise adds the trackPageName parameter to dialog schemes.
     */
    public void setIGetCurrentPageName(IGetCurrentPageName iGetCurrentPageName) {
        this.mIGetCurrentPageName = iGetCurrentPageName;
    }

    /**
     * Does nothing; EventManager registration ends only in destroy.
     */
    public void onStop() {
    }

    /**
     * Callback for fillLocationInfo: latitude comes first, and both values are empty strings when
     * no fix is available.
     */
    interface IFillLocationListener {
        void onFinish(String lat, String lon);
    }

}
