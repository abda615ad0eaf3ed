/*
 * Runs a server pre-check before a driver action on a cargo, then either runs the caller's action
 * or shows the dialog or toast the server returns. checkColdTruckPreOrder builds a request from
 * CheckParams and the calling screen and posts it. On the response, an empty payload runs the
 * action. A response with no dialog goes to the feature-based cold-truck or behaviour dialogs. A
 * response with a dialog tries the dedicated dialog types first, then falls back to a generic one-
 * or two-button dialog plus an optional toast. Button types decide whether a click runs the
 * action, repeats the whole check, starts payment, posts the equity request or opens the button
 * URL, and each dialog path logs show, click and close events through getLoggerBuilder.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.AlterCovid19Dialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.CloseRateGrabDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceCarNoDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceDeclareDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.MediaPlayerHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.VoiceNoteHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutDialogHelp;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutXWAlertDialog;
import com.lorvonix.biz.cargo.impl.mht.view.PrivacyCheckFirstAuthDialog;
import com.lorvonix.biz.cargo.impl.util.FontSizeRichTextUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderExtra;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderToast;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.AuthorityDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.CallSafetyTestDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ColdTruckDriverDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DealCargoCountDownDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DriverRightDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ImageChoiceDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.MYBMotorcadeDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.NameCertificationDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShortDistanceDriverAnswerDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShortDistanceSaveMoneyPackageDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds only static members, so the two weak references and loadingDialog are shared by every
 * check; a second check started before the first finishes overwrites what the first stored.
 */
public class ColdTruckCheckHelper {
    /**
     * Caller codes for CheckParams.from. getLoggerBuilder gives codes 1, 3, 4, 5 and 6 their own
     * log pages. Code 2, and any other value, falls to the default cargo_detail page.
     */
    public static final int FROM_MHT_CARGO = 1;
    public static final int FROM_NORMAL_CARGO = 2;
    public static final int FROM_NEW_NORMAL_CARGO = 3;          // 新货源详情
    public static final int FROM_ENTRUSTDETAILSPAGE = 4;        // 我的委托页
    public static final int FROM_LTL_CARGO = 5;                 // 零担
    public static final int FROM_SHORT_DISTANCE_CARGO = 6;      // 短距业务
    /**
     * Values sent as preAction in the pre-order request body; this class only passes them through
     * and never branches on them itself.
     */
    public static final int PRE_ACTION_CALL = 1;                // 直接拨打
    public static final int PRE_ACTION_PAY = 2;                 // 运费支付
    public static final int PRE_ACTION_IM = 4;                 // IM聊天
    public static final int PRE_ACTION_CALL_CUSTOMER = 7;
    public static final int PRE_ACTION_LEAVE_MESSAGE = 8;      // 留言
    public static final int PRE_ACTION_CALL_BOTTOM_CUSTOMER = 9;
    /**
     * Endpoint paths referenced by the Service interface at the bottom of the class.
     */
    static final String CARGO_PREORDER = "/cargo-detail/action/preOrder";
    static final String CARGO_USE_DRIVER_EQUITY = "/cargo-detail/equity/useDriverEquity";
    static final String TAG = "ColdTruckCheckHelper";
    /**
     * A sourcePage value. Any non-null sourcePage is sent as given and also switches off the log
     * branches in addClickLog, closeClickLog and addShowLog that run only when sourcePage is null.
     */
    public static final String SOURCE_CARGO_LIST = "cargoList";
    /**
     * Replaced on every check, so getPreOrderCheckParams sees only the latest CheckParams, and
     * null once that object is no longer strongly held anywhere.
     */
    private static WeakReference<CheckParams> preOrderCheckParams;
    /**
     * Set only by showChoiceDialog and showSingleButtonDialog; dedicated, feature-based and voice
     * dialogs are never recorded here.
     */
    private static WeakReference<Dialog> preOrderDialog;
    /**
     * This class only dismisses this dialog, after a response or an error, and each dismissal
     * first checks it for null and the context for being active.
     */
    public static Dialog loadingDialog;

    /**
     * Shortest overload: no last cargo version, no loading flag and no sourcePage, so sourcePage
     * stays null and the sourcePage-gated logs stay on.
     */
    public static void checkColdTruckPreOrder(Context context, Long cargoId, int preAction, int from, Runnable runnable) {
        checkColdTruckPreOrder(context, new CheckParams(cargoId, preAction, from), runnable);
    }

    /**
     * Passes sourcePage through; a non-null value is sent as is instead of the value derived from
     * the screen, and it disables the sourcePage-gated logs.
     */
    public static void checkColdTruckPreOrder(Context context, Long cargoId, int preAction, int from, Runnable runnable, String sourcePage) {
        checkColdTruckPreOrder(context, new CheckParams(cargoId, preAction, from, null, false, sourcePage), runnable);
    }

    /**
     * Carries the caller's last known cargo version, which is added to the request body only when
     * it is non-null.
     */
    public static void checkColdTruckPreOrder(Context context, Long cargoId, int preAction, int from, Integer lastCargoVersion, Runnable runnable, boolean canShowLoading) {
        checkColdTruckPreOrder(context, new CheckParams(cargoId, preAction, from, lastCargoVersion, canShowLoading, null), runnable);
    }

    /**
     * Main entry point. The action never runs before this method returns: it runs only inside the
     * response callback or a dialog's click handler. A null CheckParams returns at once with no
     * request, and the action never runs.
     */
    public static void checkColdTruckPreOrder(Context context, CheckParams checkParams, Runnable runnable) {
        if (checkParams == null) {
            return;
        }
        // Request body. The keys are sent to the server as they stand, so renaming one changes
        // what the server receives.
        final Map<String, Object> map = new HashMap<>();
        map.put("cargoId", checkParams.cargoId);
        map.put("preAction", checkParams.preAction);
        if (checkParams.lastCargoVersion != null) {
            map.put("lastCargoVersion", checkParams.lastCargoVersion);
        }
        // Voice status is read from VoiceNoteHelper for this cargo id; voiceNote marks the same
        // cargo id as listened when its audio button is tapped.
        map.put("voiceStatus", VoiceNoteHelper.getVoiceStatus(checkParams.cargoId));
        // Only a CargoDetailActivity supplies the peccancy value; for any other context the key is
        // left out of the body.
        if (context instanceof CargoDetailActivity) {
            map.put("peccancy", ((CargoDetailActivity) context).getExtraInfo().peccancy);
        }
        // The sourcePage field itself is not changed here, so log gating later still sees null.
        // Example: when sourcePage is null, an IRefer context whose refer is consignorder sends
        // roundTripEntrust, and any other context sends an empty string.
        if (TextUtils.isEmpty(checkParams.sourcePage)) {
            // 来自往返货活动
            boolean fromRoundTripActivityPage = context instanceof IRefer
                    && TextUtils.equals("consignorder", ((IRefer) context).getMyRefer());
            map.put("sourcePage", fromRoundTripActivityPage ? "roundTripEntrust" : "");
        } else {
            map.put("sourcePage", checkParams.sourcePage);
        }
        // The case id is also written into checkParams, which mutates the caller's object. Later
        // logs for type-121 dialogs read it back as pushorderid.
        if (context instanceof IRefer) {
            IRefer activity = (IRefer) context;
            map.put("caseId", activity.getCaseId());
            checkParams.caseId = activity.getCaseId();
        }
        // Stored before the request so other code can read the params while the response is
        // pending. The anonymous callbacks below also capture checkParams, which keeps it
        // reachable while they are held.
        preOrderCheckParams = new WeakReference<>(checkParams);
        // Posts the body asynchronously; everything after this call in the method body has already
        // run by the time the response is handled in the callback.
        ServiceManager.getService(Service.class).requestCargoStatus(map).enqueue(context, new YmmBizCallback<JsonResult<PreOrderRsp>>(context) {
            @Override
            public void onBizSuccess(JsonResult<PreOrderRsp> result) {
                // A response that arrives after the screen is gone is dropped: no action runs and
                // no dialog is shown.
                if (!LifecycleUtils.isActivate(context)) {
                    return;
                }
                PreOrderRsp data = result.getData();
                // No data, or neither feature nor dialog, means nothing blocks the action, so it
                // runs at once. Passing this check also guarantees that feature is non-null
                // whenever dialog is null, which showOlderDialog relies on.
                if (data == null || ((data.feature == null) && (data.dialog == null))) {
                    runnable.run();
                    return;
                }

                // A missing dialog selects the feature-based path; a present dialog tries the
                // dedicated types first.
                if (data.dialog == null) {
                    showOlderDialog(data, context, runnable, checkParams);
                } else {
                    // When a dedicated dialog was shown, the generic dialog and the toast are both
                    // skipped and only the loading dialog is closed.
                    boolean hasShownDialog = showCustomDialog(data, context, runnable, checkParams);
                    if (hasShownDialog) {
                        if (LifecycleUtils.isActive(context) && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        return;
                    }
                    // Both can happen for one response: the generic dialog is built from the
                    // buttons, and if the payload also carries a toast it is shown as well.
                    showNormalDialog(data, context, runnable, checkParams);
                    showNormalToast(data, context, checkParams);
                }
                // Reached after the feature path and after the generic path, so the loading dialog
                // closes once whatever was chosen has been shown or the action has run.
                if (LifecycleUtils.isActive(context) && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo ei) {
                super.onError(call, ei);
                Ymmlog.e(TAG, ei.getMessage());
                if (LifecycleUtils.isActive(context) && loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }
        });
    }

    /**
     * Handles responses that carry feature data but no dialog. The cold-truck dialog wins over the
     * behaviour reward when both are present, and it is used only when needIntercept is true. When
     * neither applies, the action runs.
     */
    private static void showOlderDialog(PreOrderRsp data, Context context, Runnable runnable, CheckParams checkParams) {
        Ymmlog.i(TAG, "preActionRes.dialog is null");
        if (data.feature.coldTruck != null && data.feature.coldTruck.needIntercept) {
            showColdTruckDialog(data, checkParams, context);
        } else if (data.feature.behavedTruckReward != null) {
            showBehavedTruckDialog(data, checkParams, runnable, context);
        } else {
            Ymmlog.i(TAG, "runnable action");
            runnable.run();
        }
    }

    /**
     * Shows the server toast text. For the close-detail toast type it also finishes the screen,
     * but only when the context is a CargoDetailActivity; any other screen stays open even for
     * that type.
     */
    private static void showNormalToast(PreOrderRsp data, Context context, CheckParams checkParams) {
        if (data.dialog.toast != null) {
            ToastUtil.showToast(context, data.dialog.toast.text);
            if (data.dialog.toast.type == PreOrderToast.TOAST_TYPE_CLOSE_DETAIL && context instanceof CargoDetailActivity) {
                ((CargoDetailActivity) context).finish();
            }
            // Logged after the toast whether or not the screen was finished.
            addTostlog(data.dialog.toast, checkParams);
        }
    }

    /**
     * Logs only for the two toast codes checked below; both log against the new-cargo page,
     * whatever checkParams.from is. The cargo id is sent as a string, or as an empty string when
     * checkParams is null.
     */
    private static void addTostlog(PreOrderToast toast, CheckParams checkParams) {
        if ("CARGO_IS_EXPIRED".equals(toast.code)) {
            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams).elementId("toast_show").view().enqueue();
        }
        if ("DRIVER_CONTACT_TIMES_CHECK".equals(toast.code)) {
            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams).elementId("grab_list_show").param("cargo_id", checkParams != null ? (checkParams.cargoId + "") : "").view().enqueue();
        }
    }

    /**
     * Builds the generic dialog. The close button shows only when extras exist and set showClose.
     * The show event is logged before any dialog is built, so it is logged even when the button
     * list is empty. In that case only an error is logged and the action never runs.
     */
    private static void showNormalDialog(PreOrderRsp data, Context context, Runnable runnable, CheckParams checkParams) {
        final boolean showClose;
        if ((data.dialog.extras != null) && data.dialog.extras.showClose) {
            showClose = true;
        } else {
            showClose = false;
        }
        addShowLog(data.dialog, checkParams, context);
        // One button gives a single-button dialog; two or more give a choice dialog, which uses
        // only the first two buttons.
        if (CollectionUtil.isNotEmpty(data.dialog.buttons)) {
            if (data.dialog.buttons.size() == 1) {
                showSingleButtonDialog(data, context, runnable, checkParams, showClose);
            } else {
                showChoiceDialog(data, context, runnable, checkParams, showClose);
            }
        } else {
            Ymmlog.e(TAG, "preActionRes.dialog.buttons is null");
        }
    }

    /**
     * Two-button dialog: the first button goes through the negative handler and the second through
     * the positive one, so only the second can start payment or the equity request. A click its
     * handler does not consume opens that button's url, and cancelling logs a close event.
     */
    private static void showChoiceDialog(PreOrderRsp data, Context context, Runnable runnable, CheckParams checkParams, boolean showClose) {
        final DialogInterface.OnClickListener firstListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Type and url are read from the response at click time, not copied when the
                // dialog is built.
                int type = data.dialog.buttons.get(0).type;
                addClickLog(data.dialog, data.dialog.buttons.get(0), checkParams, context);
                if (handleCustomNegativeEvent(type, data, runnable, context, checkParams)) {
                    return;
                }
                IntentUtil.start(context, data.dialog.buttons.get(0).url);
            }
        };
        DialogInterface.OnClickListener secondListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                int type = data.dialog.buttons.get(1).type;
                addClickLog(data.dialog, data.dialog.buttons.get(1), checkParams, context);
                if (handleCustomPositiveClickEvent(type, runnable, context, checkParams, data)) {
                    return;
                }
                IntentUtil.start(context, data.dialog.buttons.get(1).url);
            }
        };
        // The title is passed without rich-text processing, unlike in showSingleButtonDialog.
        XWBaseDialog dialog = BuyoutDialogHelp.showChoiceDialog(context,
                data.dialog.title,
                FontSizeRichTextUtil.rich(data.dialog.content),
                getGravity(data.dialog.extras),
                RichTextUtil.rich(data.dialog.buttons.get(0).text),
                RichTextUtil.rich(data.dialog.buttons.get(1).text),
                firstListener, secondListener, showClose);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                closeClickLog(data.dialog, checkParams, context);
            }
        });
        preOrderDialog = new WeakReference<>(dialog);
    }

    /**
     * Maps extras.align to a Gravity constant; only left, right and center are recognised.
     * Examples: right gives RIGHT; top, an empty value or null extras give CENTER.
     */
    public static int getGravity(PreOrderExtra preOrderExtra) {
        if (preOrderExtra != null && !TextUtils.isEmpty(preOrderExtra.align)) {
            String align = preOrderExtra.align;
            if ("left".equals(align)) {
                return Gravity.LEFT;
            } else if ("right".equals(align)) {
                return Gravity.RIGHT;
            } else if ("center".equals(align)) {
                return Gravity.CENTER;
            }
        }
        return Gravity.CENTER;
    }

    /**
     * 处理自定义负向点击事件。
     *
     * @return true: 已经被处理，false: 未被处理
     */
    private static boolean handleCustomNegativeEvent(int type, PreOrderRsp data, Runnable runnable, Context context, CheckParams checkParams) {
        // CONTINUE_RUN runs the pending action and consumes the click.
        if (type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
            runnable.run();
            return true;
        }
        // RESEND repeats the whole check with the same params and action: a new request is sent,
        // and its response may show another dialog or run the action.
        if (type == PreOrderButtonsBean.ACTION_RESEND) {
            checkColdTruckPreOrder(context, checkParams, runnable);
            return true;
        }
        return false;
    }

    /**
     * 处理自定义正向点击事件。
     *
     * @return true: 已经被处理，false: 未被处理
     */
    private static boolean handleCustomPositiveClickEvent(int type, Runnable runnable, Context context, CheckParams checkParams, PreOrderRsp rsp) {
        // The first two cases match the negative handler, so a continue or resend button behaves
        // the same on either side of a dialog.
        if (type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
            runnable.run();
            return true;
        }
        if (type == PreOrderButtonsBean.ACTION_RESEND) {
            checkColdTruckPreOrder(context, checkParams, runnable);
            return true;
        }
        // Payment is chosen by the dialog type, not the button type, so on a type-50 dialog any
        // button other than continue or resend starts payment.
        PreOrderDialog preOrderDialog = rsp.dialog;
        // 运费收银台
        if (preOrderDialog.type == 50) {
            PreOrderExtra preOrderExtra = preOrderDialog.extras;
            // Without extras or an order id nothing is paid, yet true is still returned, so the
            // button url is not opened either.
            if (preOrderExtra == null || TextUtils.isEmpty(preOrderExtra.orderId)) {
                Ymmlog.i(TAG, "cashier ===> params error");
                return true;
            }
            // The pay service is looked up at click time. If it is absent nothing happens, but the
            // click still counts as handled.
            IMBPayServive payService = ApiManager.getImpl(IMBPayServive.class);
            if (payService != null) {
                Ymmlog.i(TAG, "cashier ===> start payBizFreight");
                payService.payBizFreight(context, preOrderExtra.orderId, preOrderExtra.freightType, 0, null, null);
            }
            return true;
        }
        // Sends the equity request with an empty body and returns at once, without waiting for the
        // response; the action does not run from here.
        if (type == PreOrderButtonsBean.ACTION_UPDATE_AUTHORITY) {
            Map<String, Object> params = new HashMap<>();
            ServiceManager.getService(Service.class)
                    .requestUseDriverEquity(params).enqueue(new YmmBizCallback<JsonResult>() {
                @Override
                public void onBizSuccess(JsonResult result) {
                }
            });
            return true;
        }
        // Any other button type returns false, so the caller opens the button url.
        return false;
    }

    /**
     * Single-button dialog with the same continue and resend rules as the handlers, but it never
     * reaches payment or the equity request; any other type opens the button url. Cancelling logs
     * a close event, and the dialog is stored in preOrderDialog.
     */
    private static void showSingleButtonDialog(PreOrderRsp data, Context context, Runnable runnable, CheckParams checkParams, boolean showClose) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                int type = data.dialog.buttons.get(0).type;
                addClickLog(data.dialog, data.dialog.buttons.get(0), checkParams, context);
                if (type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    runnable.run();
                    return;
                }
                if (type == PreOrderButtonsBean.ACTION_RESEND) {
                    checkColdTruckPreOrder(context, checkParams, runnable);
                    return;
                }
                IntentUtil.start(context, data.dialog.buttons.get(0).url);
            }
        };
        // Here the title is run through rich-text processing, unlike in the choice dialog.
        XWBaseDialog dialog = BuyoutDialogHelp.showSingleButtonDialog(context, RichTextUtil.rich(data.dialog.title),
                FontSizeRichTextUtil.rich(data.dialog.content),
                getGravity(data.dialog.extras),
                RichTextUtil.rich(data.dialog.buttons.get(0).text), listener,
                showClose);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                closeClickLog(data.dialog, checkParams, context);
            }
        });
        preOrderDialog = new WeakReference<>(dialog);
    }

    /**
     * Shows a dedicated dialog for a known dialog type and returns true, or returns false so the
     * caller falls back to the generic dialog. Checks run top to bottom, so an explicit type match
     * is taken before isColdDriverDialog is asked. Only the cold-driver branch and the 160/161,
     * 320, 215, 212 and 326 branches log a show event here, and none of these dialogs is stored in
     * preOrderDialog.
     */
    private static boolean showCustomDialog(PreOrderRsp data, Context context, Runnable runnable, CheckParams checkParams) {
        if (data.dialog.type == 30) {
            // Type 30 shows a dialog that receives no response data, no action and no callback.
            new ShortDistanceCarNoDialog(context).show();
            return true;
        } else if (data.dialog.type == 40) {
            ShortDistanceDeclareDialog.Builder builder = new ShortDistanceDeclareDialog.Builder(context)
                    .title(data.dialog.title)
                    .content(data.dialog.content);
            // Name and date are set only when extras exist; title and content are always passed.
            if (data.dialog.extras != null) {
                builder.name(data.dialog.extras.assertor).date(data.dialog.extras.date);
            }
            builder.build().show();
            return true;
        } else if (data.dialog.type == 60) {
            // The callback repeats the whole check with the same params, so this dialog is
            // followed by a fresh pre-order request rather than by the action itself.
            new PrivacyCheckFirstAuthDialog(context, data, new Runnable() {
                @Override
                public void run() {
                    checkColdTruckPreOrder(context, checkParams, runnable);
                }
            }).show();
            return true;
        } else if (data.dialog.type == 90) {
            voiceNote(data, checkParams, context, runnable);
            return true;
        } else if (data.dialog.type == 70) {
            // Hands the cargo id, preAction, response and action to the countdown dialog; whether
            // and when the action runs depends on that dialog.
            new DealCargoCountDownDialog(context, checkParams.cargoId, checkParams.preAction, data, runnable).show();
            return true;
        } else if (data.dialog.type == 20) {
            // Delegates type 20 to CargoAuctionHelper with the response, the literal 3, the action
            // and the params.
            CargoAuctionHelper.showDialog(context, data, 3, runnable, checkParams);
            return true;
        } else if (data.dialog.type == 250) {
            // 实名认证
            new NameCertificationDialog(context, data).show();
            return true;
        } else if (data.dialog.type == 9) {
            // The action is handed to this dialog. The type-250 branch above passes no action, so
            // from that branch the action can never run.
            new DriverRightDialog(context, data, runnable).show();
            return true;
        } else if (data.dialog.type == 140) {
            // The cargo id is passed as a string; a null Long becomes the text null through
            // String.valueOf.
            new AlterCovid19Dialog(context, data.dialog, runnable, String.valueOf(checkParams.cargoId)).show();
            return true;
        } else if (data.dialog.isColdDriverDialog()) {
            // Routes each button through dialogBtnClick, so these dialogs follow the positive
            // handler rules, and logs its own show event after show.
            ColdTruckDriverDialog dialog = new ColdTruckDriverDialog(context, data);
            dialog.setOnBtnClickListener(new ColdTruckDriverDialog.OnBtnClickListener() {
                @Override
                public void onClick(PreOrderButtonsBean btn) {
                    dialogBtnClick(btn, data, checkParams, runnable, context);
                }
            });
            dialog.setOnDialogCloseListener(new ColdTruckDriverDialog.OnDialogCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(data.dialog, checkParams, context);
                }
            });
            dialog.show();
            addShowLog(data.dialog, checkParams, context);
            return true;
        } else if (data.dialog.type == 160 || data.dialog.type == 161) {
            // 优先货权
            AuthorityDialog authorityDialog = new AuthorityDialog(context, data.dialog);
            // The click listener is attached right after show. Each click dismisses the dialog
            // before its button is handled.
            authorityDialog.show();
            authorityDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean btn) {
                    // Dismissed first, so a resend, payment or url start happens with this dialog
                    // already gone.
                    dialog.dismiss();
                    dialogBtnClick(btn, data, checkParams, runnable, context);
                }
            });
            authorityDialog.setOnCloseListener(new AuthorityDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(data.dialog, checkParams, context);
                }
            });
            addShowLog(data.dialog, checkParams, context);
            return true;
        } else if (data.dialog.type == 320) {
            // Same wiring as the authority dialog: show, a click listener that dismisses and
            // forwards to dialogBtnClick, close logging, then show logging.
            CallSafetyTestDialog safetyTestDialog = new CallSafetyTestDialog(context, data.dialog);
            safetyTestDialog.show();
            safetyTestDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean btn) {
                    dialog.dismiss();
                    dialogBtnClick(btn, data, checkParams, runnable, context);
                }
            });
            safetyTestDialog.setOnCloseListener(new CallSafetyTestDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(data.dialog, checkParams, context);
                }
            });
            addShowLog(data.dialog, checkParams, context);
            return true;
        } else if (data.dialog.type == 215) {
            // Same wiring again; its show, click and close events log against the short-distance
            // page through the type-215 checks in the log methods.
            ShortDistanceSaveMoneyPackageDialog saveMoneyPackageDialog = new ShortDistanceSaveMoneyPackageDialog(context, data.dialog);
            saveMoneyPackageDialog.show();
            saveMoneyPackageDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean btn) {
                    dialog.dismiss();
                    dialogBtnClick(btn, data, checkParams, runnable, context);
                }
            });
            saveMoneyPackageDialog.setOnCloseListener(new ShortDistanceSaveMoneyPackageDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(data.dialog, checkParams, context);
                }
            });
            addShowLog(data.dialog, checkParams, context);
            return true;
        } else if (data.dialog.type == 212) {
            // Same wiring; its clicks log one of two events, depending on whether the button opens
            // a url or continues.
            MYBMotorcadeDialog motorcadeDialog = new MYBMotorcadeDialog(context, data.dialog);
            motorcadeDialog.show();
            motorcadeDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean btn) {
                    dialog.dismiss();
                    dialogBtnClick(btn, data, checkParams, runnable, context);
                }
            });
            motorcadeDialog.setOnCloseListener(new MYBMotorcadeDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(data.dialog, checkParams, context);
                }
            });
            addShowLog(data.dialog, checkParams, context);
            return true;
        } else if (data.dialog.type == 326) {
            // Same wiring, but no type-specific show, click or close log entry exists for type
            // 326.
            ShortDistanceDriverAnswerDialog answerDialog = new ShortDistanceDriverAnswerDialog(context, data.dialog);
            answerDialog.show();
            answerDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean btn) {
                    dialog.dismiss();
                    dialogBtnClick(btn, data, checkParams, runnable, context);
                }
            });
            answerDialog.setOnCloseListener(new ShortDistanceDriverAnswerDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(data.dialog, checkParams, context);
                }
            });
            addShowLog(data.dialog, checkParams, context);
            return true;
        }
        // Any other type, including 50 for payment, falls through to the generic dialog.
        return false;
    }

    /**
     * Shared click path for dedicated dialogs. A null button is ignored. Otherwise the click is
     * logged, the positive handler may consume it, and if it does not, the button url is opened.
     */
    private static void dialogBtnClick(PreOrderButtonsBean btn, PreOrderRsp data, CheckParams checkParams, Runnable runnable, Context context) {
        if (btn == null) {
            return;
        }
        int type = btn.type;
        addClickLog(data.dialog, btn, checkParams, context);
        //处理正向点击事件
        if (handleCustomPositiveClickEvent(type, runnable, context, checkParams, data)) {
            return;
        }
        IntentUtil.start(context, btn.url);
    }

    /**
     * Logs a button tap by dialog type and button type. The checks are separate ifs, so one click
     * can log several events; for example, a type-111 button on a type-80 dialog logs both the
     * cancel and the check event. A null dialog logs nothing, and checkParams must be non-null
     * because most branches read its cargo id.
     */
    private static void addClickLog(PreOrderDialog dialog, PreOrderButtonsBean buttonsBean, CheckParams checkParams, Context context) {
        if (dialog == null) {
            return;
        }
        //货源竞价相关日志点击数据
        if (100 == dialog.type) {
            // For type 100 only close and continue buttons are logged; any other button type on
            // this dialog logs nothing here.
            if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("auct_LayTime_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("auct_LayTime_Grabbing")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
        }
        // Every button on a type-10 dialog logs the same event, whatever its button type.
        if (10 == dialog.type) {
            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                    .elementId("age_alert_popup_close")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        // These two checks key on the button type alone, whatever the dialog type, and log against
        // the entrust details page unless fromPage is set.
        if (111 == buttonsBean.type) {
            getLoggerBuilder(FROM_ENTRUSTDETAILSPAGE, checkParams)
                    .elementId("ClickCancelButton")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        if (112 == buttonsBean.type) {
            getLoggerBuilder(FROM_ENTRUSTDETAILSPAGE, checkParams)
                    .elementId("ClickCreateOrder")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }

        // These five dialog types share one event, with the dialog type sent as checktype_3PL to
        // tell them apart.
        if (80 == dialog.type
                || 130 == dialog.type
                || 131 == dialog.type
                || 250 == dialog.type
                || 132 == dialog.type) {

            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                    .elementId("normandy_3pl_check_click")
                    .param("title", buttonsBean.text)
                    .param("checktype_3PL", dialog.type)
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        // Type 171 adds refer_page_name from the context and logs close and url buttons as
        // separate events; other button types log nothing.
        if (171 == dialog.type) {
            if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("experience_rights_popup_click_1")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("experience_rights_popup_click_2")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
        }
        // Everything below runs only when sourcePage is null, as with the overloads that take no
        // sourcePage; any non-null value, even an empty one, skips all of it.
        if (checkParams.sourcePage == null) {
            //实名认证弹窗
            if (302 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("identification_check_popup_update")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .tap()
                        .enqueue();
            }
            if (7 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("credential_check_popup_close")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("credential_check_popup_update")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            //驾照弹窗
            if (304 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("license_check_popup_know")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            //驾照类型弹窗
            if (305 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("license_type_check_popup_cancel")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("license_type_check_popup_update")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            //行驶证弹窗
            if (306 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("driving_check_popup_cancel")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("driving_check_popup_update")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            //审核中弹窗
            if (307 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("driving_auditing_popup_know")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }


            //好货保障弹窗
            if ((121 == dialog.type) && (dialog.extras != null)) {
                // Uses the cargo id and consign order id from extras and the case id that
                // checkColdTruckPreOrder stored; without extras nothing is logged. Continue and
                // url buttons count as the same tap.
                if ((buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) || (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL)) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("Click-the-Good-Goods-Protection-PopupWindow-Grab-Yourself-button")
                            .param("cargo_id", dialog.extras.cargoId)
                            .param("consign_order_id", dialog.extras.consignOrderId)
                            .param("pushorderid", checkParams.caseId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                            .elementId("Click-the-Good-Goods-Protection-Popup-Find-Me-button")
                            .param("cargo_id", dialog.extras.cargoId)
                            .param("consign_order_id", dialog.extras.consignOrderId)
                            .param("pushorderid", checkParams.caseId)
                            .tap()
                            .enqueue();
                }
            }

            if (160 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("priority_open_popup_no_open")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_UPDATE_AUTHORITY) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("priority_open_popup_open")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (161 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("priority_unlock_popup_unlock")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            // Any button on a type-309 dialog logs the same click event.
            if (309 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("violation_price_popup_click")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (310 == dialog.type) {
                // An empty button text ends the whole method here, so none of the later type
                // checks run for it.
                if (TextUtils.isEmpty(buttonsBean.text)) {
                    return;
                }
                // With more than one button, any text other than the first button's logs the
                // answer event; otherwise the study event is logged. Example: with buttons A and
                // B, tapping B logs answer and tapping A logs study; a single-button dialog always
                // logs study.
                if ((dialog.buttons.size() > 1) && (!dialog.buttons.get(0).text.equals(buttonsBean.text))) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("violation_issue_popup_answer_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                } else {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("violation_issue_popup_study_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (311 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("dissensions_popup_click")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (308 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("driver_education_popup_close")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("driver_education_popup_answer")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (321 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("Loading_time_reminder_close")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("Loading_time_reminder_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (211 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("company_blacklist_see_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("company_blacklist_contact_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            // Type 322 logs against the LTL page, whatever checkParams.from is, unless fromPage is
            // set.
            if (322 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_LTL_CARGO, checkParams, context)
                            .elementId("driver_importantTips_timecancel_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(FROM_LTL_CARGO, checkParams, context)
                            .elementId("driver_importantTips_timesure_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (200 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("wzkk")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("qrqd")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            // Types 315 to 317 share one update event for any button.
            if (315 == dialog.type
                    || 316 == dialog.type
                    || 317 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("check_dlicense_update")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            // Any button on a type-215 dialog logs the same go-buy event against the
            // short-distance page.
            if (215 == dialog.type) {
                getLoggerBuilder(FROM_SHORT_DISTANCE_CARGO, checkParams, context)
                        .elementId("ShortD_CargoDetai_noproduct_popup_gobuy")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (333 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("chaozhuanghuowokan_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("chaozhuanghuoqiang_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (336 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("load_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (212 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("qianwangchedui_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("cheliangwuwu_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            // tips_show_content is 2 for type 324 and 1 for type 325; the same mapping is used for
            // the show event.
            if (324 == dialog.type || 325 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("tips_submit_click")
                            .param("tips_show_content", 324 == dialog.type ? "2" : "1")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("tips_close_click")
                            .param("tips_show_content", 324 == dialog.type ? "2" : "1")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (337 == dialog.type) {
                if (buttonsBean.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                            .elementId("zhengjianyouxiaoqiupdate_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
        }
    }

    /**
     * Logs a close or cancel event by dialog type, with the same sourcePage gating as addClickLog.
     * Unlike addClickLog it reads dialog.type without a null check, so the dialog passed in must
     * be non-null.
     */
    private static void closeClickLog(PreOrderDialog dialog, CheckParams checkParams, Context context) {
        if (80 == dialog.type
                || 130 == dialog.type
                || 131 == dialog.type
                || 250 == dialog.type
                || 132 == dialog.type) {

            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                    .elementId("normandy_3pl_check_close")
                    .param("checktype_3PL", dialog.type)
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        if (171 == dialog.type) {
            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                    .elementId("experience_rights_popup_close")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        if (checkParams.sourcePage == null) {
            if (302 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("identification_check_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .tap()
                        .enqueue();
            }
            if ((121 == dialog.type) && (dialog.extras != null)) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("Close-the-pop-up-window")
                        .param("cargo_id", dialog.extras.cargoId)
                        .param("consign_order_id", dialog.extras.consignOrderId)
                        .param("pushorderid", checkParams.caseId)
                        .tap()
                        .enqueue();
            }
            if (161 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("priority_unlock_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (309 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("violation_price_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (310 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("violation_issue_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (311 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("dissensions_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (308 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("driver_education_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (211 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("company_blacklist_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (315 == dialog.type
                    || 316 == dialog.type
                    || 317 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("check_dlicense_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (215 == dialog.type) {
                getLoggerBuilder(FROM_SHORT_DISTANCE_CARGO, checkParams, context)
                        .elementId("ShortD_CargoDetai_noproduct_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
            if (212 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("guanbichedui_click")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (337 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("zhengjianyouxiaoqi_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
        }
    }


    // 弹窗曝光日志
    private static void addShowLog(PreOrderDialog dialog, CheckParams checkParams, Context context) {
        // Logs the exposure of a dialog by its type. showNormalDialog calls it before the generic
        // dialog is built, and several dedicated branches call it after showing theirs. A null
        // dialog logs nothing.
        if (dialog == null) {
            return;
        }
        // The type-100 exposure carries no cargo id, unlike most of the events below.
        if (100 == dialog.type) {
            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams).elementId("popup_auct_LayTime").view().enqueue();
        }
        if (10 == dialog.type) {
            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                    .elementId("age_alert_popup_view")
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        // Type 120 logs against the entrust details page unless fromPage is set.
        if (120 == dialog.type) {
            getLoggerBuilder(FROM_ENTRUSTDETAILSPAGE, checkParams)
                    .elementId("SecondaryConfirmationExposure")
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }

        if (80 == dialog.type
                || 130 == dialog.type
                || 131 == dialog.type
                || 250 == dialog.type
                || 132 == dialog.type) {

            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                    .elementId("normandy_3pl_check_exposure")
                    .param("checktype_3PL", dialog.type)
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        if (171 == dialog.type) {
            getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                    .elementId("experience_rights_popup_show")
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        // Same sourcePage gate as in the click and close logs.
        if (checkParams.sourcePage == null) {
            if (302 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("identification_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            if (7 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("credential_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            if (304 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("license_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            if (305 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("license_type_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            if (306 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("driving_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            if (307 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("driving_auditing_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }

            if ((121 == dialog.type) && (dialog.extras != null)) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                        .elementId("Cancel-the-exposure-of-the-good-cargo-protection-pop-up-window")
                        .param("cargo_id", checkParams.cargoId)
                        .param("cargo_id", dialog.extras.cargoId)
                        .param("consign_order_id", dialog.extras.consignOrderId)
                        .param("pushorderid", checkParams.caseId)
                        .view()
                        .enqueue();
            }
            if (160 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("priority_open_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (161 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("priority_unlock_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (309 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("violation_price_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (310 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("violation_issue_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (311 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("dissensions_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (308 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("driver_education_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (321 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("Loading_time_reminder_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (322 == dialog.type) {
                getLoggerBuilder(FROM_LTL_CARGO, checkParams, context)
                        .elementId("driver_importantTips_time_view")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (200 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("zhsjtc")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (211 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("company_blacklist_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (315 == dialog.type
                    || 316 == dialog.type
                    || 317 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("check_dlicense_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (212 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("cheduizhang_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (215 == dialog.type) {
                getLoggerBuilder(FROM_SHORT_DISTANCE_CARGO, checkParams, context)
                        .elementId("ShortD_CargoDetai_noproduct_popup")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (333 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("chaozhuanghuo_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (324 == dialog.type || 325 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("tips_show")
                        .param("tips_show_content", 324 == dialog.type ? "2" : "1")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (337 == dialog.type) {
                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams, context)
                        .elementId("zhengjianyouxiaoqi_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
        }
    }

    /**
     * Handles type 90. The exposure is logged before the screen is checked. The dialog cannot be
     * cancelled and has no close button. Its first button logs and runs the action. Its second
     * marks the cargo id through VoiceNoteHelper, the helper the request reads voiceStatus from,
     * then plays the second button's url without running the action. Any exception while building
     * or showing, such as fewer than two buttons, is caught and printed.
     */
    private static void voiceNote(PreOrderRsp data, CheckParams checkParams, Context context, Runnable runnable) {
        getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams).elementId("popup_auct_VoiceNotes")
                .param("cargo_id", checkParams.cargoId)
                .view()
                .enqueue();
        //展示语音弹窗
        try {
            // Only builds the dialog while the context is active; otherwise nothing is shown and
            // the action does not run, though the exposure was already logged.
            if (LifecycleUtils.isActivate(context)) {
                BuyoutXWAlertDialog.Builder builder = new BuyoutXWAlertDialog.Builder(context);
                builder.setTitle(data.dialog.title)
                        .setMessage(RichTextUtil.rich(data.dialog.content))
                        .setMessageGravity(1)
                        .setCancelable(false)
                        .setNegativeButton(RichTextUtil.rich(data.dialog.buttons.get(0).text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                                        .elementId("click_auct_ConfirmGrabbing")
                                        .param("cargo_id", checkParams.cargoId)
                                        .tap()
                                        .enqueue();
                                runnable.run();
                            }
                        })
                        .setPositiveButton(RichTextUtil.rich(data.dialog.buttons.get(1).text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getLoggerBuilder(FROM_NEW_NORMAL_CARGO, checkParams)
                                        .elementId("click_auct_VoiceNotes")
                                        .param("cargo_id", checkParams.cargoId)
                                        .tap()
                                        .enqueue();
                                VoiceNoteHelper.putHasListened(checkParams.cargoId);
                                MediaPlayerHelper.getInstance().play(context, data.dialog.buttons.get(1).url, new MediaPlayerHelper.IMediaAction() {
                                    @Override
                                    public void onMediaPlayerPreAction() {

                                    }

                                    @Override
                                    public void onMediaPlayComplete() {

                                    }
                                });
                            }
                        }).setShowCloseBtn(false).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least one button label; when both are empty it returns, and the action does not
     * run. Neither button runs the action either: the first one only logs for DepositLess, and the
     * second opens the scheme and logs for DepositLess.
     */
    private static void showColdTruckDialog(PreOrderRsp data, CheckParams checkParams, Context context) {
        if (TextUtils.isEmpty(data.feature.coldTruck.confirmButtonDesc)
                && TextUtils.isEmpty(data.feature.coldTruck.cancelButtonDesc)) {
            return;
        }
        // The general exposure is always logged; the deposit exposure is added only when popUpType
        // is DepositLess.
        getLoggerBuilder(checkParams.from, checkParams)
                //弹窗曝光
                .elementId("Manhattan_cargoDetail_lenglianPopup")
                .view()
                .enqueue();
        //保证金逻辑的弹窗曝光
        if ("DepositLess".equals(data.feature.coldTruck.popUpType)) {
            getLoggerBuilder(checkParams.from, checkParams)
                    .elementId("view_Margin")
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        // The title is an empty string, and the argument order puts cancelButtonDesc on the first
        // button and confirmButtonDesc on the second.
        BuyoutDialogHelp.showChoiceDialog(context,
                "",
                RichTextUtil.rich(
                        data.feature.coldTruck.popUpDes
                ),
                RichTextUtil.rich(
                        data.feature.coldTruck.cancelButtonDesc
                ),
                RichTextUtil.rich(
                        data.feature.coldTruck.confirmButtonDesc
                ), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("DepositLess".equals(data.feature.coldTruck.popUpType)) {
                            getLoggerBuilder(checkParams.from, checkParams)
                                    //弹窗关闭点击
                                    .elementId("close_Margin")
                                    .param("cargo_id", checkParams.cargoId)
                                    .tap()
                                    .enqueue();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转
                        startToSchema(context, data.feature.coldTruck.scheme);
                        //跳转点击
                        if ("DepositLess".equals(data.feature.coldTruck.popUpType)) {
                            getLoggerBuilder(checkParams.from, checkParams)
                                    .elementId("click_Margin")
                                    .param("cargo_id", checkParams.cargoId)
                                    .tap()
                                    .enqueue();
                        }
                    }
                });
    }

    /**
     * Behaviour-reward dialog. A null or empty button list runs the action at once. Types 5 and 12
     * hand the action to CloseRateGrabDialog. Other types show an image dialog when an image
     * object exists, or a text dialog otherwise, each with one or two buttons. A continue button
     * runs the action; any other button routes its url, if it has one.
     */
    private static void showBehavedTruckDialog(PreOrderRsp data, CheckParams checkParams, Runnable runnable, Context context) {
        if (data.feature.behavedTruckReward.buttons == null || data.feature.behavedTruckReward.buttons.size() == 0) {
            runnable.run();
            return;
        }
        //记录行为分弹窗弹层曝光
        enqueueBehavedTruckDialogView(
                getLoggerBuilder(checkParams.from, checkParams)
                        .param("cargo_id", checkParams.cargoId),
                data.feature.behavedTruckReward.type);
        // The view event was logged before this branch, so types 5 and 12 are logged too: type 5
        // maps to window_3, while 12 gets no element id.
        if (data.feature.behavedTruckReward.type == 5
                || data.feature.behavedTruckReward.type == 12) {
            // This dialog receives the action and the plain page map from getLoggerParams instead
            // of a log builder.
            new CloseRateGrabDialog(context,
                    data.feature.behavedTruckReward,
                    runnable,
                    getLoggerParams(checkParams.from),
                    String.valueOf(checkParams.cargoId))
                    .show();
            return;
        }

        // Each listener first logs the tap by matching the button text, then decides by button
        // type; an empty url ends the click with nothing opened.
        final DialogInterface.OnClickListener firstListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //记录个点击打点
                enqueueBehavedTruckDialogTap(
                        getLoggerBuilder(checkParams.from, checkParams)
                                .param("cargo_id", checkParams.cargoId),
                        data.feature.behavedTruckReward.buttons.get(0).text);
                //继续抢单
                if (data.feature.behavedTruckReward.buttons.get(0).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    // A continue button runs the action and opens nothing, even if it also carries
                    // a url.
                    runnable.run();
                    return;
                }
                if (TextUtils.isEmpty(data.feature.behavedTruckReward.buttons.get(0).url)) {
                    return;
                }
                startToSchema(context, data.feature.behavedTruckReward.buttons.get(0).url);
            }
        };
        final DialogInterface.OnClickListener secondListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //记录个点击打点
                enqueueBehavedTruckDialogTap(
                        getLoggerBuilder(checkParams.from, checkParams)
                                .param("cargo_id", checkParams.cargoId),
                        data.feature.behavedTruckReward.buttons.get(1).text);
                //继续抢单
                if (data.feature.behavedTruckReward.buttons.get(1).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    runnable.run();
                    return;
                }
                if (TextUtils.isEmpty(data.feature.behavedTruckReward.buttons.get(1).url)) {
                    return;
                }
                startToSchema(context, data.feature.behavedTruckReward.buttons.get(1).url);
            }
        };
        // The presence of the image object, not its url, selects the image dialog; the button
        // count then picks one or two labels.
        if (data.feature.behavedTruckReward.image != null) {//有封面图
            if (data.feature.behavedTruckReward.buttons.size() == 1) {
                new ImageChoiceDialog(context,
                        data.feature.behavedTruckReward.image.imageUrl,
                        data.feature.behavedTruckReward.buttons.get(0).text,
                        null,
                        firstListener,
                        secondListener)
                        .show();
            } else {//两个按钮的封面图弹窗
                new ImageChoiceDialog(context,
                        data.feature.behavedTruckReward.image.imageUrl,
                        data.feature.behavedTruckReward.buttons.get(0).text,
                        data.feature.behavedTruckReward.buttons.get(1).text,
                        firstListener,
                        secondListener)
                        .show();
            }
        } else {//文字类弹窗
            //设置标题、描述
            Spanned title = TextUtils.isEmpty(data.feature.behavedTruckReward.title) ? null : Html.fromHtml(data.feature.behavedTruckReward.title);
            // An empty title or content is passed as null rather than as an empty span.
            Spanned content = TextUtils.isEmpty(data.feature.behavedTruckReward.content) ? null : Html.fromHtml(data.feature.behavedTruckReward.content);
            //单按钮文字类弹窗
            if (data.feature.behavedTruckReward.buttons.size() == 1) {
                // Button labels here go through Html.fromHtml, while the generic dialogs use the
                // rich-text helpers.
                BuyoutDialogHelp.showSingleButtonDialog(context,
                        title,
                        content,
                        Html.fromHtml(data.feature.behavedTruckReward.buttons.get(0).text),
                        firstListener);
            } else {//两个按钮的文字类弹窗
                BuyoutDialogHelp.showChoiceDialog(context,
                        title,
                        content,
                        Html.fromHtml(data.feature.behavedTruckReward.buttons.get(0).text),
                        Html.fromHtml(data.feature.behavedTruckReward.buttons.get(1).text),
                        firstListener,
                        secondListener);

            }
        }
    }

    /**
     * Does nothing for an empty scheme; otherwise it resolves the scheme through XRouter and
     * starts the resulting route from the given context.
     */
    private static void startToSchema(Context context, String schema) {
        if (TextUtils.isEmpty(schema))
            return;
        context.startActivity(XRouter.resolve(context, schema).route());
    }

    /**
     * Adds refer_page_name from the context; when the context is not an IRefer, the value sent is
     * null.
     */
    public static CommonLogBuilder getLoggerBuilder(int from, CheckParams checkParams, Context context) {
        return getLoggerBuilder(from, checkParams).param("refer_page_name", getFromPage(context));
    }

    /**
     * Picks the log page, and a non-empty fromPage always wins over from. Examples: with fromPage
     * set, that page is used with no source. From 3 gives cargo_detail_new with source 1. From 2,
     * or the 0 that the fromPage constructor leaves when fromPage is empty, gives cargo_detail
     * with source 1.
     */
    public static CommonLogBuilder getLoggerBuilder(int from, CheckParams checkParams) {
        if (checkParams != null && !TextUtils.isEmpty(checkParams.fromPage)) {
            return YmmLogger.commonLog().page(checkParams.fromPage);
        }
        if (from == FROM_ENTRUSTDETAILSPAGE) {
            return YmmLogger.commonLog().page("EntrustDetailsPage");
        }
        if (from == FROM_MHT_CARGO) {
            return YmmLogger.commonLog().page("Manhattan_DriverCargoDetail")
                    .param("source", "2");
        }
        if (from == FROM_NEW_NORMAL_CARGO) {
            return YmmLogger.commonLog().page("cargo_detail_new")
                    .param("source", "1");
        }
        if (from == FROM_LTL_CARGO) {
            return YmmLogger.commonLog().page("ltl_driver_goodsdetail");
        }
        if (from == FROM_SHORT_DISTANCE_CARGO) {
            return YmmLogger.commonLog().page("ShortDistance_CargoDetail");
        }
        return YmmLogger.commonLog().page("cargo_detail")
                .param("source", "1");
    }

    /**
     * Returns the refer page of an IRefer context, or null for any other context, including null.
     */
    public static String getFromPage(Context context) {
        if ((context != null) && (context instanceof IRefer)) {
            IRefer activity = (IRefer) context;
            return activity.getReferPage();
        }
        return null;
    }

    /**
     * Page and source for dialogs that take a plain map. Only three pages are known here, so from
     * 4, 5 and 6 map to cargo_detail, unlike in getLoggerBuilder.
     */
    public static Map<String, String> getLoggerParams(int from) {
        Map<String, String> params = new HashMap<>();
        if (from == FROM_MHT_CARGO) {
            params.put("page", "Manhattan_DriverCargoDetail");
            params.put("source", "2");
        } else if (from == FROM_NEW_NORMAL_CARGO) {
            //新货源详情
            params.put("page", "cargo_detail_new");
            params.put("source", "1");
        } else {
            params.put("page", "cargo_detail");
            params.put("source", "1");
        }
        return params;
    }

    private static CommonLogBuilder getColdTruckLoggerBuilder(int from, String popUpType) {
        if ("DepositLess".equals(popUpType)) {
            getLoggerBuilder(from, null);
        }
        return null;
    }


    /**
     * Sets the element id from the behaviour type: 1 and 2 keep their number, 3 maps to window_4,
     * and 4 and 5 map to window_3. Any other type sets no element id, but the view event is still
     * enqueued.
     */
    public static void enqueueBehavedTruckDialogView(CommonLogBuilder builder, int type) {
        switch (type) {
            case 1:
                builder.elementId("window_1");
                break;
            case 2:
                builder.elementId("window_2");
                break;
            case 3:
                builder.elementId("window_4");
                break;
            case 4:
            case 5:
                builder.elementId("window_3");
                break;
        }
        builder.view().enqueue();
    }

    /**
     * Checks the button text against the fixed phrases below in order and logs only the first
     * match. Empty text, or text that matches none of them, logs nothing and leaves the builder
     * unused.
     */
    public static void enqueueBehavedTruckDialogTap(CommonLogBuilder builder, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.contains("申请成为快车")) {
            builder.elementId("application_express_train")
                    .tap()
                    .enqueue();
        } else if (text.contains("继续抢单")) {
            builder.elementId("Continue")
                    .tap()
                    .enqueue();
        } else if (text.contains("确认抢单")) {
            builder.elementId("window_grab_confirm")
                    .tap()
                    .enqueue();
        } else if (text.contains("查看我的行为")) {
            builder.elementId("view_wide_behavior")
                    .tap()
                    .enqueue();
        } else if (text.contains("再看看")) {
            builder.elementId("vl_close")
                    .tap()
                    .enqueue();
        }
    }

    /**
     * Retrofit declarations: each method posts the map as the request body to its path constant.
     */
    interface Service {
        @POST(CARGO_PREORDER)
        Call<JsonResult<PreOrderRsp>> requestCargoStatus(@Body Map<String, Object> body);

        @POST(CARGO_USE_DRIVER_EQUITY)
        Call<JsonResult> requestUseDriverEquity(@Body Map<String, Object> param);
    }

    /**
     * Null when no generic dialog has been shown yet, or when the last one has been collected.
     */
    public static Dialog getPreOrderDialog() {
        if (preOrderDialog == null) {
            return null;
        }
        return preOrderDialog.get();
    }

    /**
     * Null before the first check, or once the last params have been collected.
     */
    public static CheckParams getPreOrderCheckParams() {
        if (preOrderCheckParams == null) {
            return null;
        }
        return preOrderCheckParams.get();
    }

    /**
     * Parameters of one check, and the object is shared. checkColdTruckPreOrder writes caseId into
     * it, and a resend reuses it as it is, so the repeated request sends the same cargo, action
     * and last version.
     */
    public static class CheckParams {
        public Long cargoId;
        public int preAction;
        public int from;
        public boolean canShowLoading = false;
        public Integer lastCargoVersion;
        /**
         * When null, the request sends a value derived from the screen and all sourcePage-gated
         * logs run; when non-null, the value itself is sent and those logs are skipped.
         */
        public String sourcePage;
        /**
         * Filled from an IRefer context on each check; it stays null for any other context.
         */
        public String caseId;
        /**
         * When non-empty, replaces the from code when picking the log page.
         */
        public String fromPage;

        public CheckParams(Long cargoId, int preAction, int from) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.from = from;
        }

        public CheckParams(Long cargoId, int preAction, int from, Integer lastCargoVersion, boolean canShowLoading) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.from = from;
            this.lastCargoVersion = lastCargoVersion;
            this.canShowLoading = canShowLoading;
        }

        public CheckParams(Long cargoId, int preAction, int from, Integer lastCargoVersion, boolean canShowLoading, String sourcePage) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.from = from;
            this.lastCargoVersion = lastCargoVersion;
            this.canShowLoading = canShowLoading;
            this.sourcePage = sourcePage;
        }

        /**
         * Leaves from at 0, which matches no FROM_ constant; the log page then comes from
         * fromPage, or from the default page when fromPage is empty.
         */
        public CheckParams(Long cargoId, int preAction, String fromPage, String sourcePage) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.fromPage = fromPage;
            this.sourcePage = sourcePage;
        }
    }
}
