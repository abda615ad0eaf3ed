/*
 * Runs the grab-order button on the cargo detail bottom bar. bindData sets up a throttled click
 * handler that logs the tap, runs preCheck and may ask for confirmation in a dialog. It then shows
 * a loading dialog and passes control to the base class's handleClickListener. performExecutor
 * builds a PlaceOrderInfo and hands it to CargoOrderService, loading the order plugin first if it
 * is not yet loaded. The param field carries the loading dialog between the click and the order
 * callbacks. When a countdown is configured, the activity's disable helper blocks every bottom
 * button until the countdown ends.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BriefCargDetailInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceGrabConfirmDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailBottomBtnDisableHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailShortDistanceHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.ShortDistanceGrabParam;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.UiTools;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;

import java.util.Arrays;
import java.util.List;

public class ShortDistanceGrabInteractionView extends AbstractInteractionView {

    /**
     * Latest interception param. handleClickListener shows its loading dialog, and the order
     * callbacks or a later buildInterceptionParam call hide it.
     */
    private ShortDistanceGrabParam param;

    public ShortDistanceGrabInteractionView(Context context) {
        super(context);
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
    }

    /**
     * Adds countdown state to a tap log. is_finished and transfer_target come from the activity's
     * disable helper, so they are added only when the host is a CargoDetailActivity. is_countdown
     * and countdown_seconds need only data.extension. Example: countDownSeconds 5 in a
     * CargoDetailActivity logs is_finished, transfer_target, is_countdown true and
     * countdown_seconds 5.
     */
    private void addLogExtraParams(CommonLogBuilder commonLogBuilder) {
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailBottomBtnDisableHelper cargoDetailBottomBtnDisableHelper = ((CargoDetailActivity) mContext).cargoDetailBottomBtnDisableHelper;
            commonLogBuilder.param("is_finished", cargoDetailBottomBtnDisableHelper.isFinishCountDown);

            // transfer_target is logged only when a positive countdown is configured.
            if (data.extension != null && data.extension.countDownSeconds > 0) {
                commonLogBuilder.param("transfer_target", cargoDetailBottomBtnDisableHelper.getTransTargetTypeName(data.extension.driverTransTargetType));
            }
        }

        if (data.extension != null) {
            commonLogBuilder.param("is_countdown", data.extension.countDownSeconds > 0);
            commonLogBuilder.param("countdown_seconds", data.extension.countDownSeconds);
        }
    }

    @Override
    protected boolean verifyChecked() {
        return true;

    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }


    @Override
    public List<Intercept> getInterceptionStrategy() {
        // Short-distance cargo drops USER_AUTH; GPS comes before COLD_CHAIN in both lists, and the
        // lists are fixed-size.
        if (extra != null && extra.isShortDistanceCargo()) {
            // 同城货源不校验用户认证
            return Arrays.asList(
                    Intercept.GPS,
                    Intercept.COLD_CHAIN
            );
        }
        return Arrays.asList(
                Intercept.GPS,
                Intercept.COLD_CHAIN,
                Intercept.USER_AUTH
        );
    }

    /**
     * Build interception param
     */
    @Override
    protected ShortDistanceGrabParam buildInterceptionParam() {
        // Hides the previous param's loading dialog before the reference is replaced, since
        // afterwards nothing could reach that dialog to dismiss it.
        if (param != null) {
            param.hideLoaddingDialog();
        }

        param = new ShortDistanceGrabParam();
        param.cargoId = extra.cargoId;
        param.attachTime = mAttachTime;
        param.checkUserAuth = extra.needDriverPullNewWindow;
        // isCheckPreOrder is set only for LTL share-truck cargo; otherwise it keeps the param's
        // default.
        if (extra.isLtlShareTruck()) {
            param.isCheckPreOrder = true;
        }
        return param;
    }

    @Override
    protected String getBtnStyle() {
        return "RIGHT";
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        super.bindData(data, extra);
        if (data == null) {
            return;
        }

        // Clicks go through UiTools with a 1_000 interval. LTL share-truck cargo logs under the
        // ltl page, other cargo logs the short-distance element, and LTL bus-truck cargo logs
        // nothing here.
        UiTools.wrap(this)
                .interval(1_000)
                .clicks(view -> {
                    if (extra != null && extra.isLtlShareTruck()) {
                        getLogger("ltl_driver_goodsdetail")
                                .elementId("driver_goodsdetails_getorder")
                                .param("location_city", getCity())
                                .tap()
                                .enqueue();
                    } else if (extra == null || !extra.isltlBusTruck()) {
                        CommonLogBuilder commonLogBuilder = DetailLogger.get(mContext, "ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_Call").tap();
                        addLogExtraParams(commonLogBuilder);
                        commonLogBuilder.enqueue();
                    }

                    // A failed pre-check stops the tap before any dialog or loading indicator
                    // appears.
                    if (!preCheck()) {
                        return;
                    }

                    // 有确认弹窗时先弹窗确认
                    if (data.extension != null && data.extension.dialog != null) {
                        // With a confirmation dialog configured, the grab proceeds only on
                        // confirm; cancel does nothing, so no loading dialog is left showing.
                        new ShortDistanceGrabConfirmDialog(mContext, data.extension.dialog, new ShortDistanceGrabConfirmDialog.OnGrabConfirmListener() {
                            @Override
                            public void onConfirm() {
                                handleClickListener();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    } else {
                        handleClickListener();
                    }
                });

        // Any non-zero countdown, not just a positive one, disables all bottom buttons and starts
        // the helper's countdown. This happens only when hosted by CargoDetailActivity.
        if (data.extension != null && data.extension.countDownSeconds != 0) {
            if (mContext instanceof CargoDetailActivity) {
                CargoDetailActivity cargoDetailActivity = (CargoDetailActivity) mContext;
                cargoDetailActivity.cargoDetailBottomBtnDisableHelper.disableAllBottomBtn();
                cargoDetailActivity.cargoDetailBottomBtnDisableHelper.startCountDown(data.extension.countDownSeconds, new CargoDetailBottomBtnDisableHelper.CallBack() {

                    @Override
                    public void onTimeChange(int seconds) {
                        // Ticks that arrive after the activity is no longer active are ignored, so
                        // the view is not touched on a dead screen.
                        if (!LifecycleUtils.isActivate(mContext)) {
                            return;
                        }

                        if (text != null) {
                            // 倒计时
                            text.setText(seconds + "S后可抢单");
                        }

                        // At zero the countdown label is replaced by data.text rendered as HTML,
                        // the buttons are re-enabled and completion is reported for the cargo.
                        // Example: a countdown of 3 shows 3, 2 and 1 with the suffix, then the
                        // button's own label.
                        if (seconds <= 0) {
                            // 倒计时结束
                            text.setText(Html.fromHtml(data.text));
                            ((CargoDetailActivity) mContext).cargoDetailBottomBtnDisableHelper.enableBottomBtn();
                            ((CargoDetailActivity) mContext).cargoDetailBottomBtnDisableHelper.uploadCountDownComplate(extra.cargoId);
                        }
                    }

                    @Override
                    public void onInterrupt(String toast) {
                        // A null or empty interrupt toast leaves the current label unchanged.
                        if (!TextUtils.isEmpty(toast)) {
                            if (text != null) {
                                text.setText(Html.fromHtml(toast));
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 执行交互方法---抢货
     */
    @Override
    public void handleClickListener() {
        // 显示loadingDialog
        if (param != null && (data.extension == null || data.extension.bottomToast == null || TextUtils.isEmpty(data.extension.bottomToast.content))) {
            // The loading dialog is shown only when no bottom toast content is configured. It also
            // needs a param built earlier; with a null param nothing is shown.
            param.showLoaddingDialog();
        }

        // The base class continues the interaction flow after the loading state is set.
        super.handleClickListener();
    }

    @Override
    public int getInteraction() {
        return 13;
    }

    @Override
    protected void performExecutor() {
        // Copies the cargo details from extra into the order request. cargoVersion stays null when
        // absent and is otherwise converted to a string.
        final PlaceOrderInfo placeOrderInfo = new PlaceOrderInfo();
        BriefCargDetailInfo briefCargo = new BriefCargDetailInfo();
        briefCargo.shipperName = extra.shipperName;
        briefCargo.cargoId = extra.cargoId;
        briefCargo.start = extra.startCityId;
        briefCargo.end = extra.endCityId;
        briefCargo.consignorUserId = new UserId(extra.cargoUserId);
        placeOrderInfo.referPage = getReferPage();
        placeOrderInfo.referFloor = getReferFloor();
        placeOrderInfo.referTab = getReferTab();
        placeOrderInfo.isGrabOrder = extra.grabImmediately;
        placeOrderInfo.info = briefCargo;
        placeOrderInfo.cargoVersion = extra.cargoVersion == null ? null : String.valueOf(extra.cargoVersion);
        placeOrderInfo.traceFrom = getTraceFrom();

        // 使用套餐时传入套餐相关信息
        if (isUserSavePackage()) {
            // Package fields are sent only when isUserSavePackage says the package is in use.
            placeOrderInfo.productId = extra.productInfo.driverProductId;
            placeOrderInfo.productStatus = extra.productInfo.productStatus;
        }

        // If the order plugin is not loaded, it is loaded asynchronously and the order starts in
        // onLoadFinish; otherwise the order starts at once. Both paths use the same callbacks.
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.order", new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String s) {
                    // Casting mContext to Activity requires that this view's context is an
                    // Activity.
                    ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder((Activity) mContext, placeOrderInfo, new IBizCallback() {
                        @Override
                        public void onComplete() {
                            if (param != null) {
                                param.hideLoaddingDialog();
                            }
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            if (LifecycleUtils.isActivate(mContext)) {
                                // Error code -9 finishes the host activity, but only while it is
                                // still active; other errors leave the screen as it is.
                                if (errorInfo != null && errorInfo.getErrorCode() == -9) {
                                    ((Activity) mContext).finish();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onLoadFail(String s, String s1) {
                    // On a plugin load failure only the loading dialog is hidden, and no order is
                    // started.
                    if (param != null) {
                        param.hideLoaddingDialog();
                    }
                }
            });
        } else {
            ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder((Activity) mContext, placeOrderInfo, new IBizCallback() {
                @Override
                public void onComplete() {
                    if (param != null) {
                        param.hideLoaddingDialog();
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    if (LifecycleUtils.isActivate(mContext)) {
                        if (errorInfo != null && errorInfo.getErrorCode() == -9) {
                            ((Activity) mContext).finish();
                        }
                    }
                }
            });
        }

        // This log is enqueued right after the order start is requested, so on the plugin path it
        // is sent before the load finishes.
        getLogger().elementId("track_payDeposit")
                .param("traceFrom", getTraceFrom())
                .tap()
                .enqueue();
    }

    /**
     * Returns true when productInfo exists and either the helper is absent or its isChecked() is
     * null or true; only an explicit false opts out. Example: productInfo present and isChecked()
     * false gives false, so no product fields are sent.
     */
    private boolean isUserSavePackage() {
        if (extra.productInfo == null) {
            return false;
        } else {
            CargoDetailShortDistanceHelper cargoHelper = (CargoDetailShortDistanceHelper) getCargoHelper(CargoDetailShortDistanceHelper.class);
            if (cargoHelper != null) {
                return cargoHelper.isChecked() == null || cargoHelper.isChecked();
            } else {
                return true;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
