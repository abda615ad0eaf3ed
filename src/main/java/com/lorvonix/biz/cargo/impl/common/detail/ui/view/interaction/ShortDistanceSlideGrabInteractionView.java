/*
 * A bottom-bar action for a cargo detail page, fired by a completed slide rather than a tap, that
 * runs the inherited check flow and then starts order placement through the order service.
 * bindData wires the slide listener, an optional countdown that keeps the bottom buttons disabled,
 * theming, security registration and a two-size label that follows a helper's check state. A
 * successful slide logs, runs preCheck, shows an optional confirm dialog and then calls
 * handleClickListener, which shows the current param's loading dialog before delegating to the
 * base class. performExecutor builds a PlaceOrderInfo and starts the order, loading the order
 * plugin first when it is not yet loaded. The param field is shared: buildInterceptionParam
 * replaces it, and the order callbacks hide its loading dialog.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BriefCargDetailInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceGrabConfirmDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailBottomBtnDisableHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailShortDistanceHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.ShortDistanceGrabParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.ICargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargo.impl.common.view.SlideTextView;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;

import java.util.Arrays;
import java.util.List;

public class ShortDistanceSlideGrabInteractionView extends AbstractInteractionView {
    /**
     * Slide control inflated in initView; every label change (countdown, subtext, theme
     * background) goes to it, because bindData hides the inherited text view.
     */
    private SlideTextView textView;

    public ShortDistanceSlideGrabInteractionView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        View.inflate(mContext, R.layout.item_detail_bottom_slide_text, this);
        textView = findViewById(R.id.slideText);
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // Short-distance cargo skips USER_AUTH, while any other cargo gets GPS, cold-chain and
        // user-auth checks; a null extra also takes the three-check branch.
        if (extra != null && extra.isShortDistanceCargo()) {
            return Arrays.asList(
                    Intercept.GPS,
                    Intercept.COLD_CHAIN);
        } else {
            return Arrays.asList(
                    Intercept.GPS,
                    Intercept.COLD_CHAIN,
                    Intercept.USER_AUTH);
        }
    }

    /**
     * The most recent check param, kept so the click path can show its loading dialog and the
     * order callbacks can hide it.
     */
    private ShortDistanceGrabParam param;

    @Override
    protected ShortDistanceGrabParam buildInterceptionParam() {
        // Hides the previous param's loading dialog before the reference is replaced, since
        // nothing else could close it afterwards.
        if (this.param != null) this.param.hideLoaddingDialog();
        param = new ShortDistanceGrabParam();
        param.cargoId = extra.cargoId;
        param.attachTime = mAttachTime;
        // User-auth checking follows needDriverPullNewWindow from the extra info.
        param.checkUserAuth = extra.needDriverPullNewWindow;
        return param;
    }

    @Override
    public int getInteraction() {
        return 12;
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
    public void handleClickListener() {
        // No loading dialog when a bottom toast is configured
        if (param != null) {
            // A null extension counts as having no bottom toast, so the dialog shows; with a null
            // param, no dialog is shown at all.
            if (data.extension == null || data.extension.bottomToast == null || TextUtils.isEmpty(data.extension.bottomToast.content)) {
                param.showLoaddingDialog();
            }
        }
        super.handleClickListener();
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        super.bindData(data, extra);
        // With the click listener cleared, tapping the bar does nothing, and the action starts
        // only from onSlideSuccess.
        setOnClickListener(null);
        text.setVisibility(View.GONE);

        textView.setText(data.text);
        textView.setSlideListener(new SlideTextView.OnSlideListener() {
            @Override
            public void onSlideSuccess() {
                // The tap is logged before preCheck, so the event is recorded even when preCheck
                // stops the grab.
                CommonLogBuilder logBuilder = DetailLogger.get(mContext, "ShortDistance_CargoDetail").elementId("ShortD_ConfirmOrderSlip_btn").tap();
                addLogExtraParams(logBuilder);
                logBuilder.enqueue();
                if (!preCheck()) return;

                // With a dialog config, handleClickListener runs only on confirm; cancelling
                // leaves the slide without effect.
                if (data.extension != null && data.extension.dialog != null) {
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
            }

            @Override
            public void onSlideFailed() {

            }
        });
        // The countdown starts only when countDownSeconds is non-zero and the host is
        // CargoDetailActivity; all bottom buttons stay disabled until the helper reports zero.
        if (data.extension != null && data.extension.countDownSeconds != 0 && mContext instanceof CargoDetailActivity) {
            CargoDetailActivity activity = (CargoDetailActivity) mContext;
            activity.cargoDetailBottomBtnDisableHelper.disableAllBottomBtn();
            activity.cargoDetailBottomBtnDisableHelper.startCountDown(data.extension.countDownSeconds, new CargoDetailBottomBtnDisableHelper.CallBack() {
                @Override
                public void onTimeChange(int second) {
                    // Ticks arriving after the page is no longer active are ignored, leaving the
                    // buttons as they are.
                    if (!LifecycleUtils.isActivate(mContext)) {
                        return;
                    }
                    if (textView != null) {
                        textView.setText(second + "S后可抢单");
                    }
                    // At zero, the buttons are re-enabled, completion is reported for this cargo
                    // and the original label is restored.
                    if (second <= 0) {
                        ((CargoDetailActivity) mContext).cargoDetailBottomBtnDisableHelper.enableBottomBtn();
                        ((CargoDetailActivity) mContext).cargoDetailBottomBtnDisableHelper.uploadCountDownComplate(extra.cargoId);
                        textView.setText(data.text);
                    }
                }

                @Override
                public void onInterrupt(String msg) {
                    // An empty interrupt message keeps whatever label is currently shown.
                    if (TextUtils.isEmpty(msg)) return;
                    if (textView != null) {
                        textView.setText(msg);
                    }
                }
            });
        }

        initTheme();
        initSecurity();

        // Without this helper, no callback is set and the subtext is never shown.
        CargoDetailShortDistanceHelper helper = (CargoDetailShortDistanceHelper) getCargoHelper(CargoDetailShortDistanceHelper.class);
        if (helper != null) {
            helper.setCheckStatusChangeCallBack(isChecked -> {
                // Without subtext, the label is never changed by the check state.
                if (TextUtils.isEmpty(data.subText)) return;
                try {
                    if (isChecked) {
                        // For text "Grab" and subText "fee", the string is "Grab\nfee" (8 chars):
                        // chars 0–4 get 16dp and chars 4–8 (newline plus subtext) get 12dp.
                        SpannableString spannableString = new SpannableString(data.text + "\n" + data.subText);
                        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, data.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(12, true), data.text.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableString);
                    } else {
                        textView.setText(data.text);
                    }
                } catch (Exception exception) {
                    // On any exception, the label keeps its previous content.
                    exception.printStackTrace();
                }
            });
        }
    }

    private void initSecurity() {
        // Registration happens only inside CargoDetailActivity with a non-null security helper.
        if (mContext == null || !(mContext instanceof CargoDetailActivity) || ((CargoDetailActivity) mContext).cargoDetailSecurityHelper == null) {
            return;
        }
        // Registration is posted to the view's message queue, so it runs after binding finishes
        // rather than during it.
        post(new Runnable() {
            @Override
            public void run() {
                ((CargoDetailActivity) mContext).cargoDetailSecurityHelper.registerSlideTextView(textView);
            }
        });
    }

    private void initTheme() {
        if (mContext instanceof ICargoDetailView) {
            String stupidTheme = ((ICargoDetailView) mContext).getStupidTheme();
            // A null or "default" theme keeps the layout's own background.
            if (stupidTheme != null && !"default".equals(stupidTheme)) {
                ThemeManager.getThemeConfig(stupidTheme, "cargoDetail_page1_view_bottomBgView", new ThemeManager.IThemeCallBack() {
                    @Override
                    public void callBack(ThemeStyle themeStyle) {
                        try {
                            // Applies a 25dp-radius rounded background in the theme colour; an
                            // unparsable colour throws, is printed, and the existing background
                            // stays.
                            textView.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(25), Color.parseColor(themeStyle.backgroundColor), true, 0));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void addLogExtraParams(CommonLogBuilder logBuilder) {
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailBottomBtnDisableHelper helper = ((CargoDetailActivity) mContext).cargoDetailBottomBtnDisableHelper;
            // is_finished comes from the disable helper's countdown flag.
            logBuilder.param("is_finished", helper.isFinishCountDown);
            // transfer_target is added only for a positive countdown.
            if (data.extension != null && data.extension.countDownSeconds > 0) {
                logBuilder.param("transfer_target", helper.getTransTargetTypeName(data.extension.driverTransTargetType));
            }
        }
        if (data.extension != null) {
            // is_countdown is true only for a positive value, while countdown_seconds logs the raw
            // number.
            logBuilder.param("is_countdown", data.extension.countDownSeconds > 0);
            logBuilder.param("countdown_seconds", data.extension.countDownSeconds);
        }
    }

    @Override
    protected void performExecutor() {
        PlaceOrderInfo placeOrderInfo = new PlaceOrderInfo();
        BriefCargDetailInfo cargDetailInfo = new BriefCargDetailInfo();
        cargDetailInfo.shipperName = extra.shipperName;
        cargDetailInfo.cargoId = extra.cargoId;
        cargDetailInfo.start = extra.startCityId;
        cargDetailInfo.end = extra.endCityId;
        cargDetailInfo.consignorUserId = new UserId(extra.cargoUserId);
        placeOrderInfo.referPage = getReferPage();
        placeOrderInfo.referFloor = getReferFloor();
        placeOrderInfo.referTab = getReferTab();
        placeOrderInfo.isGrabOrder = extra.grabImmediately;
        placeOrderInfo.info = cargDetailInfo;
        // A null cargoVersion stays null; otherwise it is sent as its decimal string.
        placeOrderInfo.cargoVersion = extra.cargoVersion == null ? null : String.valueOf(extra.cargoVersion);
        placeOrderInfo.traceFrom = getTraceFrom();
        // Product fields are sent only when isUserSavePackage holds, which also guarantees
        // productInfo is non-null here.
        if (isUserSavePackage()) {
            placeOrderInfo.productId = extra.productInfo.driverProductId;
            placeOrderInfo.productStatus = extra.productInfo.productStatus;
        }

        // If the order plugin is already loaded, the order starts immediately; otherwise it starts
        // from onLoadFinish once async loading ends.
        if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
            ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder((Activity) mContext, placeOrderInfo, new IBizCallback() {
                @Override
                public void onComplete() {
                    // Hides the dialog of whichever param is current when the callback runs.
                    if (param != null) param.hideLoaddingDialog();
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Only error code -9 on a still-active page finishes the activity; other
                    // errors are not handled here.
                    if (LifecycleUtils.isActivate(mContext) && errorInfo != null && errorInfo.getErrorCode() == -9) {
                        ((Activity) mContext).finish();
                    }
                }
            });
        } else {
            ApiManager.getImpl(IPluginController.class)
                    .loadPluginAsync("com.solnorix.phantom.plugin.order", new IPluginController.OnPluginLoadListener() {
                        @Override
                        public void onLoadFinish(String plugin) {
                            ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder(
                                    (Activity) mContext, placeOrderInfo, new IBizCallback() {
                                        @Override
                                        public void onComplete() {
                                            if (param != null) param.hideLoaddingDialog();
                                        }

                                        @Override
                                        public void onError(ErrorInfo errorInfo) {
                                            if (LifecycleUtils.isActivate(mContext) && errorInfo != null && errorInfo.getErrorCode() == -9) {
                                                ((Activity) mContext).finish();
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onLoadFail(String plugin, String errorMessage) {
                            // A failed plugin load only hides the loading dialog, with no order
                            // started.
                            if (param != null) param.hideLoaddingDialog();
                        }
                    });
        }
        // Logged right after the order call or load request is issued, before any callback, so it
        // does not reflect the outcome.
        getLogger().elementId("track_payDeposit")
                .param("traceFrom", getTraceFrom()).tap()
                .enqueue();
    }

    /**
     * False without productInfo; otherwise true unless the helper reports an explicit false, with
     * a missing helper or a null state both counting as true.
     */
    private boolean isUserSavePackage() {
        if (extra.productInfo == null) {
            return false;
        }
        CargoDetailShortDistanceHelper helper = (CargoDetailShortDistanceHelper) getCargoHelper(CargoDetailShortDistanceHelper.class);
        if (helper != null) {
            if (helper.isChecked() == null) {
                return true;
            }
            return helper.isChecked();
        }
        return true;
    }
}
